// Stand-in for the mobile ad service: a banner size.
package com.google.android.gms.ads;

public class AdSize {
    /** As wide as the screen, 50 dp high as on a phone. */
    public static final AdSize SMART_BANNER = new AdSize(50);

    /** The height in dp. */
    public final int height;

    public AdSize(int height) {
        this.height = height;
    }
}
