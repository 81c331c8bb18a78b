/*
 * Picks gun 3 and saves it, then checks the alert text and that the written file matches the
 * bundled sound byte for byte.
 */
package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class SaveTest {

    @Test
    public void saveWritesTheGunsSoundToTheTonesFolder() throws Exception {
        final MainCanvas canvas = Gun002.openGun();
        // x 144 is the middle of icon 3, with 40 px icons starting at x 4: 4 + 3 * 40 + 20.
        tap(4 + 3 * 40 + 20, 260);
        waitFor("gun 3", new Check() {
            public boolean ok() {
                return canvas.mCurrentGun.getGunNo() == 3;
            }
        });
        File saved = new File(FILES, "c/Glock 17.mp3");
        saved.delete();
        Gun002.upper(0);
        Alert alert = waitForScreen(Alert.class);
        assertEquals("Glock 17.mp3 saved to tones", alert.getString());
        assertArrayEquals(resource("/sound/3.mp3"), Files.readAllBytes(saved.toPath()));
    }
}
