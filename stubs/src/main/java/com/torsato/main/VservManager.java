/*
 * Stand-in for the start/end ad SDK used by the sound boards' TwistMidlet. It shows no ad and
 * hands control back as the SDK does. The MIDlet's own methods are called by name, since this
 * module cannot see the TwistMidlet type.
 */
package com.torsato.main;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

    public static boolean startMainApp;
    private final MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtStart() {
        call("constructorMainApp");
        startMainApp = true;
        call("startMainApp");
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }

    private void call(String name) {
        try {
            Method method = midlet.getClass().getDeclaredMethod(name, new Class[0]);
            method.setAccessible(true);
            method.invoke(midlet, new Object[0]);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
