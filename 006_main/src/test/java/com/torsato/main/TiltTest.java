/*
 * With no tilt record, tilt starts on. A sideways sensor reading then moves the stack 10 px per
 * step until it stops at 165, and a later drag leaves it there.
 */
package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class TiltTest {

    @Test
    public void aSensorReadingMovesTheStackAndDraggingDoesNot() throws Exception {
        System.setProperty("sensor.acceleration", "0,0,9.8");
        BurgerGame.startAtMenu("burger400.jad", 400);
        assertTrue(Setting.isTilt); // no "tilt10" record yet
        TwistCanvas game = BurgerGame.openGame();
        Burger base = (Burger) ((BurgerContainer) field(game, "burgerContainer")).vector.elementAt(0);
        int x = base.getX();
        // -(int)-2.7 * 5 = 10 px a tick, to the right, up to the edge at 165
        System.setProperty("sensor.acceleration", "-2.7,0.4,9.8");
        long end = System.currentTimeMillis() + 5000;
        // Polling every 2 ms catches each step on its own, so each one can be checked as exactly
        // 10 px; the 5 s limit ends the loop if the stack stalls.
        while (x < 165 && System.currentTimeMillis() < end) {
            int now = base.getX();
            if (now != x) {
                assertEquals(x + 10, now);
                x = now;
            }
            Thread.sleep(2);
        }
        assertEquals(165, x);

        System.setProperty("sensor.acceleration", "0,0,9.8");
        // The sensor reports every 100 ms, so 400 ms let the level reading arrive before the drag.
        pause(400);
        press(x + 35, 365);
        drag(x + 30, 365);
        drag(x - 40, 365);
        release(x - 40, 365);
        pause(200);
        // A 70 px drag to the left must not move the stack while tilt is on.
        assertEquals(165, base.getX());
    }
}
