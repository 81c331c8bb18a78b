/*
 * Keeps the scrolling track as a vector of Path segments stacked upward. Each update moves them
 * down 4 pixels, drops those past y 400, and appends the next numbered segment once the top one
 * comes near view. It also owns the ball and a touch strip at the bottom: a press inside the strip
 * starts steering, a drag shifts the ball by the finger's change in x, and release stops steering.
 * isCollision holds whether the ball overlaps any segment, as measured at the start of update.
 */
package com.torsato.main;

import com.torsato.app.App;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class PathContainer {

    /**
     * Ordered from the lowest, oldest segment at index 0 to the highest, newest one last.
     */
    private final Vector vector_path = new Vector();
    private final Ball ball;
    private final Image img_ControlBg;
    private final Image img_Left, img_Right, img_TouchText;
    private final int mControlY = 300;
    private int pointerX;
    public boolean isCollision = true;
    private boolean isPointerStatus;

    public PathContainer() {
        Image temp = App.createImage("path/ball.png");
        ball = new Ball(temp, (240 - temp.getWidth()) / 2, 250);
        img_ControlBg = App.createImage("strip.png");
        img_Left = App.createImage("left.png");
        img_TouchText = App.createImage("text.png");
        // The right arrow is the left arrow image rotated 180 degrees.
        img_Right = Image.createImage(img_Left, 0, 0, img_Left.getWidth(), img_Left.getHeight(), Sprite.TRANS_ROT180);
    }

    public void addElement(Path path) {

        // The first segment keeps its own y. Each later one sits directly on top of the current
        // last: a top at y -20 and a 80-high new segment give y -100.
        if (!vector_path.isEmpty()) {
            Path p = (Path) vector_path.lastElement();
            path.setY(p.getY() - path.getHeight());
            path.getSprite().setPosition(path.getX(), path.getY());
        }
        vector_path.addElement(path);
    }

    public void removeFirstElement() {
        vector_path.removeElementAt(0);
    }

    public boolean checkCollision() {
        for (int i = 0; i < vector_path.size(); i++) {
            Path p = (Path) vector_path.elementAt(i);
            // Pixel-level test against the ball image placed half its width to the right of the
            // ball's x.
            if (p.getSprite().collidesWith(ball.getImage(), ball.getX() + ball.getImage().getWidth() / 2, ball.getY(), true)) {
                return true;
            }
        }
        return false;
    }

    public void update() {
        // Checked before moving, so the result reflects the previous frame's positions.
        isCollision = checkCollision();
        for (int i = 0; i < vector_path.size(); i++) {
            Path p = (Path) vector_path.elementAt(i);
            p.setY(p.getY() + 4);
            if (p.getY() > 400) {
                // Removes index 0, which is this segment only because the lowest segment is stored
                // first.
                removeFirstElement();
                // The rest shifted down one place: the next segment is now at i.
                i--;
            }
        }
        // lastElement needs at least one segment left in the vector.
        Path last = (Path) vector_path.lastElement();
        if (last.getY() > -50) {
            if (last.getPath_no() < 57) {
                // The image is named by the top segment's number, and the new segment carries that
                // number plus one: a top numbered 5 loads path/5.png and becomes number 6.
                Path newPath = new Path(App.createImage("path/" + last.getPath_no() + ".png"), last.getPath_no() + 1);
                addElement(newPath);
            } else {
                // After number 57 no further segments are added and isCollision is forced false.
                isCollision = false;
            }
        }
    }

    public void paint(Graphics g) {
        for (int i = 0; i < vector_path.size(); i++) {
            Path p = (Path) vector_path.elementAt(i);
            p.paint(g);
        }
        ball.paint(g);
        g.drawImage(img_ControlBg, 0, mControlY, 0);
        g.drawImage(img_TouchText, (240 - img_TouchText.getWidth()) / 2, mControlY + (img_ControlBg.getHeight() - img_TouchText.getHeight()) / 2, 0);
        g.drawImage(img_Right, 0, mControlY + (img_ControlBg.getHeight() - img_Left.getHeight()) / 2, 0);
        g.drawImage(img_Left, 240 - img_Left.getWidth(), mControlY + (img_ControlBg.getHeight() - img_Left.getHeight()) / 2, 0);
    }

    public boolean pointerPressed(int x, int y) {
        // Recorded even for presses outside the strip.
        pointerX = x;
        // Only a press strictly inside the strip's vertical bounds starts steering.
        if (y > mControlY && y < mControlY + img_ControlBg.getHeight()) {
            isPointerStatus = true;
            return true;
        }
        return false;
    }

    public void pointerDragged(int x, int y) {
        if (isPointerStatus) {
            // A ball at x 100 dragged from pointer x 50 to 62 moves to 112.
            ball.setX(ball.getX() + x - pointerX);
            pointerX = x;
        }
    }

    public void pointerReleased(int x, int y) {
        isPointerStatus = false;
    }
}
