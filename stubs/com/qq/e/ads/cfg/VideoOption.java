// Stand-in for the GDT (Tencent Youlianghui) ad SDK (not served by any registry): init succeeds, every load
// request ends in the network's own onNoAD/onError callback, posted on the main looper; no ads are ever served.
package com.qq.e.ads.cfg;

public final class VideoOption {

    private VideoOption() {
    }

    public static final class Builder {

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
