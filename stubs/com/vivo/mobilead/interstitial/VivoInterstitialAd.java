// Stand-in for the vivo ad SDK (not served here; ads are not rebuilt).
package com.vivo.mobilead.interstitial;

public class VivoInterstitialAd {
}
