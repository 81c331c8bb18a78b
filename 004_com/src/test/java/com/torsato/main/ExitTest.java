/*
 * Starts the burger game at its menu, taps the fifth button, Exit, and waits until the harness
 * reports that the app ended.
 */
package com.torsato.main;

import static harness.Phone.*;

import org.junit.Test;

public class ExitTest {

    @Test
    public void exitEndsTheApp() {
        BurgerGame.startAtMenu();
        BurgerGame.menu(4);
        waitFor("the app to end", new Check() {
            public boolean ok() {
                return ended();
            }
        });
    }
}
