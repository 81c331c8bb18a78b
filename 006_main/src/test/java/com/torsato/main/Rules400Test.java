/*
 * Plays a round on a 400-pixel screen. Landing an ordered piece raises the tip to 1. A needed
 * piece injected into the falling pieces costs that point only once it is removed as missed. The
 * test then fills every order and checks for the pass screen.
 */
package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import com.torsato.app.App;

import org.junit.Test;

public class Rules400Test {

    @Test
    public void piecesAreMissedBelow400AndThePassScreenFills400() throws Exception {
        BurgerGame.startAtMenu("burger400.jad", 400);
        TwistCanvas game = BurgerGame.openGame();
        // Result.vector holds the orders, and the piece for the first order's id is landed first.
        Result line = (Result) Result.vector.elementAt(0);
        BurgerGame.land(game, line.getId());
        assertEquals(1, Result.getTip());

        // a needed piece is still in play below 320 and costs a tip point once past 400
        final Object recipes = field(game, "recipeContainer");
        final Vector pieces = (Vector) field(recipes, "reVector");
        Result other = (Result) Result.vector.elementAt(1);
        final Recipe missed = new Recipe(NewOrder.img_Recipe[other.getId()], 5, 300, other.getId());
        // The add happens while holding the container's monitor, so it cannot interleave with code
        // that locks the same object.
        synchronized (recipes) {
            pieces.addElement(missed);
        }
        waitFor("the piece to pass 340", new Check() {
            public boolean ok() {
                return missed.getY() > 340;
            }
        });
        // After y 340 the piece is still in play and the tip is unchanged, so it has not yet been
        // counted as missed.
        assertTrue(pieces.contains(missed));
        assertEquals(1, Result.getTip());
        waitFor("the piece to be missed", new Check() {
            public boolean ok() {
                return !pieces.contains(missed);
            }
        });
        assertEquals(0, Result.getTip());

        for (int i = 0; i < Result.vector.size(); i++) {
            Result order = (Result) Result.vector.elementAt(i);
            // Each order's piece is landed until its item count reaches 0.
            while (order.getItems() > 0) {
                BurgerGame.land(game, order.getId());
            }
        }
        BurgerGame.land(game, 8);
        BurgerGame.waitForRoundEnd();
        // The pixel at (5, 395), near the foot of the 400-pixel screen, must match the first pixel
        // of pass.png.
        assertEquals(rgb(Image.createImage("/res/main/pass.png"), 0, 0), rgb(paint(400), 5, 395));
    }
}
