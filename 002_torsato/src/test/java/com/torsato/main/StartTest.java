package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import com.torsato.general.MainMenu;
import com.torsato.general.SplashScreen;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashThenSixButtonsWithBannersThatReachTheAdAction() throws Exception {
        long started = System.currentTimeMillis();
        start("com.torsato.main.TwistMidlet", "gun.jad", 320);
        assertTrue(current() instanceof SplashScreen);
        MainMenu menu = waitForScreen(MainMenu.class);
        assertTrue(System.currentTimeMillis() - started >= 1900);
        assertEquals(6, ((Object[]) field(menu, "mButtonArray")).length);
        waitFor("the banners", new Check() {
            public boolean ok() {
                return TwistMidlet.AD_IMAGE != null && rgb(paint(320), 120, 10) == 0xffffff
                        && rgb(paint(320), 120, 310) == 0xffffff;
            }
        });
        tap(120, 310);
        waitFor("the ad action", new Check() {
            public boolean ok() {
                return OUTPUT.contains("VservAd: ad action");
            }
        });

        // a text ad is not drawn, so a tap on the banner's place does not reach its action
        TwistMidlet.mMidlet.vservAdReceived(textAd(TwistMidlet.mMidlet));
        OUTPUT.clear();
        tap(120, 310);
        pause(300);
        assertFalse(OUTPUT.contains("VservAd: ad action"));

        // a pause and resume (a call) keeps the screen the user is on
        pauseAndResume();
        assertSame(menu, current());
    }
}
