// Stand-in for the vivo ad SDK (not served here; ads are not rebuilt).
package com.vivo.mobilead.unified.base;

public class AdParams {
    public final String positionId;
    public final int width;
    public final int height;

    private AdParams(Builder builder) {
        positionId = builder.positionId;
        width = builder.width;
        height = builder.height;
    }

    public static class Builder {
        private final String positionId;
        private int width;
        private int height;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setVideoPolicy(int videoPolicy) {
            return this;
        }

        public Builder setNativeExpressWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setNativeExpressHegiht(int height) {
            this.height = height;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
