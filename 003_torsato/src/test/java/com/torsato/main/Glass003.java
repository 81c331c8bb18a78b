/*
 * Starts the glass game and reaches its private parts through reflection: the box container, its
 * glass container and the score. catchInto needs a running game from play. It forces a catch by
 * adding a falling ball straight into the container's falling list.
 */
package com.torsato.main;

import static harness.Phone.*;

import java.util.Vector;

import com.torsato.gen.MainMenu;

/** Starts the glass game and finds its parts. */
class Glass003 {

    static void startAtMenu() {
        start("com.torsato.main.TwistMidlet", "glass.jad", 320);
        tap(120, 160); // a tap ends the splash
        waitForScreen(MainMenu.class);
    }

    static TwistCanvas play() {
        tap(120, 100);
        return waitForScreen(TwistCanvas.class);
    }

    static BoxContainer boxes(TwistCanvas game) throws Exception {
        return (BoxContainer) field(game, "boxContainer");
    }

    static int score(TwistCanvas game) throws Exception {
        return (Integer) field(boxes(game).glassContainer, "mScore");
    }

    /** Waits for a glass of one of these colours to run along the bottom, and drops a ball into it. */
    static Glass catchInto(TwistCanvas game, final String colors) throws Exception {
        final GlassContainer glasses = boxes(game).glassContainer;
        final Glass[] found = new Glass[1];
        waitFor("a " + colors + " glass on the bottom", 30000, new Check() {
            public boolean ok() {
                for (int i = 0; i < glasses.vector_Glass.size(); i++) {
                    Glass glass = (Glass) glasses.vector_Glass.elementAt(i);
                    // The colour test is a substring match on colors, so "green red" accepts
                    // either colour. The glass must also lie in the bottom band of the 320 px
                    // screen, with x between 60 and 150.
                    if (colors.indexOf(glass.getColor()) >= 0 && glass.getY() >= 320 - glass.getHeight()
                            && glass.getX() > 60 && glass.getX() < 150) {
                        found[0] = glass;
                        return true;
                    }
                }
                return false;
            }
        });
        Glass glass = found[0];
        // The ball starts 20 px in from the glass's left edge and 3 px above it, and is coloured
        // white whatever its image.
        Fall fall = new Fall(TwistCanvas.ball_Yellow, glass.getX() + 20, glass.getY() - 3, 0, "white");
        ((Vector) field(boxes(game), "vector_Falling")).addElement(fall);
        return glass;
    }
}
