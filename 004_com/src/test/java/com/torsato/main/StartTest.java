/*
 * Starts the burger app, taps the splash away and checks the menu: the splash flag is cleared, the
 * pixel at (2, 150) changes, there are five buttons with the play and exit images in place, and
 * both banners later paint white.
 */
package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashThenMenuWithFiveButtonsAndBanners() throws Exception {
        start("com.torsato.main.TwistMidlet", "burger.jad", 320);
        MainMenu menu = waitForScreen(MainMenu.class);
        // Records a splash pixel so the test can tell the menu was painted after the tap.
        int splash = rgb(paint(320), 2, 150);
        tap(120, 160);
        assertFalse((Boolean) field(menu, "isSplash"));
        Image screen = paint(320);
        assertNotEquals(splash, rgb(screen, 2, 150));
        com.torsato.utill.Button[] buttons = (com.torsato.utill.Button[]) field(menu, "mButton");
        assertEquals(5, buttons.length);
        assertEquals(rgb(Image.createImage("/res/menu/play.png"), 0, 0), rgb(screen, 120, 70));
        assertEquals(rgb(Image.createImage("/res/menu/exit.png"), 0, 0), rgb(screen, 120, 250));
        // the banner clients answer blank (white) banners, top at once and bottom 10 s later
        waitFor("the top banner", new Check() {
            public boolean ok() {
                return rgb(paint(320), 120, 10) == 0xffffff;
            }
        });
        waitFor("the bottom banner", 15000, new Check() {
            public boolean ok() {
                return rgb(paint(320), 120, 310) == 0xffffff;
            }
        });
    }
}
