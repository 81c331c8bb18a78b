package com.torsato.main;

import static harness.Phone.*;

import com.torsato.general.MainMenu;

/** Starts the lights sound board (002's start with 001's screen) and opens the lights. */
class Lights001 {

    static MainCanvas openLights() {
        start("com.torsato.main.TwistMidlet", "lights.jad", 320);
        waitForScreen(MainMenu.class);
        tap(120, 55); // Play
        return waitForScreen(MainCanvas.class);
    }

    /** Upper button: 0 save, 1 more apps, 2 rate, 3 settings, 4 back. */
    static void upper(int button) {
        int[] x = { 12, 55, 98, 141, 184 };
        tap(x[button] + 15, 18);
    }

    /** The middle of slider icon i: 40 px icons 5 px apart from x 4. */
    static int icon(int i) {
        return 4 + i * 45 + 20;
    }
}
