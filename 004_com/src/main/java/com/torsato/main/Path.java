/*
 * Wraps one track segment image in a Sprite, together with a position and a sequence number. The
 * container moves the segment with setY, and paint copies the stored coordinates into the sprite.
 */
package com.torsato.main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Path {
    private Sprite sprite_Path;
    private Image path;
    private int x, y, path_no;

    public Path(Image path, int path_no) {
        this.path = path;
        this.path_no = path_no;
        sprite_Path = new Sprite(path);
    }

    public void paint(Graphics g) {
        // The sprite is drawn before its position is updated, so a changed y appears on the
        // following frame.
        sprite_Path.paint(g);
        sprite_Path.setPosition(getX(), getY());
    }

    public Image getPathImage() {
        return path;
    }

    public void setPathImage(Image path) {
        this.path = path;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        if (sprite_Path != null) {
            // The argument is ignored, and the segment is centred on a 240-pixel-wide screen: a
            // 100-pixel-wide sprite gets x = (240 - 100) / 2 = 70.
            this.x = (240 - sprite_Path.getWidth()) / 2;
        }
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getPath_no() {
        return path_no;
    }

    public void setPath_no(int path_no) {
        this.path_no = path_no;
    }

    public int getWidth() {
        return sprite_Path.getWidth();
    }

    public int getHeight() {
        return sprite_Path.getHeight();
    }

    public Sprite getSprite() {
        return sprite_Path;
    }
}
