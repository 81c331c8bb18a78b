/*
 * Drops ingredient sprites from above the screen, moves them down each tick, and checks them
 * against the top piece of the burger stack. `update` is the per-tick entry point: it spawns a new
 * recipe on a timer, moves or removes each one, and then runs the collision check. A recipe that
 * lands near the middle of the stack becomes a new `Burger` on top, and that `Burger` also becomes
 * the target for later checks. A recipe that falls past the bottom can lower `Result.tip`.
 * `update` and `paint` are synchronized on this object, so drawing never walks `reVector` while it
 * is being changed.
 */
package com.torsato.main;

import com.torsato.app.App;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class RecipeContainer {

    private Random random = new Random();
    private Burger burger;
    private final BurgerContainer burgerContainer;
    public static final int randomX[] = {10, 30, 50, 70, 90, 110, 130, 150, 170};
    private final int y = -100;
    private final Vector reVector = new Vector();
    private Thread thread = null;
    private int collide;

    public RecipeContainer(Burger burger, BurgerContainer burgerContainer) {
        this.burger = burger;
        this.burgerContainer = burgerContainer;
    }

    /**
     * The image index and the x column come from two separate random draws, so any ingredient can
     * fall in any of the nine columns; the index is also passed on as the recipe id.
     */
    private Recipe addReceipe() {
        int Index = random.nextInt(randomX.length);
        return new Recipe(NewOrder.img_Recipe[Index], randomX[random.nextInt(randomX.length)], y, Index); // y=-100
    }

    private void addElement(Recipe element) {
        reVector.addElement(element);
    }

    private void checkCollisionWithBurger() {
        for (int i = 0; i < reVector.size(); i++) {
            Recipe recipe = ((Recipe) reVector.elementAt(i));
            if (recipe.sprite.collidesWith(burger.sprite, true)) {
                // The recipe counts as landed only once the stack top is at or below 35 px above
                // the recipe's bottom edge; for example, with y 300 and height 50 this needs a
                // burger y of at least 315.
                if (burger.getY() >= recipe.getY() + recipe.getHeight() - 35) {
                    // A recipe lying wholly left (side 0) or wholly right (side 1) of the burger's
                    // centre is marked to slide off and keeps falling; only one that overlaps the
                    // centre is stacked.
                    if ((recipe.getX() + recipe.getWidth()) < (burger.getCenterX())) {
                        collide = 0;
                        recipe.setCollide(true, collide);
                        continue;
                    } else if (recipe.getX() > burger.getCenterX()) {
                        collide = 1;
                        recipe.setCollide(true, collide);
                        continue;
                    }
                    if (!recipe.getCollide()) {
                        // The `burger` field is replaced by the new top piece, which sits at the
                        // old top's x and the recipe's y, so the next landing is measured against
                        // it.
                        burger = new Burger(recipe.getImage(), App.recipeName[recipe.getId()], burger.getX(), recipe.getY(), recipe.getId());
                        // When the stack holds only the base, the first piece is placed 10 px
                        // lower.
                        if (burgerContainer.vector.size() == 1) {
                            burger.setY(burger.getY() + 10);
                        }
                        burgerContainer.addElement(burger);

                        // Free Memory for Collision Object; the next recipe shifts into place i.
                        reVector.removeElement(recipe);
                        i--;
                    }
                }
            }
        }
    }
    /**
     * This starts above 30, so the first `update` spawns at once; after that, a spawn happens once
     * every 32 calls, because the counter must count up from 0 to 31 first.
     */
    int counter=60;
    
    public synchronized void update() {
        if (counter++ > 30) {
            counter = 0;
            addElement(addReceipe());
            Runtime.getRuntime().gc();
        }
        for (int i = 0; i < reVector.size(); i++) {
            Recipe recipe = ((Recipe) reVector.elementAt(i));
            // Below y 400 the recipe has been missed. Missing an ingredient that is still needed,
            // or the top piece once every item is done, costs one tip point, never going below 0.
            if (recipe.getY() > 400) {
                for (int j = 0; j < Result.vector.size(); j++) { // Vegetable Overflow
                    Result result = (Result) Result.vector.elementAt(j);
                    // The `break` limits a missed recipe to at most one tip deduction.
                    if (recipe.getId() == result.getId() && result.getItems() > 0) {
                        if (Result.tip > 0) {
                            Result.tip--;
                        }
                        break;
                    } else {
                        if (recipe.getId() == App.recipeName.length - 1 && Result.Total_No_of_Item_Value <= 0) {
                            if (Result.tip > 0) {
                                Result.tip--;
                            }
                            break;
                        }

                    }
                }
                reVector.removeElement(recipe);
                i--;
            } else {
                // Recipes fall 5 px per tick; those marked by a side collision also play their
                // slide-off animation.
                recipe.setY(recipe.getY() + 5);
                if (recipe.getCollide()) {
                    recipe.startAnimation(recipe.getCollisionSide());
                }
            }
        }
        checkCollisionWithBurger();
    }

    public synchronized void paint(Graphics g) {
        for (int i = 0; i < reVector.size(); i++) {
            ((Recipe) reVector.elementAt(i)).paint(g);
        }
    }
}
