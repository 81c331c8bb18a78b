/*
 * Stand-in for the in-app banner ad: every request answers the listener with an "image" ad that
 * holds a plain blank image. No ad is fetched; the ad action is only logged.
 */
package vInAppAdEngine;

import javax.microedition.lcdui.Image;

public class VservAd {

    private final VservAdListener listener;
    private final Image ad = Image.createImage(200, 32);

    public VservAd(VservAdListener listener) {
        this.listener = listener;
    }

    public void requestAd() {
        listener.vservAdReceived(this);
    }

    public String getAdType() {
        return "image";
    }

    public Object getAd() {
        return ad;
    }

    public void handleAdAction() {
        System.out.println("VservAd: ad action");
    }
}
