/*
 * Tracks the current order as one `Result` per ingredient, with its remaining count, plus static
 * totals shared by every screen: items still needed, earned price, tip percent, and the list of
 * results. The constructor adds each result's count to the total. Each `setItems` call with a
 * non-negative value counts one delivered item, adds its price and raises the tip; a negative
 * value lowers the tip instead. `drawResult` paints the HUD every frame and, once `isResult` is
 * set, stops the game loop and shows the pass or fail screen. `pointerPressed` then moves to the
 * next order, and `freeElement` must clear the static state first so the totals do not carry over.
 */
package com.torsato.main;

import com.torsato.app.App;
import com.torsato.utill.DataStore;
import com.torsato.utill.PixelMixingScaler;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Result {

    private static final Image img_UpperStrip = App.createImage("main/strip.png");
    private static final Image img_Tip = App.createImage("main/sidebar.png");
    private static final Image img_Circle = App.createImage("main/circle.png");
    private static final Image img_Done = App.createImage("main/done.png");
    private static final Image img_OrderFailed = App.createImage("main/failed.png");
    private static final Image img_OrderUp = App.createImage("main/pass.png");
    static boolean isResult;
    private Image recipe;
    private int id;
    private int items;
    private int item_temp;
    private String name;
    /**
     * The sum of all remaining counts; the order has passed when this is zero or below.
     */
    static int Total_No_of_Item_Value = 0;
    static float price = 0f;
    static int tip = 0;
    static Vector vector = new Vector();

    public Result(Image recipe, int id, int items, String name) {
        this.recipe = PixelMixingScaler.scaleImage(recipe, 25, 20);
        this.id = id;
        this.items = items;
        // The starting count is kept, because `items` goes down during play and the bill is worked
        // out from the original amount.
        item_temp = items;
        this.name = name;
        Total_No_of_Item_Value += items;
        System.out.println("Total " + Result.Total_No_of_Item_Value);
    }

    public static void drawResult(Graphics g) {

        int x = 0;

        g.drawImage(img_UpperStrip, 0, 0, 0);

        g.drawImage(img_Tip, 0, 3, 0);

        g.setFont(App.small);
        g.setColor(0xffffff);
        g.drawString("  $" + price, 0, 6, 0);

        g.drawImage(img_Tip, 0, img_Tip.getHeight() + 4, 0);
        g.drawString("  " + getTip() + "% tip", 0, img_Tip.getHeight() + 6, 0);

        for (int i = 0; i < vector.size(); i++) {
            Result result = (Result) vector.elementAt(i);
            // Icons are laid out from x 60, each step being the icon width plus 5; an icon 25 wide
            // gives x 60, 90, 120.
            x = 60 + (5 + result.getWidth()) * i;
            g.drawImage(result.getRecipe(), x, 5, 0);

            g.drawImage(img_Circle, x, result.getHeight() + 5, 0);
            g.setFont(App.small);
            g.setColor(0xffffff);
            // Shows the remaining count while any are left, otherwise a done mark.
            if (result.getItems() > 0) {
                g.drawString("" + result.getItems(), x + 10, result.getHeight() + 10, 0);
            } else {
                g.drawImage(img_Done, x + 5, result.getHeight() + 5, 0);
            }
        }
        if (isResult) {
            // Clearing `THREAD_STATUS` ends the `TwistCanvas` loop, and it is also what lets
            // `pointerPressed` act.
            App.THREAD_STATUS = false;
            int image_x = (App.SCREEN_WITDH - img_OrderFailed.getWidth()) / 2;
            int image_y = (400 - img_OrderFailed.getHeight()) / 2;

            if (Result.Total_No_of_Item_Value <= 0) {
                System.out.println("Order Pass");
                g.drawImage(img_OrderUp, 0, 0, 0); // Order Success
                g.setFont(App.medium);
                g.setColor(0x0000ff);
                g.drawString("$" + getString(price) + "  " + NewOrder.burger_name, 39, 110, 0);
                g.setFont(App.small);

                int count_x = 145;
                for (int i = 0; i < vector.size(); i++) {
                    Result result = (Result) vector.elementAt(i);
                    // The line price is the unit price times the original count, so 3 of an item
                    // at 0.5 gives 1.5.
                    float item_priz = App.RECIPE_PRICE[result.getId()] * result.item_temp;

                    g.drawString("$" + item_priz, 39, count_x + i * 24, 0);
                    g.drawString("- " + result.item_temp + " x " + result.getName(), 80, count_x + i * 24, 0);
                }
                // The tip is a percentage of the price: a price of 20 with a tip of 5 gives 1.0.
                float tip_percent = (price / 100) * getTip();
                g.drawString("Tip     $" + getString(tip_percent), 39, 312, 0);

                g.drawString("Total   $" + getString(price + tip_percent), 39, 337, 0);
            } else {
                g.drawImage(img_OrderFailed, image_x, image_y, 0); // Order Failed
            }
        }
    }

    /**
     * Cuts the float's text to its first four characters when it is longer than five: "12.345"
     * becomes "12.3", while "12.34" stays as it is.
     */
    private static String getString(float value) {
        String temp = String.valueOf(value);
        if (temp.length() > 5) {
            temp = temp.substring(0, 4);
        }
        return temp;
    }

    /**
     * The touch position is ignored; the press only counts once the game loop has stopped, and it
     * advances and stores the order number only when the order passed.
     */
    public static void pointerPressed(int x, int y) {
        if (!App.THREAD_STATUS) {
            if (Result.Total_No_of_Item_Value <= 0) {
                NewOrder.mOrderNumber++;
                DataStore.writeData("order", String.valueOf(NewOrder.mOrderNumber));
            }
            Result.freeElement();
            TwistMidlet.mMidlet.getDisplay().setCurrent(new NewOrder());
        }
    }

    /**
     * Resets every static order field, so the next order starts from zero.
     */
    public static void freeElement() {
        isResult = false;
        Total_No_of_Item_Value = 0;
        price = 0f;
        tip = 0;
        vector.removeAllElements();
    }

    public Image getRecipe() {
        return recipe;
    }

    public void setRecipe(Image recipe) {
        this.recipe = recipe;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItems() {
        return items;
    }

    /**
     * The value passed is stored, but the total always drops by exactly one per non-negative call;
     * a negative call leaves `items` unchanged.
     */
    public void setItems(int items) {

        if (items >= 0) {
            Total_No_of_Item_Value--;
            System.out.println("tota " + Total_No_of_Item_Value);
            this.items = items;
            price += App.RECIPE_PRICE[id];
            setTip(getTip() + 1);
        }
        if (items < 0) {
            setTip(getTip() - 1);
            if (Setting.isViberation) {
                App.startViberation(50);
            }
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return recipe.getWidth();
    }

    public int getHeight() {
        return recipe.getHeight();
    }

    /**
     * Negative values are ignored, so lowering the tip through this method stops at 0.
     */
    public static void setTip(int atip) {
        if (atip >= 0) {
            tip = atip;
        }
    }

    /**
     * Clamps `tip` to 0 first, because other code writes the static field directly.
     */
    public static int getTip() {
        if (tip < 0) {
            tip = 0;
        }
        return tip;
    }
}
