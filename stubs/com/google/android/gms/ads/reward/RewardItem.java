/*
 * Stand-in for Google Mobile Ads (not served; an ad service is not rebuilt): no ad ever loads.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
