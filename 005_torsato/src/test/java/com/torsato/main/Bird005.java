package com.torsato.main;

import static harness.Phone.*;

import com.torsato.general.MainMenu;

/** Starts the bird sound board and moves its key-driven cursor. */
class Bird005 {

    static MainMenu startAtMenu() throws Exception {
        start("com.torsato.main.TwistMidlet", "bird.jad", 320);
        final MainMenu menu = waitForScreen(MainMenu.class);
        waitFor("the menu after the splash", new Check() {
            public boolean ok() throws Exception {
                return (Boolean) field(menu, "Is_menuImageload");
            }
        });
        return menu;
    }

    static WCanvas openBirds() throws Exception {
        startAtMenu();
        key(-5); // Play has the focus
        return waitForScreen(WCanvas.class);
    }

    static int cursorX(WCanvas canvas) throws Exception {
        return (Integer) field(canvas, "mPoinX");
    }

    static int cursorY(WCanvas canvas) throws Exception {
        return (Integer) field(canvas, "mPoinY");
    }

    /** Presses the arrow keys until the cursor is within 6 px of (x, y); a press moves 11 px. */
    static void cursorTo(WCanvas canvas, int x, int y) throws Exception {
        for (int i = 0; i < 40 && Math.abs(cursorX(canvas) - x) > 5; i++) {
            key(cursorX(canvas) < x ? -4 : -3);
        }
        for (int i = 0; i < 40 && Math.abs(cursorY(canvas) - y) > 5; i++) {
            key(cursorY(canvas) < y ? -2 : -1);
        }
        if (Math.abs(cursorX(canvas) - x) > 5 || Math.abs(cursorY(canvas) - y) > 5) {
            throw new AssertionError("the cursor cannot reach " + x + "," + y);
        }
    }

    /** Fires at the cursor: x, y is the middle of a top button (0 save .. 4 back). */
    static void fireAtButton(WCanvas canvas, int button) throws Exception {
        cursorTo(canvas, 43 + 31 * button + 15, 24);
        key(-5);
    }
}
