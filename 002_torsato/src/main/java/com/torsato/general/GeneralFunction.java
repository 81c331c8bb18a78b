/*
 * Static helpers for a Java ME app that load bundled images, pause the calling thread and vibrate,
 * using the shared DISPLAY field, which must be set before startVibrate runs.
 */
package com.torsato.general;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

public class GeneralFunction {

    public static Display DISPLAY;

    public static Image createImage(String imagepath) {
        Image tempimg = null;
        try {
            // The leading slash makes the path resolve from the resource root; an IOException
            // leaves null as the result.
            tempimg = Image.createImage("/" + imagepath);
        } catch (IOException ex) {
            System.out.println(" Image Path Is Not Valid : " + imagepath);
        }
        return tempimg;
    }

    public static void sleepThread(int timeInMs) {
        try {
            Thread.sleep(timeInMs);
        } catch (InterruptedException ex) {
            System.out.println("Interrupted Exception");
        }

    }

    public static void startVibrate(int timeInMs) {
        DISPLAY.vibrate(timeInMs);
    }
}
