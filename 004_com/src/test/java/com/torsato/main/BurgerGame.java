package com.torsato.main;

import static harness.Phone.*;

import java.util.Vector;

/**
 * Starts the burger game (240x320, or the 240x400 variant) and plays pieces onto the stack
 * through its own update loop.
 */
public class BurgerGame {

    static int height;

    public static void startAtMenu() {
        startAtMenu("burger.jad", 320);
    }

    public static void startAtMenu(String jad, int screenHeight) {
        height = screenHeight;
        start("com.torsato.main.TwistMidlet", jad, height);
        tap(120, 160); // leaves the splash
    }

    /** Menu button i (0 play .. 4 exit): five 40 px buttons 5 px apart, centred. */
    public static void menu(int button) {
        tap(120, (height - 220) / 2 + 20 + 45 * button);
    }

    public static TwistCanvas openGame() {
        menu(0);
        waitForScreen(NewOrder.class);
        tap(120, 150);
        return waitForScreen(TwistCanvas.class);
    }

    /**
     * Drops piece id just above the stack top, in place of the pieces falling at random, and
     * waits until the game stacks it.
     */
    public static void land(TwistCanvas canvas, int id) throws Exception {
        final RecipeContainer recipes = (RecipeContainer) field(canvas, "recipeContainer");
        final BurgerContainer stack = (BurgerContainer) field(canvas, "burgerContainer");
        final Vector pieces = (Vector) field(recipes, "reVector");
        final Recipe piece;
        synchronized (recipes) {
            Burger top = (Burger) field(recipes, "burger");
            piece = new Recipe(NewOrder.img_Recipe[id], top.getX(), top.getY() - 22, id);
            pieces.removeAllElements();
            pieces.addElement(piece);
        }
        waitFor("piece " + id + " to land", new Check() {
            public boolean ok() {
                return !pieces.contains(piece) && ((Burger) stack.vector.lastElement()).getId() == piece.getId();
            }
        });
    }

    /** Waits until the result screen has stopped the round's loop. */
    public static void waitForRoundEnd() {
        waitFor("the round to stop", new Check() {
            public boolean ok() {
                return !com.torsato.app.App.THREAD_STATUS;
            }
        });
    }
}
