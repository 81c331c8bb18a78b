/*
 * Plays one catch, then waits up to 90 seconds for every glass to leave and the game to end, and
 * checks that the best score and the level are stored as records. Restart must build a new canvas
 * that starts at score 0 but carries the best score. Back must leave no thread still inside
 * TwistCanvas.run for either game.
 */
package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import com.torsato.gen.MainMenu;

import org.junit.Test;

public class GameOverTest {

    @Test
    public void gameOverKeepsTheBestScoreAndRestartBeginsAFreshGame() throws Exception {
        Glass003.startAtMenu();
        final TwistCanvas game = Glass003.play();
        Glass003.catchInto(game, "white green red");
        waitFor("the catch", new Check() {
            public boolean ok() throws Exception {
                return Glass003.score(game) == 1;
            }
        });
        final BoxContainer boxes = Glass003.boxes(game);
        waitFor("every glass to leave", 90000, new Check() {
            public boolean ok() {
                return boxes.isGameOver;
            }
        });
        assertEquals(0, boxes.glassContainer.vector_Glass.size());
        waitFor("the best score to be kept", new Check() {
            public boolean ok() {
                return "1".equals(record("score"));
            }
        });
        // The stored level is the text form of the finished game's mLevel.
        assertEquals(field(boxes.glassContainer, "mLevel").toString(), record("level"));
        paint(320);

        tap(119, 262); // restart
        waitFor("a new game", new Check() {
            public boolean ok() {
                return current() instanceof TwistCanvas && current() != game;
            }
        });
        TwistCanvas fresh = (TwistCanvas) current();
        assertFalse(Glass003.boxes(fresh).isGameOver);
        assertEquals(0, Glass003.score(fresh));
        // The fresh game reads the best score back as the string "1".
        assertEquals("1", field(Glass003.boxes(fresh).glassContainer, "mBestScore"));
        tap(215, 295); // back
        waitForScreen(MainMenu.class);
        // Scans every live thread's stack for a TwistCanvas.run frame; while one is found, the old
        // or the new game's loop is still running.
        waitFor("both games' loops to end", new Check() {
            public boolean ok() {
                for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
                    for (StackTraceElement frame : stack) {
                        if (frame.getClassName().equals(TwistCanvas.class.getName()) && frame.getMethodName().equals("run")) {
                            return false;
                        }
                    }
                }
                return true;
            }
        });
    }
}
