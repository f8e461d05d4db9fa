// Stand-in for the vivo ad SDK (not served here; ads are not rebuilt).
package com.vivo.mobilead.unified.base;

public class VivoAdError extends com.vivo.mobilead.model.VivoAdError {
    public VivoAdError(int code, String msg) {
        super(code, msg);
    }

    @Override
    public String toString() {
        return "VivoAdError{code=" + getErrorCode() + ", msg=" + getErrorMsg() + "}";
    }
}
