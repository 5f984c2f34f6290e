/*
 * Stand-in for Unity Ads (not served; an ad service is not rebuilt): no ad is ever ready.
 */
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
    public enum FinishState {
    }

    public enum UnityAdsError {
    }

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
    }

    public static boolean isReady() {
        return false;
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity) {
    }

    public static void show(Activity activity, String placementId) {
    }
}
