package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import com.torsato.general.AppProperty;
import com.torsato.general.MainMenu;

import org.junit.Test;

import vInAppAdEngine.VservAd;

public class SettingsTest {

    private static boolean popUp(MainCanvas canvas) throws Exception {
        return (Boolean) field(canvas, "mSettingStatus");
    }

    @Test
    public void popUpTogglesLinksBannerAndBackInItsTwoSteps() throws Exception {
        final MainCanvas canvas = Lights001.openLights();
        Lights001.upper(3);
        waitFor("the pop-up", new Check() {
            public boolean ok() throws Exception {
                return popUp(canvas);
            }
        });
        // stacked under the settings button: 3 + 30 + 10, then the vibration toggle's bottom
        assertEquals(43, canvas.mSettingVib.getY());
        assertEquals(65, canvas.mSettingSound.getY());
        tap(canvas.mSettingVib.getX() + 50, 54); // on touch, a toggle flips and closes the pop-up
        waitFor("vibration off", new Check() {
            public boolean ok() throws Exception {
                return !MainCanvas.mVibrationStatus && !popUp(canvas);
            }
        });

        Lights001.upper(1);
        Lights001.upper(2);
        waitFor("more apps and like", new Check() {
            public boolean ok() {
                return REQUESTS.contains("http://store.ovi.com/publisher/ExamplePublisher/")
                        && REQUESTS.contains("https://www.facebook.com/pages/ExamplePublisher/000000000000000");
            }
        });

        // a keypad phone: Back first closes the pop-up, then leaves
        AppProperty.KEY_PRESS_ACTIVE = true;
        for (int i = 0; i < 3; i++) {
            key(-4);
        }
        key(-5); // settings
        waitFor("the pop-up", new Check() {
            public boolean ok() throws Exception {
                return popUp(canvas);
            }
        });
        key(-2);
        key(-2);
        key(-5); // sound, row 5
        waitFor("sound off", new Check() {
            public boolean ok() {
                return !MainCanvas.mSoundStatus;
            }
        });
        key(-1);
        key(-1); // row 1, column 0
        key(-3); // wraps to the last column
        key(-5); // back
        waitFor("the pop-up to close", new Check() {
            public boolean ok() throws Exception {
                return !popUp(canvas);
            }
        });
        assertSame(canvas, current());
        key(-5);
        waitForScreen(MainMenu.class);
        AppProperty.KEY_PRESS_ACTIVE = false;

        // the bottom banner: the slider sits low without it and moves up when it arrives
        TwistMidlet.AD_IMAGE = null;
        tap(120, 55);
        waitForScreen(MainCanvas.class);
        assertEquals(272, canvas.mHSliderItem[0].getY());
        new VservAd(TwistMidlet.mMidlet).requestAd();
        assertEquals(240, canvas.mHSliderItem[0].getY());
        assertEquals(0xffffff, rgb(paint(320), 120, 310));
    }
}
