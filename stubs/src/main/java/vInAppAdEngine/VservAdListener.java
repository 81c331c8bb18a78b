/*
 * Stand-in for the in-app banner ad SDK's listener interface.
 */
package vInAppAdEngine;

public interface VservAdListener {

    void vservAdReceived(Object ad);

    void vservAdFailed(Object ad);
}
