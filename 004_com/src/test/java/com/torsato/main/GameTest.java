/*
 * Plays one burger round to a pass and one to a fail, checking the stack, the order lines, the
 * price and the tip. BurgerGame.land swaps the falling pieces for a chosen one and waits until it
 * tops the stack, so the test can serve each ordered line in turn and track the expected price
 * from App.RECIPE_PRICE. Result keeps the order state in static fields, and the order number is
 * read from both NewOrder and the stored record.
 */
package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import com.torsato.app.App;

import org.junit.Test;

public class GameTest {

    @Test
    public void gameStacksOrderedPiecesAndAPassRaisesTheOrderNumber() throws Exception {
        BurgerGame.startAtMenu();
        TwistCanvas game = BurgerGame.openGame();
        assertTrue(App.THREAD_STATUS);
        pauseAndResume(); // a call keeps the game on screen
        assertSame(game, current());
        final java.util.Vector pieces = (java.util.Vector) field(field(game, "recipeContainer"), "reVector");
        waitFor("a piece", new Check() {
            public boolean ok() {
                return pieces.size() > 0;
            }
        });
        final Recipe falling = (Recipe) pieces.elementAt(0);
        final int y = falling.getY();
        waitFor("a piece to fall", new Check() {
            public boolean ok() {
                return falling.getY() > y;
            }
        });
        BurgerContainer stack = (BurgerContainer) field(game, "burgerContainer");
        final Burger base = (Burger) stack.vector.elementAt(0);
        final int x = base.getX();
        press(x + 35, 265); // the stack follows the finger from the press
        drag(x + 40, 265);
        drag(x + 70, 265);
        release(x + 70, 265);
        // Press at x+35 and release at x+70 are 35 px apart, and the base is expected to move by
        // exactly that.
        waitFor("the stack to move 35 px", new Check() {
            public boolean ok() {
                return base.getX() == x + 35;
            }
        });

        // Starts from the current price and tip, so the loop can add each piece's price and one
        // tip point to them.
        float price = Result.price;
        int tip = Result.getTip();
        for (int i = 0; i < Result.vector.size(); i++) {
            Result line = (Result) Result.vector.elementAt(i);
            // Each landed piece of a line lowers that line's remaining count by one and adds its
            // price and one tip point.
            for (int left = line.getItems(); left > 0; left--) {
                BurgerGame.land(game, line.getId());
                assertEquals(left - 1, line.getItems());
                price += App.RECIPE_PRICE[line.getId()];
                assertEquals(price, Result.price, 0.001f);
                assertEquals(++tip, Result.getTip());
            }
        }
        // Once every line is served, no items remain in the order.
        assertEquals(0, Result.Total_No_of_Item_Value);
        // a later drag elsewhere moves the whole stack with the finger, as one column
        final int left = base.getX();
        int top = ((Burger) stack.vector.lastElement()).getY() + 5;
        press(left + 20, top);
        drag(left + 15, top);
        drag(left, top);
        release(left, top);
        // The finger moves from left+20 to left, so the base and every piece in the stack end 20
        // px to the left.
        assertEquals(left - 20, base.getX());
        for (int i = 0; i < stack.vector.size(); i++) {
            assertEquals(left - 20, ((Burger) stack.vector.elementAt(i)).getX());
        }
        BurgerGame.land(game, 8); // the top bun ends the round
        assertTrue(Result.isResult);
        BurgerGame.waitForRoundEnd();
        // The top-left pixel of the pass image is checked at (5, 300).
        assertEquals(rgb(javax.microedition.lcdui.Image.createImage("/res/main/pass.png"), 0, 0), rgb(paint(320), 5, 300));
        tap(120, 200);
        waitForScreen(NewOrder.class);
        // A pass stores order 2 and sets NewOrder.mOrderNumber to match.
        assertEquals("2", record("order"));
        assertEquals(2, NewOrder.mOrderNumber);

        // a top bun before the order is done fails the round and keeps the number
        tap(120, 150);
        game = waitForScreen(TwistCanvas.class);
        // Landing the top bun first leaves the order unfinished, so this round fails.
        BurgerGame.land(game, 8);
        BurgerGame.waitForRoundEnd();
        assertEquals(rgb(javax.microedition.lcdui.Image.createImage("/res/main/failed.png"), 0, 0), rgb(paint(320), 120, 160));
        tap(120, 200);
        waitForScreen(NewOrder.class);
        // The failed round leaves both the record and the number at 2.
        assertEquals("2", record("order"));
        assertEquals(2, NewOrder.mOrderNumber);
    }
}
