package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class GameTest {

    @Test
    public void ballsPileTheGateDropsThemAndGlassesCatchScoreAndPour() throws Exception {
        Glass003.startAtMenu();
        final TwistCanvas game = Glass003.play();
        final BoxContainer boxes = Glass003.boxes(game);
        assertEquals(101, game.ballContainer.vector_Ball.size());
        waitFor("balls on the pile", new Check() {
            public boolean ok() {
                return boxes.vector_Box.size() >= 5;
            }
        });
        assertTrue(game.ballContainer.vector_Ball.size() < 101);

        Vector falling = (Vector) field(boxes, "vector_Falling");
        int pile;
        synchronized (boxes) {
            pile = boxes.vector_Box.size();
            tap(120, 200); // opens the gate
        }
        int dropped = falling.size();
        assertTrue(dropped >= 1 && dropped <= 4);
        assertTrue(boxes.vector_Box.size() <= pile - dropped + 2);

        // glasses circle the screen: the first goes down the right side
        final Glass first = (Glass) boxes.glassContainer.vector_Glass.elementAt(0);
        final int y = first.getY();
        waitFor("the first glass to move", new Check() {
            public boolean ok() {
                return first.getY() > y || first.getX() < 190;
            }
        });

        // a green or red glass catches a white ball (+1) and colours it
        final Glass glass = Glass003.catchInto(game, "green red");
        final int scored = Glass003.score(game);
        waitFor("the catch", new Check() {
            public boolean ok() {
                return glass.getNoOfBalls() == 1;
            }
        });
        assertEquals(glass.getColor(), ((GlassBall) glass.ballVector.elementAt(0)).getColor());
        waitFor("the score", new Check() {
            public boolean ok() throws Exception {
                return Glass003.score(game) == scored + 1;
            }
        });

        // tipped on the top, the glass pours the ball back onto the pile in its colour
        waitFor("the poured ball on the pile", 30000, new Check() {
            public boolean ok() {
                for (int i = 0; i < boxes.vector_Box.size(); i++) {
                    if (((Box) boxes.vector_Box.elementAt(i)).getColor().equals(glass.getColor())) {
                        return true;
                    }
                }
                return false;
            }
        });
        assertEquals(0, glass.getNoOfBalls());

        pauseAndResume(); // a call keeps the game on screen
        assertSame(game, current());
        command("Back"); // the Back command ends the game's loop as well
        waitForScreen(com.torsato.gen.MainMenu.class);
        assertFalse(com.torsato.app.App.THREAD_STATUS);
    }
}
