/*
 * Opens the settings pop-up of the gun board and toggles vibration off, sound off and vibration on
 * again. It then shows that the back button first closes the pop-up and that only a second press
 * leaves for the menu. The more apps and rate links are requested in between.
 */
package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import com.torsato.general.MainMenu;

import org.junit.Test;

public class SettingsTest {

    @Test
    public void popUpTogglesBackClosesItThenLeavesAndLinksOpen() throws Exception {
        final MainCanvas canvas = Gun002.openGun();
        Gun002.upper(3);
        waitFor("the pop-up", new Check() {
            public boolean ok() throws Exception {
                return (Boolean) field(canvas, "mSettingStatus");
            }
        });
        // The pop-up's rows sit at y 75 for vibration and y 97 for sound, and the vibration row
        // also swaps its image to the off image.
        tap(55, 75); // vibration
        waitFor("vibration off", new Check() {
            public boolean ok() {
                return !MainCanvas.mVibrationStatus && canvas.mSettingVib.getImage() == canvas.mVibrationOff;
            }
        });
        tap(55, 97); // sound
        waitFor("sound off", new Check() {
            public boolean ok() {
                return !MainCanvas.mSoundStatus;
            }
        });
        tap(55, 75);
        waitFor("vibration on", new Check() {
            public boolean ok() {
                return MainCanvas.mVibrationStatus;
            }
        });
        Gun002.upper(4); // back closes the pop-up only
        waitFor("the pop-up to close", new Check() {
            public boolean ok() throws Exception {
                return !(Boolean) field(canvas, "mSettingStatus");
            }
        });
        // The pause gives a wrong screen change time to happen before the canvas is checked to
        // still be shown.
        pause(300);
        assertSame(canvas, current());

        Gun002.upper(1);
        Gun002.upper(2);
        waitFor("more apps and rate", new Check() {
            public boolean ok() {
                return REQUESTS.contains("http://store.example/publisher/SamplePublisher")
                        && REQUESTS.contains("https://social.example/pages/SampleCompany");
            }
        });
        Gun002.upper(4); // and then leaves for the menu
        waitForScreen(MainMenu.class);
    }
}
