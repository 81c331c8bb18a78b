/*
 * Represents a falling ingredient piece: an image wrapped in a single-frame Sprite, with its own
 * x, y and recipe id. The x and y fields hold the position and are copied to the sprite only in
 * the constructor and after each paint, so a move shows on the next frame. When RecipeContainer
 * marks a piece as having hit a side of the burger, startAnimation is called on each update to
 * flip the piece and swap in numbered frame images.
 */
package com.torsato.main;

import com.torsato.app.App;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Recipe
{

    private Image image;
    public Sprite sprite;
    private int x, y, id;
    private boolean collide;

    static final int LEFT_COLLISION = 0;
    static final int RIGHT_COLLISION = 1;
    private int collideSide;


    /**
     * id indexes App.recipeName and NewOrder.img_Recipe.
     */
    public Recipe(Image image, int x, int y, int id)
    {
        this.image = image;
        this.x = x;
        this.y = y;
        this.id = id;

        // The frame size equals the image size, so the sprite has one frame.
        sprite = new Sprite(image, image.getWidth(), image.getHeight());
        sprite.setPosition(getX(), getY());
    }

    public void paint(Graphics g)
    {
        sprite.paint(g);
        // The position is synced after drawing, so a setX or setY takes effect on the following
        // paint.
        sprite.setPosition(getX(), getY()); 
    }

    public void setX(int x)
    {
        this.x = x;
    }

    public int getX()
    {
        return x;
    }

    public Image getImage()
    {
        return image;
    }

    public void setImage(Image image)
    {
        this.image = image;
        // Resizes the sprite's frame to the new image; getWidth and getHeight follow the new image
        // as well.
        sprite.setImage(image, image.getWidth(), image.getHeight());
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setY(int y)
    {
        this.y = y;
    }

    public int getY()
    {
        return y;
    }

    /**
     * side is LEFT_COLLISION or RIGHT_COLLISION and picks the direction in which startAnimation
     * runs.
     */
    public void setCollide(boolean collide, int collideSide)
    {
        this.collide = collide;
        this.collideSide = collideSide;

    }

    public boolean getCollide()
    {
        return collide;
    }

    public int getCollisionSide()
    {
        return collideSide;
    }

    /**
     * Frame counter and orientation flag for startAnimation; both keep their values between calls.
     */
    private int counter = 0;
    private boolean state = true;

    /**
     * For side 0, the counter rises on each call while the piece is upright; on reaching 4 the
     * sprite is flipped and the counter is set to 3. While flipped it falls, and on reaching 0 the
     * sprite turns back and the counter is set to 1. Side 1 runs the same cycle in the opposite
     * order.
     */
    public void startAnimation(int side)
    {
        switch (side)
        {
            case 0:
                if (state && counter++ >= 4)
                {
                    counter = 3;
                    sprite.setTransform(Sprite.TRANS_MIRROR_ROT180);
                    // The flip turns the image upside down about the sprite's reference pixel, so
                    // y is shifted by the height to keep the piece over the same area.
                    sprite.setPosition(sprite.getX(), sprite.getY() + sprite.getHeight());
                    state = false;
                }
                if (!state && counter-- <= 0)
                {
                    counter = 1;
                    sprite.setTransform(Sprite.TRANS_NONE);
                    sprite.setPosition(sprite.getX(), sprite.getY() - sprite.getHeight());
                    state = true;
                }
                break;

            case 1:
                if (state && counter-- <= 0)
                {
                    counter = 1;
                    sprite.setTransform(Sprite.TRANS_MIRROR_ROT180);
                    sprite.setPosition(sprite.getX(), sprite.getY() + sprite.getHeight());
                    state = false;
                }
                if (!state && counter++ >= 4)
                {
                    counter = 3;
                    sprite.setTransform(Sprite.TRANS_NONE);
                    sprite.setPosition(sprite.getX(), sprite.getY() - sprite.getHeight());
                    state = true;
                }
                break;
        }

        // An image named by the recipe and the current counter is loaded on every call and becomes
        // the sprite image.
        setImage(App.createImage("anim/"
                + App.recipeName[getId()] + "/" + getCounter() + ".png"));

    }

    public int getCounter()
    {
        return counter;
    }

    /**
     * Sizes come from the current image, which setImage changes during the animation.
     */
    public int getWidth()
    {
        return image.getWidth();
    }

    public int getHeight()
    {
        return image.getHeight();
    }
}
