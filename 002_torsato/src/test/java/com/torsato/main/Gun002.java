package com.torsato.main;

import static harness.Phone.*;

import com.torsato.general.MainMenu;

/** Starts the gun sound board and opens its screens. */
class Gun002 {

    static MainMenu startAtMenu() {
        start("com.torsato.main.TwistMidlet", "gun.jad", 320);
        return waitForScreen(MainMenu.class);
    }

    /** Menu button 1..6: six 32 px buttons 10 px apart, centred. */
    static void menu(int button) {
        tap(120, 55 + 42 * (button - 1));
    }

    static MainCanvas openGun() {
        startAtMenu();
        menu(1);
        return waitForScreen(MainCanvas.class);
    }

    /** Upper button: 0 save, 1 more apps, 2 rate, 3 settings, 4 back. */
    static void upper(int button) {
        int[] x = { 12, 57, 103, 148, 194 };
        tap(x[button] + 18, 27);
    }
}
