/*
 * Drops ingredient pieces from random columns above the screen, moves them down on each update,
 * and checks them against the burger. A piece that lands across the burger's centre becomes the
 * new top Burger and is handed to BurgerContainer; a piece that hits either edge starts its flip
 * animation and keeps falling. Pieces that fall off the bottom are removed and may lower the
 * shared Result.tip. update and paint are synchronized on the container, so the piece list does
 * not change during a paint that takes the same lock.
 */
package com.torsato.main;

import com.torsato.app.App;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class RecipeContainer
{

    private Random random = new Random();
    /**
     * This field is replaced by each caught piece, so collisions are tested against the top of the
     * stack.
     */
    private Burger burger; //current CANVAS BURGER
    private final BurgerContainer burgerContainer;
    /**
     * Column x positions for new pieces.
     */
    public static final int[] randomX = new int[]
    {
        10, 30, 50, 70, 90, 110, 130, 150, 170
    };
    /**
     * Pieces start 100 pixels above the top edge.
     */
    private final int y = -100;
    private final Vector reVector = new Vector();
    private Thread thread = null;
    private int collide;
    /**
     * Starts above 30, so the first update spawns a piece at once.
     */
    int counter = 60;

    


    public RecipeContainer(Burger burger, BurgerContainer burgerContainer)
    {
        this.burger = burger;
        this.burgerContainer = burgerContainer;
        
    }


    /**
     * The image and id come from one random index and the column from a separate draw; because the
     * index range is randomX.length, pieces use recipe ids 0 to 8.
     */
    private Recipe addReceipe()
    {

        int num = random.nextInt(randomX.length);

        return new Recipe(NewOrder.img_Recipe[num], randomX[random.nextInt(randomX.length)], y, num);
    }

    private void addElement(Recipe recipe)
    {
        reVector.addElement(recipe);
    }

    private void checkCollisionWithBurger() {
        
        for (int i = 0; i < reVector.size(); i++)
        {
            Recipe recipe = (Recipe) reVector.elementAt(i);
            
            // Requires a pixel-level sprite overlap, with the burger's y at or below the piece's
            // bottom minus 35, so a piece counts only once it is nearly resting on top.
            if (recipe.sprite.collidesWith(burger.sprite, true)
                    && burger.getY() >= recipe.getY() + recipe.getHeight() - 35) {

                // A piece lying wholly left of the burger's centre x hits the left edge, and one
                // starting right of the centre hits the right edge; otherwise the piece straddles
                // the centre and is caught, unless it has already hit an edge.
                if (recipe.getX() + recipe.getWidth() < burger.getCenterX()) 
                {
                    collide = Recipe.LEFT_COLLISION;
                    recipe.setCollide(true, collide);

                } else if (recipe.getX() > burger.getCenterX()) 
                {
                    collide = Recipe.RIGHT_COLLISION;
                    recipe.setCollide(true, collide);

                } else if (!recipe.getCollide())
                {
                    // The caught piece becomes a Burger at the burger's x and the piece's y, and
                    // replaces the field, so the next piece is tested against it.
                    burger = new Burger(
                            recipe.getImage(), App.recipeName[recipe.getId()],burger.getX(), recipe.getY(),recipe.getId());

                    // When the container holds exactly one element, the new layer is pushed 10
                    // pixels lower.
                    if (burgerContainer.vector.size() == 1)
                    {
                        burger.setY(burger.getY() + 10);
                    }

                    burgerContainer.addElement(burger);
                    // The next element shifts into place i, so i steps back to check it too.
                    reVector.removeElement(recipe);
                    i--;
                }
            }
        }
        
    }

    /**
     * Runs one frame: spawns a piece every 32 calls, moves or removes each piece, then tests for
     * catches.
     */
    public synchronized void update()
    {
        

        if (counter++ > 30)
        {
            counter = 0;
            addElement(addReceipe());
            // Requests garbage collection after each spawn.
            Runtime.getRuntime().gc();
        }

        for (int i = 0; i < reVector.size(); i++)
        {
            Recipe r1 = (Recipe) reVector.elementAt(i);
            // A piece falling past 320 costs one tip point if the order still needs it, or if it
            // is the top piece once every item is done. The tip never drops below 0.
            if (r1.getY() > App.SCREEN_HEIGHT)
            {
                // The loop stops at the first entry that meets either rule, so a piece costs at
                // most one point.
                for (int j = 0; j < Result.vector.size(); j++)
                {
                    Result result = (Result) Result.vector.elementAt(j);
                    if (r1.getId() == result.getId() && result.getItems() > 0)
                    {
                        if (Result.tip > 0)
                        {
                            Result.tip--;
                        }
                        break;
                    }
                    else if (r1.getId() == App.recipeName.length - 1 && Result.Total_No_of_Item_Value <= 0)
                    {
                        if (Result.tip > 0)
                        {
                            Result.tip--;
                        }
                        break;
                    }
                }
                reVector.removeElement(r1);
                // Removal shifts the next piece into index i, so i steps back to visit it.
                i--;
            }
            else
            {
                // Pieces fall 5 pixels per update, and a piece that hit an edge also advances its
                // flip animation.
                r1.setY(r1.getY() + 5);
                if (r1.getCollide())
                {
                    r1.startAnimation(r1.getCollisionSide());
                }

            }
        }
        // Runs after the move, so catches use this frame's positions.
        checkCollisionWithBurger();
    }

    public synchronized void paint(Graphics g)
    {
        for (int i = 0; i < reVector.size(); i++)
        {
            Recipe r = (Recipe) reVector.elementAt(i);
            r.paint(g);
        }
    }
}
