package com.vivo.mobilead.banner;

/**
 * Stand-in for the vivo ad SDK's request params, shared by every ad kind.
 */
public class BannerAdParams {

    private final Builder mBuilder;

    private BannerAdParams(Builder builder) {
        mBuilder = builder;
    }

    public String getPosId() {
        return mBuilder.posId;
    }

    public int getRefreshIntervalSeconds() {
        return mBuilder.refreshIntervalSeconds;
    }

    public String getTitle() {
        return mBuilder.title;
    }

    public String getDesc() {
        return mBuilder.desc;
    }

    public int getSkipSeconds() {
        return mBuilder.skipSeconds;
    }

    @Override
    public String toString() {
        return "BannerAdParams{posId=" + mBuilder.posId + ", refreshIntervalSeconds=" + mBuilder.refreshIntervalSeconds
                + ", title=" + mBuilder.title + ", desc=" + mBuilder.desc + ", landscape=" + mBuilder.landscape
                + ", skipSeconds=" + mBuilder.skipSeconds + "}";
    }

    public static class Builder {
        private final String posId;
        private int refreshIntervalSeconds;
        private String title;
        private String desc;
        private boolean landscape;
        private int skipSeconds;

        public Builder(String posId) {
            this.posId = posId;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            refreshIntervalSeconds = seconds;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setLandscape(boolean landscape) {
            this.landscape = landscape;
            return this;
        }

        public Builder setSkipSeconds(int seconds) {
            skipSeconds = seconds;
            return this;
        }

        public BannerAdParams build() {
            return new BannerAdParams(this);
        }
    }
}
