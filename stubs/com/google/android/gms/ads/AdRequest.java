/*
 * Stand-in for Google Mobile Ads (not served; an ad service is not rebuilt): no ad ever loads.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
