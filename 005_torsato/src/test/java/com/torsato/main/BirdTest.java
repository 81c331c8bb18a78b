/*
 * Plays the bird sound board by keys alone. Arrow keys move an 11 px cursor that is kept on the
 * screen, and holding left at the edge scrolls the scene and the birds together. Fire on a bird
 * asks for its sound at full volume and shakes the bird until the key is released; the save button
 * then writes that bird's sound file and shows an alert.
 */
package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

import com.torsato.utilities.PlayAudioFille;

public class BirdTest {

    @Test
    public void cursorScrollsAtTheEdgeAndFireShakesARememberedBirdThatSaveWrites() throws Exception {
        final WCanvas canvas = Bird005.openBirds();
        assertEquals(120, Bird005.cursorX(canvas));
        assertEquals(160, Bird005.cursorY(canvas));
        key(-3);
        key(-2);
        assertEquals(109, Bird005.cursorX(canvas)); // one press moves 11 px
        assertEquals(171, Bird005.cursorY(canvas));
        key(-1);
        // From 109, twelve presses of 11 px would pass zero, so the cursor is expected to stop at
        // 0.
        for (int i = 0; i < 12; i++) {
            key(-3);
        }
        assertEquals(0, Bird005.cursorX(canvas)); // kept on the screen

        // held at the left edge, the scene and the birds scroll right
        Bird bird = canvas.mBird[5];
        int birdX = bird.getX();
        int frameX = canvas.mFrame[1].getX();
        keyDown(-3);
        keyRepeat(-3);
        keyRepeat(-3);
        keyUp(-3);
        assertEquals(0, Bird005.cursorX(canvas));
        assertTrue(bird.getX() > birdX);
        // The bird and the frame must move by the same amount, so the scene scrolls as one.
        assertEquals(bird.getX() - birdX, canvas.mFrame[1].getX() - frameX);

        // fire on a bird: its sound is asked for at full volume, it shakes and is remembered
        final Bird target = canvas.mBird[6];
        // Aims 24 px right of and 20 px below the bird's position, a point inside it.
        Bird005.cursorTo(canvas, target.getX() + 24, target.getY() + 20);
        final int x = target.getX();
        keyDown(-5);
        // mCurrentBirdNo 6 marks this bird as the remembered one, whose sound save is expected to
        // write.
        assertEquals(6, field(canvas, "mCurrentBirdNo"));
        PlayAudioFille sound = (PlayAudioFille) field(Bird.class, "mPlayAudioFille");
        assertEquals("sound/6.mp3", field(sound, "mFile_Resource_Path"));
        assertEquals(100, sound.getVolume());
        waitFor("the shake", new Check() {
            public boolean ok() {
                return target.getX() != x;
            }
        });
        keyUp(-5);
        waitFor("the bird back in place", new Check() {
            public boolean ok() {
                return target.getX() == x;
            }
        });

        File saved = new File(FILES, "c/Nightingale.mp3");
        // Deletes any earlier file so the byte comparison checks the new save.
        saved.delete();
        Bird005.fireAtButton(canvas, 0);
        Alert alert = waitForScreen(Alert.class);
        assertEquals("Nightingale.mp3 saved to tones", alert.getString());
        assertArrayEquals(resource("/sound/6.mp3"), Files.readAllBytes(saved.toPath()));
    }
}
