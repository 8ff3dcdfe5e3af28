// Stand-in for the mediated GDT SDK's video options (auto-play settings handed to native ads).
package com.qq.e.ads.cfg;

public final class VideoOption {
    private final boolean autoPlayMuted;
    private final int autoPlayPolicy;

    private VideoOption(boolean autoPlayMuted, int autoPlayPolicy) {
        this.autoPlayMuted = autoPlayMuted;
        this.autoPlayPolicy = autoPlayPolicy;
    }

    @Override public String toString() { return "muted=" + autoPlayMuted + " policy=" + autoPlayPolicy; }

    public static final class Builder {
        private boolean muted;
        private int policy;

        public Builder setAutoPlayMuted(boolean muted) { this.muted = muted; return this; }

        public Builder setAutoPlayPolicy(int policy) { this.policy = policy; return this; }

        public VideoOption build() { return new VideoOption(muted, policy); }
    }
}
