/*
 * Opens the settings pop-up on the bird board with the fourth top button, toggles vibration and
 * sound by cursor and fire, and checks that back first closes only the pop-up. The more-apps and
 * like buttons then record their requests, and a second back leaves for the menu.
 */
package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import com.torsato.general.MainMenu;

import org.junit.Test;

public class SettingsTest {

    @Test
    public void popUpTogglesBackClosesItThenLeavesAndLinksOpen() throws Exception {
        final WCanvas canvas = Bird005.openBirds();
        Bird005.fireAtButton(canvas, 3);
        waitFor("the pop-up", new Check() {
            public boolean ok() throws Exception {
                return (Boolean) field(canvas, "mSettingStatus");
            }
        });
        // With the pop-up open, the vibration toggle is expected near (130, 60) and the sound
        // toggle near (130, 90).
        Bird005.cursorTo(canvas, 130, 60);
        key(-5);
        waitFor("vibration off", new Check() {
            public boolean ok() {
                return !WCanvas.mVibrationStatus;
            }
        });
        Bird005.cursorTo(canvas, 130, 90);
        key(-5);
        waitFor("sound off", new Check() {
            public boolean ok() {
                return !WCanvas.mSoundStatus;
            }
        });
        Bird005.fireAtButton(canvas, 4); // back closes the pop-up only
        waitFor("the pop-up to close", new Check() {
            public boolean ok() throws Exception {
                return !(Boolean) field(canvas, "mSettingStatus");
            }
        });
        // Waits 300 ms and checks the board is still shown, so back did not also leave it.
        pause(300);
        assertSame(canvas, current());

        Bird005.fireAtButton(canvas, 1);
        Bird005.fireAtButton(canvas, 2);
        waitFor("more apps and like", new Check() {
            public boolean ok() {
                return REQUESTS.contains("http://store.ovi.com/publisher/SampleStudio/")
                        && REQUESTS.contains("https://www.facebook.com/pages/SampleStudio/100000000000000");
            }
        });
        Bird005.fireAtButton(canvas, 4); // and then leaves for the menu
        waitForScreen(MainMenu.class);
    }
}
