// Stand-in for the Unity Ads SDK's WebView (ad service, not served by a registry).
package com.unity3d.ads.webview;

import android.content.Context;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }
}
