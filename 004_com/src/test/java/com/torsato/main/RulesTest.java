/*
 * Tests the burger game's matching and tip rules in a running round, and PixelMixingScaler's
 * averaging on small images. notOrdered finds a piece id that no order line holds, for pieces that
 * must change nothing.
 */
package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import com.torsato.utill.PixelMixingScaler;

import org.junit.Test;

public class RulesTest {

    /**
     * Returns the lowest id from 0 to 7 that no Result line uses, or throws an AssertionError when
     * each of them is used, since the stray-piece checks need one.
     */
    private static int notOrdered() {
        for (int id = 0; id < 8; id++) {
            boolean ordered = false;
            for (int i = 0; i < Result.vector.size(); i++) {
                ordered |= ((Result) Result.vector.elementAt(i)).getId() == id;
            }
            if (!ordered) {
                return id;
            }
        }
        throw new AssertionError();
    }

    @Test
    public void matchingTipAndMissedPieces() throws Exception {
        BurgerGame.startAtMenu();
        final TwistCanvas game = BurgerGame.openGame();
        Result last = (Result) Result.vector.lastElement();
        int items = last.getItems();
        // a piece of the last line passes the other lines without costing the (empty) tip
        BurgerGame.land(game, last.getId());
        assertEquals(items - 1, last.getItems());
        // The tip is 1 after this single matched piece.
        assertEquals(1, Result.getTip());
        // a piece the order does not hold changes no line
        int stray = notOrdered();
        BurgerGame.land(game, stray);
        assertEquals(items - 1, last.getItems());
        assertEquals(1, Result.getTip());

        // missed pieces: a needed one costs a tip point, one not needed costs nothing
        final Vector pieces = (Vector) field(field(game, "recipeContainer"), "reVector");
        Result first = (Result) Result.vector.elementAt(0);
        // Both pieces start at y 312, near the bottom of the 320 px screen, so the test can wait
        // for them to leave as missed pieces.
        final Recipe needed = new Recipe(NewOrder.img_Recipe[first.getId()], 5, 312, first.getId());
        final Recipe other = new Recipe(NewOrder.img_Recipe[stray], 5, 312, stray);
        // Adds under the container's lock, as land does, so the change does not interleave with
        // code synchronized on the same container.
        synchronized (field(game, "recipeContainer")) {
            pieces.addElement(other);
        }
        waitFor("the stray piece to leave", new Check() {
            public boolean ok() {
                return !pieces.contains(other);
            }
        });
        // Missing a piece the order does not hold leaves the tip at 1.
        assertEquals(1, Result.getTip());
        synchronized (field(game, "recipeContainer")) {
            pieces.addElement(needed);
        }
        waitFor("the needed piece to leave", new Check() {
            public boolean ok() {
                return !pieces.contains(needed);
            }
        });
        // Missing a needed piece takes the tip from 1 to 0.
        assertEquals(0, Result.getTip());
    }

    @Test
    public void thumbnailScalerMixesThePixelsOfEachTarget() throws Exception {
        start("com.torsato.main.TwistMidlet", "burger.jad", 320);
        Image square = Image.createRGBImage(new int[] { 0xffff0000, 0xff0000ff, 0xff00ff00, 0xffffffff }, 2, 2, true);
        assertEquals(0x7f7f7f, rgb(PixelMixingScaler.scaleImage(square, 1, 1), 0, 0)); // (255+0+0+255)/4 = 127
        Image row = Image.createRGBImage(new int[] { 0xff000000, 0xff202020, 0xffffffff, 0xff0000ff }, 4, 1, true);
        Image half = PixelMixingScaler.scaleImage(row, 2, 1);
        // The left target mixes opaque 0x00 and 0x20 pixels: (0 + 32) / 2 = 16 per channel, 0x10;
        // the right mixes white and blue, so red and green are (255 + 0) / 2 = 127 and blue is
        // 255.
        assertEquals(0x101010, rgb(half, 0, 0));
        assertEquals(0x7f7fff, rgb(half, 1, 0));
        // a transparent pixel does not darken its opaque neighbour
        Image edge = Image.createRGBImage(new int[] { 0x00000000, 0xffffffff }, 2, 1, true);
        int[] mixed = new int[1];
        PixelMixingScaler.scaleImage(edge, 1, 1).getRGB(mixed, 0, 1, 0, 0, 1, 1);
        // The alpha sum of 255 over two pixels gives 127, while colour is weighted by alpha, so
        // only the white pixel counts and the colour stays 0xffffff.
        assertEquals(0x7fffffff, mixed[0]);
        // enlarging repeats the nearest pixel
        Image big = PixelMixingScaler.scaleImage(row, 8, 2);
        // Target (7, 1) maps to source column 7 * 4 / 8 = 3, the blue pixel, and to source row 1 *
        // 1 / 2 = 0.
        assertEquals(0x0000ff, rgb(big, 7, 1));
        assertEquals(25 * 20, sizeOf(PixelMixingScaler.scaleImage(Image.createImage("/res/anim/beef.png"), 25, 20)));
    }

    private static int sizeOf(Image image) {
        return image.getWidth() * image.getHeight();
    }
}
