/*
 * Builds and shows a random burger order: a name picked from BURGER_NAMES and a random number of
 * distinct ingredients, each needed one to four times, stacked on a base image with their counts
 * beside them. Each ingredient is also added as a Result to the static Result.vector, which holds
 * the order state for the game, so any leftover results are cleared first. The order number is
 * read back from DataStore. Touching the area between the header and the back button starts the
 * game on a new TwistCanvas, and the back button returns to the main menu.
 */
package com.torsato.main;

import com.torsato.app.App;
import com.torsato.utill.Button;
import com.torsato.utill.DataStore;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class NewOrder extends Canvas implements Button.callBack,TwistMidlet.Callback
{

    private Image bg;
    /**
     * Static and shared: it is refilled for every new order and read by RecipeContainer to create
     * falling pieces, with indices matching App.recipeName.
     */
    public static Image img_Recipe[] = new Image[App.recipeName.length];
    public String order_No = "order #";
    /**
     * Static so Result.pointerPressed can increment it after a passed order; the constructor
     * overwrites it from DataStore.
     */
    static int mOrderNumber = 1;
    /**
     * Static so Result can print the name on the order-passed screen.
     */
    public static String burger_name;
    private Image base;
    private Image img_RecipeOrder[];
    private int No_of_items_RecipeOrder[];
    private int recipeOrder_ID[];
    Random random = new Random();
    final int BURGER_X_POS = 70;
    Vector vector = new Vector();
    private Button back;
    public final String BURGER_NAMES[] =
    {
        "Salsa Burger",
        "Tomainto",
        "Red Baron",
        "Canadian",
        "Extra Burger",
        "Nimble Burger",
        "Cry Baby",
        "Meat Ship",
        "Toppl",
        "Prize Burger",
        "Green Burger",
        "St. Patties",
        "Mad Cow",
        "Kyperger",
        "Pickles Please",
        "Chumburger",
        "Vegn Out",
        "Purple Rain",
        "Jacked Monterey",
        "The Works"
    };

    public NewOrder()
    {


        setFullScreenMode(true);

        // Requests garbage collection before a full set of images is loaded.
        Runtime.getRuntime().gc();

        // Result keeps static totals and a static list, and clearing them here keeps a previous
        // order from carrying into this one.
        if (Result.vector.size() > 0)
        {
            Result.freeElement();
        }

        base = App.createImage("anim/base.png");

        for (int i = 0; i < img_Recipe.length; i++)
        {
            img_Recipe[i] =
                    App.createImage("anim/" + App.recipeName[i] + ".png");
        }
        back = new Button("button/back.png", "button/backp.png", getWidth() - 40, getHeight() - 40, 0, this);

        bg = App.createImage("main/new order.png");

        burger_name = BURGER_NAMES[App.getRandom(BURGER_NAMES.length)];

        // The order size comes from App.getRandom(2, 7), and the parallel count array below shares
        // that length.
        img_RecipeOrder = new Image[App.getRandom(2, 7)];
        No_of_items_RecipeOrder = new int[img_RecipeOrder.length];
        recipeOrder_ID = new int[img_RecipeOrder.length];

        // Replaces the array allocated just above; the loop reads only its first
        // img_RecipeOrder.length ids.
        recipeOrder_ID = App.getUniqueNo(img_Recipe.length - 1);

        for (int i = 0; i < img_RecipeOrder.length; i++)
        {
            img_RecipeOrder[i] = img_Recipe[recipeOrder_ID[i]];

            // The local getRandom(1, 5) yields a value from 1 to 4.
            No_of_items_RecipeOrder[i] = getRandom(1, 5);


            // Each Result adds its count to Result.Total_No_of_Item_Value, so once the loop ends
            // that total equals the sum of all counts.
            Result result = new Result(img_RecipeOrder[i], recipeOrder_ID[i], No_of_items_RecipeOrder[i], App.recipeName[recipeOrder_ID[i]]);
            Result.vector.addElement(result);
        }


        // Loads the order counter that Result.pointerPressed saves under the key order after a
        // passed order.
        String order = DataStore.readData("order", "1");
        mOrderNumber = Integer.parseInt(order);

        if (TwistMidlet.isAsha)
        {
            Command mback = new Command("Back", Command.BACK, 2);
            addCommand(mback);
            setCommandListener(new CommandListener()
            {

                public void commandAction(Command c, Displayable d)
                {
                    TwistMidlet.mMidlet.mainMenu();
                }
            });
        }
    }

    protected void showNotify()
    {
        super.showNotify();

        TwistMidlet.mThis.registerForUP(this);
        // The order screen drops the down registration, and MainMenu registers it again when it is
        // shown.
        TwistMidlet.mThis.unregisterDown();
    }

    protected void paint(Graphics g)
    {
        g.drawImage(bg, 0, 0, Graphics.LEFT | Graphics.TOP);
        
        g.setFont(App.small);
        g.setColor(0xff0000);
        // Centred on the width of order_No alone, without the number that the draw call appends.
        int x = (getWidth() - App.small.stringWidth(order_No)) / 2;
        g.drawString(order_No + mOrderNumber, x, 90, Graphics.LEFT | Graphics.TOP);

        g.setFont(App.medium);
        g.setColor(0x00);
        g.drawString(burger_name, (getWidth() - App.medium.stringWidth(burger_name)) / 2, 70, Graphics.LEFT | Graphics.TOP);

        g.setFont(App.small);

        int y = 0;

        // Ingredient rows step down by the base height minus 15, so the images overlap by 15
        // pixels, and the base sits one step below the last row, e.g. base height 35 with three
        // items puts the rows at 120, 140 and 160 and the base at 180.
        g.drawImage(base, BURGER_X_POS, 100 + ((base.getHeight() - 15) * (img_RecipeOrder.length + 1)), Graphics.LEFT | Graphics.TOP);

        // Drawn from the bottom row upwards, so each higher image is painted over the one below
        // it.
        for (int i = img_RecipeOrder.length - 1; i >= 0; i--)
        {
            y = 100 + ((base.getHeight() - 15) * (i + 1));

            g.drawImage(img_RecipeOrder[i], BURGER_X_POS, y, Graphics.LEFT | Graphics.TOP);
            g.drawString("  x " + No_of_items_RecipeOrder[i], 140, y + 10, Graphics.LEFT | Graphics.TOP);
        }

        // The last recipe image is drawn at the top, y 100, after the rows so that it overlaps
        // them.
        g.drawImage(img_Recipe[img_Recipe.length - 1], BURGER_X_POS, 100, Graphics.LEFT | Graphics.TOP);

        back.paint(g);

        TwistMidlet.mThis.paintAd(g);


    }

    /**
     * Draws from 0 to end-1 and retries until the value is at least start, which gives a value
     * from start to end-1; start must be below end and end above 0 for the loop to finish.
     */
    public int getRandom(int start, int end)
    {
        int val = random.nextInt(end);

        while (val < start)
        {
            val = random.nextInt(end);
        }

        return val;


    }

    protected void pointerPressed(int x, int y)
    {

        // The back button takes priority over the start area, and the ad click check runs after
        // either branch.
        if (back.pointerPressed(x, y))
        {
            TwistMidlet.mMidlet.mainMenu();
        }
        else if (y > 100 && y < getHeight() - back.getHeight())
        {
            // A touch below y 100 and above the back button's height from the bottom starts the
            // game.
            TwistMidlet.mMidlet.getDisplay().setCurrent(new TwistCanvas());
        }
        
        TwistMidlet.mThis.adClicked(x, y);

        repaint();
    }

    /**
     * Empty, because the back button is handled through the boolean returned by its
     * pointerPressed.
     */
    public void buttonClicked(int buttonId)
    {
    }

    public void callRepaint(int xcordi, int ycordi, int width, int height)
    {
    }
}
