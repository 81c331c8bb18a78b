/*
 * Holds the gun on the first screen and checks that the press starts the animation with the sound
 * of gun 0. While the gun is held, the gun, the back offset and the save button all leave their
 * places, and all three return once the press is released.
 */
package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class GunTest {

    @Test
    public void holdingTheGunShakesItAndStartsItsSoundReleasingStops() throws Exception {
        final MainCanvas canvas = Gun002.openGun();
        final Gun gun = canvas.mCurrentGun;
        final int x = gun.getXPos();
        press(120, 160);
        assertTrue((Boolean) field(gun, "mAnimationStatus"));
        assertEquals("sound/0.mp3", field(field(gun, "mPlayAudioFille"), "mFile_Resource_Path"));
        waitFor("the shake", new Check() {
            public boolean ok() {
                return gun.getXPos() != x && MainCanvas.mBackXpos != 0 && canvas.mFileToSave.getX() != 12;
            }
        });
        release(120, 160);
        assertFalse((Boolean) field(gun, "mAnimationStatus"));
        waitFor("everything back in place", new Check() {
            public boolean ok() {
                return gun.getXPos() == x && MainCanvas.mBackXpos == 0 && canvas.mFileToSave.getX() == 12;
            }
        });
    }
}
