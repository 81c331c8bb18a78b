package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class SliderSaveTest {

    @Test
    public void tappingAnIconPicksItsSoundDraggingScrollsAndSaveWritesIt() throws Exception {
        final MainCanvas canvas = Lights001.openLights();
        int y = canvas.mHSliderItem[0].getY() + 20;
        tap(Lights001.icon(2), y);
        waitFor("sound 2", new Check() {
            public boolean ok() {
                return canvas.mCurrentGun.getGunNo() == 2;
            }
        });
        pause(400);

        press(Lights001.icon(4), y); // a drag is no tap
        drag(Lights001.icon(4) - 10, y);
        drag(Lights001.icon(4) - 100, y);
        release(Lights001.icon(4) - 100, y);
        assertEquals(4 - 100, canvas.mHSliderContainer.getX());
        assertEquals(2, canvas.mCurrentGun.getGunNo());

        key(-2);
        key(-2); // down to the slider row
        key(-3); // left from the first icon wraps to the last: the row at its end
        assertEquals(240 - 11 * 40 - 70, canvas.mHSliderContainer.getX());
        press(Lights001.icon(4), y);
        drag(Lights001.icon(4) - 10, y);
        drag(Lights001.icon(4) - 100, y);
        release(Lights001.icon(4) - 100, y);
        assertEquals(240 - 11 * 40 - 70, canvas.mHSliderContainer.getX());
        key(-4); // right from the last icon wraps to the first: the row back at its start
        press(Lights001.icon(4), y);
        drag(Lights001.icon(4) - 10, y);
        drag(Lights001.icon(4) - 100, y);
        release(Lights001.icon(4) - 100, y);
        assertEquals(4 - 100, canvas.mHSliderContainer.getX());

        File saved = new File(FILES, "c/Desert Eagle.wav");
        saved.delete();
        Lights001.upper(0);
        Alert alert = waitForScreen(Alert.class);
        assertEquals("Desert Eagle.wav saved to tones", alert.getString());
        assertArrayEquals(resource("/sound/2.wav"), Files.readAllBytes(saved.toPath()));
    }
}
