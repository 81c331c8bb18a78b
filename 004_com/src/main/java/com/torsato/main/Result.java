/*
 * Each instance is one ingredient line of the current order, while static fields hold state for
 * the whole order: the remaining item total, earned price, tip percent, the list of lines and the
 * result flag. NewOrder creates the lines, and setItems takes a line's new count, where zero or
 * more counts as one catch and a negative value costs a tip point. drawResult paints the top strip
 * with price, tip and per-line counts; once isResult is set, it clears the game thread flag and
 * shows either the pass summary or the failed image. A touch after that starts a new order through
 * pointerPressed, and freeElement resets all static state before the next order adds its lines.
 */
package com.torsato.main;

import com.torsato.app.App;
import com.torsato.utill.DataStore;
import com.torsato.utill.PixelMixingScaler;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Result
{

    /**
     * Images are loaded once, when the class is initialised, and shared by every instance.
     */
    private static final Image img_UpperStrip = App.createImage("main/strip.png");
    private static final Image img_Tip = App.createImage("main/sidebar.png");
    private static final Image img_Circle = App.createImage("main/circle.png");
    private static final Image img_Done = App.createImage("main/done.png");
    private static final Image img_OrderFailed = App.createImage("main/failed.png");
    private static final Image img_OrderUp = App.createImage("main/pass.png");
    /**
     * When set, drawResult shows the final pass or fail overlay.
     */
    static boolean isResult;
    private Image recipe;
    private int id;
    private int items;
    /**
     * Keeps the ordered count for the pass summary after items has been counted down.
     */
    private int item_temp;
    private String name;
    /**
     * Sum of the items still needed across all lines; zero or less means the order is complete.
     */
    static int Total_No_of_Item_Value = 0;
    static float price = 0;
    static int tip = 0;
    static Vector vector = new Vector();

    public Result(Image recipe, int id, int items, String name)
    {
        // The recipe image is scaled with arguments 25 and 20 for the strip icon.
        this.recipe = PixelMixingScaler.scaleImage(recipe, 25, 20);
        this.id = id;
        this.items = items;
        this.item_temp = items;
        this.name = name;
        // Every new line adds to this static total, so freeElement must reset it between orders.
        Total_No_of_Item_Value += items;

        System.out.println("Total " + Total_No_of_Item_Value);


    }

    public static void drawResult(Graphics g)
    {

        int x = 0;

        g.drawImage(img_UpperStrip, 0, 0, Graphics.LEFT | Graphics.TOP);

        g.drawImage(img_Tip, 0, 3, Graphics.LEFT | Graphics.TOP);

        g.setFont(App.small);
        g.setColor(0xffffff);
        // The price is printed here as raw float text, while the summary shortens it with
        // getString.
        g.drawString("  $" + price, 0, 6, Graphics.LEFT | Graphics.TOP);
        g.drawImage(img_Tip, 0, img_Tip.getHeight() + 4, Graphics.LEFT | Graphics.TOP);
        g.drawString("  " + getTip() + "% tip", 0, img_Tip.getHeight() + 6, Graphics.LEFT | Graphics.TOP);

        for (int i = 0; i < vector.size(); i++)
        {
            Result r = (Result) vector.elementAt(i);

            // Icons are spaced by icon width plus 5 from x 60, e.g. with 25-pixel icons the third
            // starts at 60 + 30 * 2 = 120.
            x = 60 + (r.getWidth() + 5) * i;

            g.drawImage(r.getRecipe(), x, 5, Graphics.LEFT | Graphics.TOP);
            g.drawImage(img_Circle, x, r.getHeight() + 5, Graphics.LEFT | Graphics.TOP);

            g.setFont(App.small);
            g.setColor(0xffffff);

            // Shows the remaining count, or a done mark once the count is zero or below.
            if (r.getItems() > 0)
            {
                g.drawString("" + r.getItems(), x + 10, r.getHeight() + 10, Graphics.LEFT | Graphics.TOP);
            }
            else
            {
                g.drawImage(img_Done, x + 5, r.getHeight() + 5, Graphics.LEFT | Graphics.TOP);
            }


        }
        if (isResult)
        {
            // Clearing THREAD_STATUS marks the round as over, and pointerPressed reacts only once
            // it is false.
            App.THREAD_STATUS = false;

            // The failed image is centred, while the pass image is drawn at the origin.
            int x1 = (App.SCREEN_WITDH - img_OrderFailed.getWidth()) / 2;
            int y1 = (App.SCREEN_HEIGHT - img_OrderFailed.getHeight()) / 2;

            if (Total_No_of_Item_Value <= 0)
            {
                System.out.println("Order Pass");
                g.drawImage(img_OrderUp, 0, 0, Graphics.LEFT | Graphics.TOP);

                g.setFont(App.medium);
                g.setColor(0x0000ff);

                g.drawString("$" + getString(price) + "  " + NewOrder.burger_name, 50, 85, Graphics.LEFT | Graphics.TOP);

                g.setFont(App.small);
                for (int i = 0; i < vector.size(); i++)
                {
                    Result r = (Result) vector.elementAt(i);

                    // A line's cost is its unit price times the count that was ordered.
                    float p = App.RECIPE_PRICE[r.getId()] * r.item_temp;
                    int y = 113 + (20 * i);

                    g.drawString("$" + p, 50, y, Graphics.LEFT | Graphics.TOP);
                    g.drawString("- " + r.item_temp + " x " + r.getName(), 90, y, Graphics.LEFT | Graphics.TOP);
                }

                // The tip is a percentage of the price, e.g. price 12.5 and tip 8 give 0.125 * 8 =
                // 1.0.
                float tip_percent = (price / 100) * getTip();

                g.drawString("Tip     $" + getString(tip_percent), 50, 245, Graphics.LEFT | Graphics.TOP);
                g.drawString("Total   $" + getString(price + tip_percent), 50, 265, Graphics.LEFT | Graphics.TOP);



            }
            else
            {
                g.drawImage(img_OrderFailed, x1, y1, Graphics.LEFT | Graphics.TOP);
            }
        }
    }

    /**
     * Text longer than five characters is cut to its first four, e.g. 12.3456 becomes 12.3, while
     * 12.25 stays as it is.
     */
    private static String getString(float value)
    {
        String s = String.valueOf(value);

        if (s.length() > 5)
        {
            s = s.substring(0, 4);
        }


        return s;
    }

    public static void pointerPressed(int x, int y)
    {
        // Touches are ignored while the round runs; after the result shows, any touch moves on.
        if (!App.THREAD_STATUS)
        {
            if (Total_No_of_Item_Value <= 0)
            {
                //order pass
                NewOrder.mOrderNumber++;
                // The new number is stored so that the next NewOrder reads it back.
                DataStore.writeData("order", String.valueOf(NewOrder.mOrderNumber));
            }

            // Clears the static state before the new NewOrder builds its own lines.
            freeElement();

            TwistMidlet.mMidlet.getDisplay().setCurrent(new NewOrder());
        }
    }

    /**
     * Resets every static field that tracks the order, including isResult, so the next drawResult
     * shows no overlay.
     */
    public static void freeElement()
    {
       
        isResult = false;
        Total_No_of_Item_Value = 0;
        price = 0;
        tip = 0;
        vector.removeAllElements();

    }

    public Image getRecipe()
    {
        return recipe;
    }

    public void setRecipe(Image recipe)
    {
        this.recipe = recipe;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public int getItems()
    {
        return items;
    }

    /**
     * Any value of zero or above counts as one catch: the total drops by one, the line's unit
     * price is added and the tip rises by one, whatever the old count was. A negative value leaves
     * items unchanged, lowers the tip by one and calls App.startViberation(50) when
     * Setting.isViberation is on.
     */
    public void setItems(int items)
    {
        if (items >= 0)
        {
            Total_No_of_Item_Value--;
            System.out.println("tota " + Total_No_of_Item_Value);
            this.items = items;
            price += App.RECIPE_PRICE[id];
            setTip(getTip() + 1);
        }
        if (items < 0)
        {
            setTip(getTip() - 1);

            if (Setting.isViberation)
            {
                App.startViberation(50);
            }

        }
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public int getWidth()
    {
        return recipe.getWidth();
    }

    public int getHeight()
    {
        return recipe.getHeight();
    }

    /**
     * Negative values are ignored, so the tip keeps its old value instead of going below 0.
     */
    public static void setTip(int atip)
    {
        if (atip >= 0)
        {
            tip = atip;
        }
    }

    /**
     * A negative tip is clamped to 0 before it is returned, since RecipeContainer decrements the
     * field directly.
     */
    public static int getTip()
    {
        if (tip < 0)
        {
            tip = 0;
        }
        return tip;
    }

}
