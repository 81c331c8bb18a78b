package com.torsato.utill;

import javax.microedition.lcdui.Image;

/**
 * Scales an image by mixing, for each target pixel, the source pixels that fall inside it. The
 * colour of each source pixel counts by its alpha, so transparent pixels do not tint the edge.
 */
public class PixelMixingScaler {

    public static Image scaleImage(Image source, int width, int height) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] input = new int[sourceWidth * sourceHeight];
        source.getRGB(input, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] output = new int[width * height];

        for (int y = 0; y < height; y++) {
            // Source rows [top, bottom) fall in target row y; at least one when enlarging.
            int top = y * sourceHeight / height;
            int bottom = Math.max(top + 1, (y + 1) * sourceHeight / height);
            for (int x = 0; x < width; x++) {
                int left = x * sourceWidth / width;
                int right = Math.max(left + 1, (x + 1) * sourceWidth / width);
                long alpha = 0, red = 0, green = 0, blue = 0;
                for (int sy = top; sy < bottom; sy++) {
                    for (int sx = left; sx < right; sx++) {
                        int pixel = input[sy * sourceWidth + sx];
                        int a = (pixel >>> 24) & 0xff;
                        alpha += a;
                        red += a * ((pixel >> 16) & 0xff);
                        green += a * ((pixel >> 8) & 0xff);
                        blue += a * (pixel & 0xff);
                    }
                }
                int count = (bottom - top) * (right - left);
                if (alpha > 0) {
                    output[y * width + x] = (int) (alpha / count) << 24 | (int) (red / alpha) << 16
                            | (int) (green / alpha) << 8 | (int) (blue / alpha);
                }
            }
        }
        return Image.createRGBImage(output, width, height, true);
    }
}
