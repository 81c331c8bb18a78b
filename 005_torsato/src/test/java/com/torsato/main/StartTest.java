/*
 * Drives the MIDlet on a 320-pixel screen from its splash to the main menu. It checks the two
 * button columns, the white banner pixels and key focus, which wraps from the top banner to the
 * bottom one. It also checks that a text ad turns off the banner's action and that pausing and
 * resuming keeps the game screen.
 */
package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import com.torsato.general.MainMenu;
import com.torsato.utilities.Button;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashThenTwoColumnsWithBannersAndKeyFocus() throws Exception {
        start("com.torsato.main.TwistMidlet", "bird.jad", 320);
        MainMenu menu = waitForScreen(MainMenu.class);
        // The flag is still false when MainMenu first becomes current, which is the splash; the
        // wait below needs it to turn true.
        assertFalse((Boolean) field(menu, "Is_menuImageload"));
        final MainMenu shown = menu;
        waitFor("the menu after the splash", new Check() {
            public boolean ok() throws Exception {
                return (Boolean) field(shown, "Is_menuImageload");
            }
        });
        Button[] buttons = (Button[]) field(menu, "mButtonArray");
        for (int i = 0; i < 6; i++) {
            // Buttons 0 to 2 form the left column at x 40, and buttons 3 to 5 form the right
            // column at x 180.
            assertEquals(i < 3 ? 40 : 180, buttons[i].getX());
        }
        assertEquals(buttons[0].getY(), buttons[3].getY());
        waitFor("the banners", new Check() {
            public boolean ok() {
                // Both banner places must be white, the colour of the blank mutable image that the
                // ad stub returns.
                return rgb(paint(320), 120, 10) == 0xffffff && rgb(paint(320), 120, 310) == 0xffffff;
            }
        });
        // On this device key -2 moves the focus down, -1 moves it up and -5 selects.
        key(-2);
        key(-2);
        assertEquals(3, field(menu, "mCurrentButtonSelected"));
        key(-1);
        key(-1);
        key(-1);
        assertEquals(0, field(menu, "mCurrentButtonSelected")); // the top banner
        key(-1);
        assertEquals(7, field(menu, "mCurrentButtonSelected")); // wraps to the bottom banner
        // Selecting the bottom banner runs its ad action, which the stub only prints to OUTPUT.
        key(-5);
        waitFor("the ad action", new Check() {
            public boolean ok() {
                return OUTPUT.contains("VservAd: ad action");
            }
        });
        // a text ad is not drawn, so selecting the banner's place does not reach its action
        TwistMidlet.mMidlet.vservAdReceived(textAd(TwistMidlet.mMidlet));
        // Clearing OUTPUT stops the earlier log line from satisfying the assertion below.
        OUTPUT.clear();
        key(-5);
        // The 300 ms give the fire key time to act before the test checks that nothing was logged.
        pause(300);
        assertFalse(OUTPUT.contains("VservAd: ad action"));
        key(-2);
        key(-2);
        key(-5);
        WCanvas birds = waitForScreen(WCanvas.class);
        pauseAndResume(); // a call keeps the screen the user is on
        assertSame(birds, current());
    }
}
