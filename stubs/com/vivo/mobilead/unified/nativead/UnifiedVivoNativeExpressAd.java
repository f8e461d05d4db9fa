// Stand-in for the vivo ad SDK (not served here; ads are not rebuilt).
// A load reports later, on the main thread, a box of the size asked for, or a failure when the
// request has no position id.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoNativeExpressAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (params.positionId == null || params.positionId.isEmpty()) {
                listener.onAdFailed(new VivoAdError(402, "no position id"));
            } else {
                listener.onAdReady(new VivoNativeExpressView(activity, params, listener));
            }
        });
    }
}
