/*
 * Returns a copy of src rotated by angle degrees about its centre, at the same size. It samples
 * the nearest source pixel in 8.8 fixed-point and clamps coordinates outside the image to the
 * nearest edge pixel.
 */
package com.torsato.main;

import javax.microedition.lcdui.Image;

public class RotateImage {
    public static Image rotateImage(Image src, float angle) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] image = new int[width * height];
        src.getRGB(image, 0, width, 0, 0, width, height);
        int[] dstArray = new int[width * height];

        double rads = angle * Math.PI / 180.0f;
        float sa = (float) Math.sin(rads);
        float ca = (float) Math.cos(rads);
        // Sine and cosine are scaled by 256, so each step adds a fixed-point delta and >> 8 yields
        // whole pixels.
        int isa = (int) (sa * 256.0f);
        int ica = (int) (ca * 256.0f);

        int my = -(height >> 1);
        for (int i = 0; i < height; i++) {
            int wpos = i * width;
            // Calculate first point of the scanline
            int xacc = my * isa - (width >> 1) * ica + (width >> 1 << 8);
            int yacc = my * ica + (width >> 1) * isa + (height >> 1 << 8);
            for (int j = 0; j < width; j++) {
                int imagex = (xacc >> 8);
                int imagey = (yacc >> 8);
                if (imagex < 0)
                    imagex = 0;
                if (imagey < 0)
                    imagey = 0;
                if (imagex > width - 1)
                    imagex = width - 1;
                if (imagey > height - 1)
                    imagey = height - 1;
                dstArray[wpos++] = image[imagex + imagey * width];
                xacc += ica;
                yacc -= isa;
            }
            my++;
        }

        return Image.createRGBImage(dstArray, width, height, true);
    }
}
