/*
 * Checks the glass game's rules directly on GlassContainer and BoxContainer objects rather than
 * through taps. The phone method starts the app once and sets the red and green ball images on
 * TwistCanvas, which caught balls are later compared against. The helpers empty a container's
 * glass vector so each test holds only its own glasses, and build glasses and falling balls from
 * image resources with a given colour and position. The tests cover scoring by ball colour, levels
 * and speed rises as the last glass descends, and game over with the stored best score.
 */
package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import com.torsato.app.App;

import org.junit.BeforeClass;
import org.junit.Test;

public class RulesTest {

    @BeforeClass
    public static void phone() {
        Glass003.startAtMenu();
        // Set before any test, since a caught red ball is expected to carry exactly this image
        // object.
        TwistCanvas.ball_Red = App.createImage("main/red.png");
        TwistCanvas.ball_Green = App.createImage("main/green.png");
    }

    private static GlassContainer glasses(BoxContainer boxes) {
        // Clears the glasses the new BoxContainer made, so only glasses added by the test can
        // catch balls or keep the game alive.
        boxes.glassContainer.vector_Glass.removeAllElements();
        return boxes.glassContainer;
    }

    private static Glass glass(String color, int x, int y) {
        return new Glass(App.createImage("glass/" + color + ".png"), x, y, 5, color);
    }

    private static Fall fall(String color, int x, int y) {
        return new Fall(App.createImage("main/yellow.png"), x, y, 1, color);
    }

    @Test
    public void catchingScoresByBallColourAndColoursTheBall() throws Exception {
        GlassContainer glasses = glasses(new BoxContainer());
        Glass red = glass("red", 50, 200);
        glasses.addElement(red);
        Fall white = fall("white", 75, 205);
        // A white ball at (75, 205) lies inside the red glass at (50, 200); it scores 1 and takes
        // the glass colour, becoming red with the red image.
        assertTrue(glasses.checkCollisionWithBoxBall(white));
        assertEquals(1, field(glasses, "mScore"));
        GlassBall caught = (GlassBall) red.ballVector.elementAt(0);
        assertEquals("red", caught.getColor());
        assertSame(TwistCanvas.ball_Red, caught.getImage());
        assertTrue(glasses.checkCollisionWithBoxBall(white)); // still over the glass, not scored again
        assertEquals(1, field(glasses, "mScore"));

        Glass plain = glass("white", 120, 200);
        glasses.addElement(plain);
        glasses.checkCollisionWithBoxBall(fall("green", 145, 210));
        // A green ball in a white glass takes the score from 1 to 3, so it adds 2, and the ball
        // keeps its own colour.
        assertEquals(3, field(glasses, "mScore"));
        assertEquals("green", ((GlassBall) plain.ballVector.elementAt(0)).getColor());

        assertFalse(glasses.checkCollisionWithBoxBall(fall("white", 55, 205))); // inside the 10 px rim
        assertFalse(glasses.checkCollisionWithBoxBall(fall("white", 75, 221))); // below the mouth
    }

    @Test
    public void eachDescentOfTheLastGlassIsALevelAndSpeedRisesEveryFifth() throws Exception {
        // GLASS_SPEED is static, so the test sets it to 2 here and puts it back to 2 at the end
        // for the other tests.
        GlassContainer.GLASS_SPEED = 2;
        GlassContainer glasses = glasses(new BoxContainer());
        Glass glass = glass("white", 190, 100);
        glasses.addElement(glass);
        int[] speeds = new int[12];
        // Each pass makes two moves of one descent, records the speed, then sets the glass status
        // again so the next pass counts as a new descent.
        for (int level = 1; level < speeds.length; level++) {
            glasses.moveGlass(); // starts down the right side
            glasses.moveGlass(); // further down: the same descent
            speeds[level] = GlassContainer.GLASS_SPEED;
            assertEquals(level, field(glasses, "mLevel"));
            glass.setStatus(true); // set again along the bottom
        }
        // Speed is 3 for levels 1 to 5, 4 for levels 6 to 10 and 5 at level 11: one rise every
        // fifth level.
        assertArrayEquals(new int[] { 0, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 5 }, speeds);
        for (int level = 12; level < 40; level++) {
            glasses.moveGlass();
            glass.setStatus(true);
        }
        // These later passes make a single move each before the status is set again; the speed is
        // expected to stop at 7 after them.
        assertEquals(7, GlassContainer.GLASS_SPEED);
        GlassContainer.GLASS_SPEED = 2;
    }

    @Test
    public void gameOverOnlyWhenEveryGlassIsGoneAndTheBestIsKeptWhenBeaten() throws Exception {
        BoxContainer boxes = new BoxContainer();
        GlassContainer glasses = glasses(boxes);
        // A glass at x -20 is still in the vector, so update must not end the game.
        glasses.addElement(glass("white", -20, 100));
        boxes.update();
        assertFalse(boxes.isGameOver);

        glasses.vector_Glass.removeAllElements();
        // The collision check runs with no glass, so the score stays 0 before the game-over
        // update.
        glasses.checkCollisionWithBoxBall(fall("red", 0, 0)); // no glass: no score
        boxes.update();
        assertTrue(boxes.isGameOver);
        assertNull(record("score")); // 0 does not beat the stored 0

        // Stores 5 as the best, so the next round's score has a value to beat.
        com.torsato.utill.DataStore.writeData("score", "5");
        BoxContainer next = new BoxContainer();
        GlassContainer more = glasses(next);
        Glass glass = glass("white", 50, 200);
        more.addElement(glass);
        for (int i = 0; i < 3; i++) {
            // A white glass catches three red balls; the expected total of 6 means 2 for each.
            more.checkCollisionWithBoxBall(fall("red", 75, 205));
        }
        // With every glass removed, the next update ends the round and compares its score with the
        // stored 5.
        more.vector_Glass.removeAllElements();
        next.update();
        assertEquals("6", record("score")); // three red balls: 6 beats 5
    }
}
