package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class SliderTest {

    @Test
    public void tappingAnIconPicksItsGunAndDraggingScrollsWithinBounds() throws Exception {
        final MainCanvas canvas = Gun002.openGun();
        final HSliderContainer slider = canvas.mHSliderContainer;
        tap(4 + 3 * 40 + 20, 260);
        waitFor("gun 3", new Check() {
            public boolean ok() {
                return canvas.mCurrentGun.getGunNo() == 3;
            }
        });
        assertEquals(rgb(javax.microedition.lcdui.Image.createImage("/gun/3.png"), 0, 0), rgb(paint(320), 120, 160));
        pause(400); // the lifted icon comes down

        press(200, 260); // a drag is no tap
        drag(190, 260);
        drag(50, 260);
        release(50, 260);
        assertEquals(4 - 150, slider.getX());
        assertEquals(3, canvas.mCurrentGun.getGunNo());
        assertEquals(4 - 150 + 6 * 40, canvas.mHSliderItem[6].getX());

        press(50, 260); // right past the start snaps back to it
        drag(60, 260);
        drag(260, 260);
        release(260, 260);
        assertEquals(4, slider.getX());
        assertEquals(4, canvas.mHSliderItem[0].getX());

        key(-2);
        key(-2); // down to the slider row
        key(-3); // left from the first icon wraps to the last: the row's end at the right edge
        assertEquals(240 - 11 * 40, slider.getX());
        press(200, 260);
        drag(190, 260);
        drag(100, 260);
        release(100, 260);
        assertEquals(240 - 11 * 40, slider.getX());
        key(-4); // right from the last icon wraps to the first: the row back at its start
        assertEquals(4, slider.getX());
        press(200, 260);
        drag(190, 260);
        drag(100, 260);
        release(100, 260);
        assertEquals(4 - 100, slider.getX());

        for (int i = 0; i < 6; i++) { // left only while the row still reaches past the right edge
            press(230, 260);
            drag(220, 260);
            drag(130, 260);
            release(130, 260);
        }
        assertTrue(HSliderContainer.mEndX <= 240 && HSliderContainer.mEndX > 240 - 100);
    }
}
