/*
 * Stand-in for the banner ad SDK's client. No ad is fetched and no network is used: every
 * request answers a blank banner, and a click is only logged.
 */
package torvozo.java.mobile;

import javax.microedition.midlet.MIDlet;

public class BCAdsClientBanner {

    private final int publisherId;

    public BCAdsClientBanner(int publisherId, int adFormat, MIDlet midlet) {
        this.publisherId = publisherId;
    }

    public Banner getBanner() {
        return new Banner(240, 32);
    }

    public void clickAd() {
        System.out.println("banner ad clicked (publisher " + publisherId + ")");
    }
}
