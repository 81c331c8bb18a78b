/*
 * Opens the lights screen and drives one hold of the press band, reading private state through
 * reflection. It checks that exactly one flashing loop runs and that the red and blue lights
 * alternate. A press on the band's edge does nothing. A press one pixel inside starts the sound,
 * speeds the flashing and opens the headlights frame by frame, and the release slows the flashing
 * and closes them again. soundsOpened counts the player's printed stream lines, so each press that
 * builds a player adds one.
 */
package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import com.torsato.general.AppProperty;

import org.junit.Test;

public class LightsTest {

    @Test
    public void lightsAlternateAndHoldingThePressBandPlaysAndOpensTheHeadlights() throws Exception {
        MainCanvas canvas = Lights001.openLights();
        final Light light = canvas.mLight;
        int flashing = 0;
        // Counts every stack frame of the anonymous class Light$1 across all live threads, so a
        // second flashing loop would push the count above 1.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                flashing += frame.getClassName().equals("com.torsato.main.Light$1") ? 1 : 0;
            }
        }
        assertEquals(1, flashing); // one light, one flashing thread
        waitFor("the red lights", new Check() {
            public boolean ok() throws Exception {
                return (Boolean) field(light, "mFirstRedOn") && !(Boolean) field(light, "mFirstBlueOn");
            }
        });
        waitFor("the blue lights", new Check() {
            public boolean ok() throws Exception {
                return !(Boolean) field(light, "mFirstRedOn") && (Boolean) field(light, "mFirstBlueOn");
            }
        });

        // PRESS_START_Y itself lies outside the band, so this press and release must leave the
        // headlights shut after the pause.
        press(120, AppProperty.PRESS_START_Y); // the band's edge is outside it
        release(120, AppProperty.PRESS_START_Y);
        pause(300);
        assertFalse((Boolean) field(light, "mLightStatus"));

        final Cat cat = canvas.mCurrentGun;
        press(120, AppProperty.PRESS_START_Y + 1);
        waitFor("the press to start the sound and the headlights", new Check() {
            public boolean ok() throws Exception {
                return (Boolean) field(light, "mLightStatus");
            }
        });
        assertTrue((Boolean) field(cat, "mAnimationStatus"));
        // the press builds the sound's player; this host has no audio line, so it fails and none is kept
        assertEquals(1, soundsOpened());
        assertNull(field(field(cat, "mPlayAudioFille"), "mFile_Resource_Path"));
        assertEquals(50, field(light, "mSleepTime")); // flashing faster
        waitFor("the headlights open through their frames", new Check() {
            public boolean ok() throws Exception {
                return (Integer) field(light, "mCurrentLightNo") == 5;
            }
        });
        release(120, AppProperty.PRESS_START_Y + 1);
        assertFalse((Boolean) field(cat, "mAnimationStatus"));
        assertEquals(200, field(light, "mSleepTime"));
        // After 700 ms the headlights are expected to be mid-close, so the frame number must lie
        // strictly between 0 and 4.
        pause(700);
        assertTrue((Boolean) field(light, "mLightStatus")); // closing, frame by frame
        int closing = (Integer) field(light, "mCurrentLightNo");
        assertTrue(closing > 0 && closing < 4);
        waitFor("the headlights closed", new Check() {
            public boolean ok() throws Exception {
                return !(Boolean) field(light, "mLightStatus") && (Integer) field(light, "mCurrentLightNo") == 0;
            }
        });
        // No player was kept from the first press, so this press reads the stream again and the
        // count becomes 2.
        press(120, AppProperty.PRESS_START_Y + 1); // the same sound again is tried afresh
        release(120, AppProperty.PRESS_START_Y + 1);
        assertEquals(2, soundsOpened());
    }

    /** How often the sound player read a sound's stream: it prints that stream. */
    private static int soundsOpened() {
        int opened = 0;
        for (String line : OUTPUT.toArray(new String[0])) {
            opened += line.startsWith("inputstrema java.io") ? 1 : 0;
        }
        return opened;
    }
}
