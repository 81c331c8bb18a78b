/*
 * Stand-in for the banner ad SDK's Banner: a plain blank image, no ad content.
 */
package torvozo.java.mobile;

import javax.microedition.lcdui.Image;

public class Banner {

    private final Image item;

    Banner(int width, int height) {
        item = Image.createImage(width, height);
    }

    public Object getItem() {
        return item;
    }

    public String getType() {
        return "image";
    }
}
