/*
 * Starts the glass-ball app from its JAD, checks that the splash is still shown after four seconds
 * and then gives way to a menu of six buttons, and waits for the top and bottom banners to paint
 * white.
 */
package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import torvozo.Torvozo;

import com.torsato.gen.MainMenu;
import com.torsato.gen.Splash;

import org.junit.Test;

public class SplashTest {

    @Test
    public void splashOpensTheMenuAfterFiveSecondsWithSixButtonsAndBanners() throws Exception {
        start("com.torsato.main.TwistMidlet", "glass.jad", 320);
        assertTrue(current() instanceof Splash);
        // After 4000 ms the splash must still be the current screen; only then is the menu
        // awaited.
        pause(4000);
        assertTrue(current() instanceof Splash);
        MainMenu menu = waitForScreen(MainMenu.class);
        assertEquals(6, ((Object[]) field(menu, "mButton")).length);
        waitFor("the top banner", new Check() {
            public boolean ok() {
                return Torvozo.mAdUpImage != null && rgb(paint(320), 120, 10) == 0xffffff;
            }
        });
        assertEquals(32, Torvozo.mAdUpImage.getHeight()); // 10% of the screen
        // The bottom banner gets an explicit 15000 ms limit.
        waitFor("the bottom banner", 15000, new Check() {
            public boolean ok() {
                return rgb(paint(320), 120, 310) == 0xffffff;
            }
        });
    }
}
