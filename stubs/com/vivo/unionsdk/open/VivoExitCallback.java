// Stand-in for the vivo union SDK (not served here; sign-in and store services are not rebuilt).
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
