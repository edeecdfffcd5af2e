// Stand-in for the Unity Ads SDK (ad service, not served by a registry): no ads are fetched or
// drawn. initialize makes it ready; show logs the placement and reports start and finish.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public final class UnityAds {
    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
    }

    public static boolean isReady() {
        return listener != null;
    }

    /**
     * Unlike the SDK, shows no ad: logs, then reports start and completion at once.
     */
    public static void show(Activity activity, String placementId) {
        Log.i("UnityAds", "show " + placementId);
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
