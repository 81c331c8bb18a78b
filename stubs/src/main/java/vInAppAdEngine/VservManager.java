/*
 * Stand-in for the in-app banner ad SDK's manager. It keeps its configuration and does nothing
 * else: no ad is fetched and no network is used.
 */
package vInAppAdEngine;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

    public VservManager(MIDlet midlet, Hashtable config) {
    }
}
