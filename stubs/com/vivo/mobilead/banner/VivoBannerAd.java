// Stand-in for the vivo ad SDK (not served here; ads are not rebuilt).
// The banner is one solid bar with a word on it; it reports ready and shown later on the main thread.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;

public class VivoBannerAd {
    private final TextView adView;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        adView = new TextView(activity);
        adView.setText("Banner 广告");
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(0xFF1565C0);
        adView.setPadding(40, 20, 40, 20);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(listener::onAdReady);
        handler.post(listener::onAdShow);
    }

    public View getAdView() {
        return adView;
    }
}
