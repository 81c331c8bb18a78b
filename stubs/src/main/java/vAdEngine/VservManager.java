/*
 * Stand-in for the start/mid/end ad SDK. It shows no ad and fetches nothing: it hands control
 * straight back as the SDK does once its ad is closed.
 */
package vAdEngine;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

    public VservManager(MIDlet midlet, Hashtable config) {
        Object showAt = config.get("showAt");
        if ("start".equals(showAt)) {
            ((VservInterface) midlet).startMainApp();
        } else if ("mid".equals(showAt)) {
            ((VservInterface) midlet).resumeMainApp();
        } else if ("end".equals(showAt)) {
            midlet.notifyDestroyed();
        }
    }
}
