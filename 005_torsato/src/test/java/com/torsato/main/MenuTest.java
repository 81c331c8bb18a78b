/*
 * Goes through the bird board's menu buttons 2 to 6: About with its version, Help with its image,
 * the more-apps and like links as recorded requests, and the Privacy Policy form. The last step
 * exits through the like screen. The menu helper maps a button number to its column and row.
 */
package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import com.torsato.general.AboutORHelp;
import com.torsato.general.MainMenu;
import com.torsato.utilities.FBLikeCanvas;

import org.junit.Test;

public class MenuTest {

    /** Menu button 1..6: 1-3 in the left column, 4-6 in the right. */
    private static void menu(int button) {
        // Buttons 1 to 3 sit at x 68 and 4 to 6 at x 208, and (button - 1) % 3 gives the row, so
        // button 5 is at (208, 160).
        tap(button <= 3 ? 68 : 208, 94 + 66 * ((button - 1) % 3));
    }

    @Test
    public void aboutHelpMoreAppsPrivacyLikeAndExit() throws Exception {
        Bird005.startAtMenu();
        menu(2);
        AboutORHelp about = waitForScreen(AboutORHelp.class);
        assertEquals("Version 1.0.0", field(about, "mVersion"));
        // About and Help share one class; the mSelectHelpORAbout type tells which one is shown.
        assertEquals(AboutORHelp.TYPE_ABOUT, field(about, "mSelectHelpORAbout"));
        paint(320);
        tap(217, 297); // back
        waitForScreen(MainMenu.class);

        menu(3);
        about = waitForScreen(AboutORHelp.class);
        // Help is told apart by its image's top-left pixel at (120, 150).
        assertEquals(rgb(Image.createImage("/menu/help.png"), 0, 0), rgb(paint(320), 120, 150));
        tap(217, 297);
        waitForScreen(MainMenu.class);

        menu(4);
        waitFor("the more apps page", new Check() {
            public boolean ok() {
                return REQUESTS.contains("http://store.ovi.com/publisher/ExamplePublisher/");
            }
        });

        menu(5);
        Form form = waitForScreen(Form.class);
        assertTrue(((StringItem) form.get(0)).getText().startsWith("Privacy Policy"));
        command("Back");
        waitForScreen(MainMenu.class);

        menu(6);
        waitForScreen(FBLikeCanvas.class);
        // Taps the like button on the like screen; it is checked by the request it makes.
        tap(120, 244);
        waitFor("the like page", new Check() {
            public boolean ok() {
                return REQUESTS.contains("https://social.example/pages/game-studio");
            }
        });
        tap(120, 292); // exit, through the end ad
        waitFor("the app to end", new Check() {
            public boolean ok() {
                return ended();
            }
        });
    }
}
