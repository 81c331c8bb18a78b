/*
 * Changes the tilt settings on a 400-pixel screen and checks both their RMS records and their
 * effect on the burger stack. The record tilt10 holds "1" with tilt off and "0" with it on, and
 * TiltValue10 holds the slider value. With tilt off, a drag moves the stack. With tilt on, a
 * sideways sensor reading moves it in steps scaled by the slider value.
 */
package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class TiltSettingTest {

    private static Burger base(TwistCanvas game) throws Exception {
        // The first element of the burger container is the stack's base, whose x the test tracks.
        return (Burger) ((BurgerContainer) field(game, "burgerContainer")).vector.elementAt(0);
    }

    @Test
    public void tiltToggleAndSliderAreKeptAndSetTheControl() throws Exception {
        BurgerGame.startAtMenu("burger400.jad", 400);
        BurgerGame.menu(3);
        waitForScreen(Setting.class);
        tap(170, 98); // tilt
        waitFor("tilt off", new Check() {
            public boolean ok() {
                return !Setting.isTilt && "1".equals(record("tilt10"));
            }
        });
        press(110, 160); // the knob starts at 5 * 20 px; a quick drag far right stops at the end
        drag(115, 160);
        drag(239, 160);
        release(239, 160);
        assertEquals(10, Setting.Tilt_Value);
        assertEquals("10", record("TiltValue10"));
        // At value 10 the knob sits near 10 * 20 = 200 px, so a press at 210 catches it.
        press(210, 160);
        drag(205, 160);
        drag(70, 160);
        release(70, 160);
        // With 20 px a step, releasing at x 70 gives 70 / 20 = 3 in integer division.
        assertEquals(3, Setting.Tilt_Value);
        assertEquals("3", record("TiltValue10"));
        tap(80, 340); // back
        waitForScreen(MainMenu.class);

        // tilt off: dragging moves the stack again
        TwistCanvas game = BurgerGame.openGame();
        final Burger base = base(game);
        final int x = base.getX();
        // From a press at x + 35 to a release at x + 60 the drag covers 25 px, the distance the
        // stack must follow.
        press(x + 35, 365);
        drag(x + 40, 365);
        drag(x + 60, 365);
        release(x + 60, 365);
        waitFor("the stack to follow the drag from the press", new Check() {
            public boolean ok() {
                return base.getX() == x + 25;
            }
        });

        // tilt on again: a reading of -1 moves the stack 1 * 3 px a tick
        tap(215, 375); // back to the order card
        waitForScreen(NewOrder.class);
        tap(215, 375);
        waitForScreen(MainMenu.class);
        BurgerGame.menu(3);
        waitForScreen(Setting.class);
        tap(170, 98);
        waitFor("tilt on", new Check() {
            public boolean ok() {
                return Setting.isTilt && "0".equals(record("tilt10"));
            }
        });
        tap(80, 340);
        waitForScreen(MainMenu.class);
        // The slider was left at 3, so a step is the truncated reading times 3, not times the
        // default 5 that TiltTest relies on.
        System.setProperty("sensor.acceleration", "-1.2,0,9.8");
        final Burger tilted = base(BurgerGame.openGame());
        final int start = tilted.getX();
        // At least three 3-pixel steps must pass before the modulo check.
        waitFor("the stack to tilt", new Check() {
            public boolean ok() {
                return tilted.getX() >= start + 9;
            }
        });
        // The stack moves only in 3-pixel steps, so its total offset must be a multiple of 3.
        assertEquals(0, (tilted.getX() - start) % 3);
    }
}
