/*
 * Opens a new order from the menu and checks its card: a known burger name, two to six lines of
 * one to four items each, a total equal to their sum, order number 1, and a back tap at (215, 295)
 * that returns to the menu.
 */
package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import com.torsato.app.App;

import org.junit.Test;

public class OrderTest {

    @Test
    public void orderCardShowsNameIngredientsAndNumberAndBackReturns() throws Exception {
        BurgerGame.startAtMenu();
        BurgerGame.menu(0);
        NewOrder order = waitForScreen(NewOrder.class);
        assertTrue(Arrays.asList(order.BURGER_NAMES).contains(NewOrder.burger_name));
        int lines = Result.vector.size();
        assertTrue(lines >= 2 && lines <= 6);
        int total = 0;
        for (int i = 0; i < lines; i++) {
            int items = ((Result) Result.vector.elementAt(i)).getItems();
            assertTrue(items >= 1 && items <= 4);
            total += items;
        }
        assertEquals(total, Result.Total_No_of_Item_Value);
        assertEquals(1, NewOrder.mOrderNumber);
        paint(320);
        tap(215, 295);
        waitForScreen(MainMenu.class);
    }
}
