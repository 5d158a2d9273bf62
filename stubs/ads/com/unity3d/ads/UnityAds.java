// Stand-in for the Unity Ads service: it shows nothing and fetches nothing. Once initialized it is
// ready, and show() tells the listener that an ad started and finished.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { }

    static final String PLACEMENT = "video";
    static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        listener.onUnityAdsReady(PLACEMENT);
    }

    public static boolean isReady() {
        return listener != null;
    }

    /**
     * Reports a completed ad at once, showing nothing; Unity Ads first plays one.
     */
    public static void show(Activity activity) {
        listener.onUnityAdsStart(PLACEMENT);
        listener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
    }
}
