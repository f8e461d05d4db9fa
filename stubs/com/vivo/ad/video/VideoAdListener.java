// Stand-in for the vivo ad SDK (not served here; ads are not rebuilt).
package com.vivo.ad.video;

public interface VideoAdListener {
    void onAdLoad();

    void onAdFailed(String errorMsg);

    void onVideoCached();

    void onVideoStart();

    void onVideoCompletion();

    void onVideoClose(int currentplayTime);

    void onVideoCloseAfterComplete();

    void onVideoError(String reason);

    void onFrequency();

    void onNetError(String errMsg);

    void onRequestLimit();

    void onRewardVerify();
}
