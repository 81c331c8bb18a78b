/*
 * Checks the settings screen: the vibration and music toggles and the tilt slider each write their
 * value to a record, and a new Setting reads them back into its static fields. Toggling off writes
 * 1 and toggling on writes 0.
 */
package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class SettingTest {

    @Test
    public void togglesAndSliderAreKeptInRmsAndBackReturns() throws Exception {
        BurgerGame.startAtMenu();
        BurgerGame.menu(3);
        waitForScreen(Setting.class);
        assertTrue(Setting.isViberation && Setting.isMusic);
        tap(170, 190); // vibration
        waitFor("vibration off", new Check() {
            public boolean ok() {
                return !Setting.isViberation && "1".equals(record("vibe10"));
            }
        });
        tap(170, 230); // music
        waitFor("music off", new Check() {
            public boolean ok() {
                return !Setting.isMusic && "1".equals(record("music10"));
            }
        });
        tap(170, 190);
        waitFor("vibration on again", new Check() {
            public boolean ok() {
                return Setting.isViberation && "0".equals(record("vibe10"));
            }
        });
        // After the knob is dragged 45 px to the right, from 110 to 155, the value 7 and the
        // record "7" are expected.
        press(110, 130); // the knob starts at 5 * 20 px
        drag(115, 130);
        drag(155, 130);
        release(155, 130);
        assertEquals(7, Setting.Tilt_Value);
        assertEquals("7", record("TiltValue10"));

        // the next start reads what was kept
        Setting.isMusic = true;
        Setting.Tilt_Value = 0;
        new Setting();
        assertFalse(Setting.isMusic);
        assertTrue(Setting.isViberation);
        assertEquals(7, Setting.Tilt_Value);

        tap(120, 265);
        waitForScreen(MainMenu.class);
    }
}
