/*
 * Supplies a fake ad platform whose ads are locally built views, none of which loads anything.
 * Each ad type extends a shared base that builds and removes the panel and routes the panel tap
 * and the Close button to abstract click and close hooks; the subclasses turn those hooks into
 * listener calls. Show reports onAdShow to whichever listener is set at that moment, so a listener
 * set later misses it. The reward ad adds a main-thread countdown and hands its events to a
 * RewardAdCallback built fresh for each show.
 */
package com.zeus.ads.api.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.nativead.INativeAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdListener;
import com.zeus.ads.api.plugin.IAdPluginAdapter;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.reward.IRewardVideoAdListener;

/**
 * The test-ad plugin the managers build. Each ad is a placeholder: a solid panel labelled "Test Ad"
 * (a tap on it is a click) with a "Close" button. Interstitial, full-screen and reward ads cover the
 * activity's content view; the native ad fills the container it is given.
 */
class DefaultAdPlugin extends IAdPluginAdapter {

    /**
     * Seconds a test reward video plays before it counts as finished.
     */
    private static final int VIDEO_SECONDS = 3;

    @Override
    public AdPlatform getAdPlatform() {
        return AdPlatform.TEST;
    }

    /**
     * Four ad types are accepted here; any other type returns false.
     */
    @Override
    public boolean isSupport(AdType adType) {
        return adType == AdType.INTERSTITIAL || adType == AdType.VIDEO
                || adType == AdType.NATIVE || adType == AdType.FULLSCREEN_VIDEO;
    }

    /**
     * Each getter builds a new ad object and ignores the activity and position id; the activity
     * used is the one later passed to show.
     */
    @Override
    public IInterstitialAd getInterstitialAd(Activity activity, String posId) {
        return new OverlayAd();
    }

    @Override
    public IFullScreenVideoAd getFullScreenVideoAd(Activity activity, String posId) {
        return new OverlayAd();
    }

    @Override
    public IRewardVideoAd getRewardVideoAd(Activity activity, String posId) {
        return new RewardAd();
    }

    @Override
    public INativeAd getNativeAd(Activity activity, String posId) {
        return new NativeAd();
    }

    /**
     * Ads added to the android.R.id.content frame overlay the whole app content, and the
     * MATCH_PARENT params in attach make them fill it.
     */
    private static ViewGroup content(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /**
     * One placeholder on screen; subclasses report its click and close.
     */
    private abstract static class TestAd {
        /**
         * Both are set by attach; view being null is the marker that nothing is showing.
         */
        private ViewGroup parent;
        private View view;
        /**
         * Package-visible so RewardAd can overwrite the label text with its countdown.
         */
        TextView label;
        String scene;

        void attach(ViewGroup parent, String scene) {
            // Removing any earlier panel first keeps a second show from stacking two panels,
            // whether in the same parent or another.
            detach();
            Context context = parent.getContext();
            FrameLayout panel = new FrameLayout(context);
            panel.setBackgroundColor(0xFF37474F);
            // A tap anywhere on the panel that the Close button does not cover counts as a click.
            panel.setOnClickListener(v -> onClick());
            label = new TextView(context);
            label.setText("Test Ad");
            label.setTextColor(Color.WHITE);
            label.setTextSize(20);
            panel.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            Button close = new Button(context);
            close.setText("Close");
            close.setTextColor(Color.BLACK);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFFE65100));
            // The empty state set matches every state, and the first matching state wins, so it
            // must come after the pressed state or the pressed colour would never show.
            background.addState(new int[0], new ColorDrawable(0xFFFFB300));
            close.setBackground(background);
            close.setOnClickListener(v -> {
                // A close is reported only when detach really removed the panel, so a repeated tap
                // cannot report a second close.
                if (detach()) {
                    onClose();
                }
            });
            panel.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            parent.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // The fields are set only after the panel is added; if addView throws, view is still
            // null from detach and the ad stays detached.
            this.parent = parent;
            this.view = panel;
            this.scene = scene;
        }

        /**
         * Takes the placeholder off the screen; true when it was showing.
         */
        boolean detach() {
            // Calls after the first return false and do nothing, which lets the Close button, hide
            // and destroy all share this method.
            if (view == null) {
                return false;
            }
            parent.removeView(view);
            view = null;
            return true;
        }

        abstract void onClick();

        abstract void onClose();
    }

    /**
     * The interstitial and full-screen video test ad, over the content view.
     */
    private static class OverlayAd extends TestAd implements IInterstitialAd, IFullScreenVideoAd {
        /**
         * One field serves both listener kinds; the setter called last wins, and only the show,
         * click and close events shared through IAdListener are used.
         */
        private IAdListener listener;

        @Override
        public void setAdListener(IInterstitialAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void setAdListener(IFullScreenVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void show(Activity activity, String scene, boolean isVideo) {
            // The isVideo flag is ignored, so interstitial and full-screen video shows look the
            // same.
            show(activity, scene);
        }

        @Override
        public void show(Activity activity, String scene) {
            attach(content(activity), scene);
            if (listener != null) {
                listener.onAdShow(AdPlatform.TEST, scene);
            }
        }

        @Override
        void onClick() {
            if (listener != null) {
                listener.onAdClick(AdPlatform.TEST, scene);
            }
        }

        @Override
        void onClose() {
            if (listener != null) {
                listener.onAdClose(AdPlatform.TEST, scene);
            }
        }

        @Override
        public void destroy() {
            // Removes the panel without reporting a close, unlike the Close button.
            detach();
            listener = null;
        }
    }

    /**
     * The reward video test ad: counts down its play time on the label, then reports the finish;
     * its close gives the reward when the play finished.
     */
    private static class RewardAd extends TestAd implements IRewardVideoAd {
        /**
         * The handler is bound to the main looper, so the countdown edits the label on the UI
         * thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private IRewardVideoAdListener listener;
        private RewardAdCallback callback;
        private int secondsLeft;

        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                // With the pre-decrement, starting from 3 the label shows 3, then 2 after one
                // second and 1 after two. At three seconds the count reaches 0, the label is reset
                // and the finish is reported.
                if (--secondsLeft > 0) {
                    label.setText("Test Ad " + secondsLeft);
                    handler.postDelayed(this, 1000);
                } else {
                    label.setText("Test Ad");
                    callback.onVideoPlayFinish();
                }
            }
        };

        @Override
        public void setAdListener(IRewardVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void show(Activity activity, String scene) {
            // Cancels a countdown still pending from an earlier show, so two tick chains never run
            // against the same counter.
            handler.removeCallbacks(tick);
            // A fresh state and callback per show keep one show's reward result out of the next.
            // The listener is captured now, so a listener set later does not affect this show.
            RewardAdState state = new RewardAdState();
            state.listener = listener;
            state.scene = scene;
            callback = new RewardAdCallback(state);
            attach(content(activity), scene);
            secondsLeft = VIDEO_SECONDS;
            label.setText("Test Ad " + secondsLeft);
            if (listener != null) {
                listener.onAdShow(AdPlatform.TEST, scene);
            }
            callback.onPlayStart();
            // The first tick fires one second after the show, matching the one-second spacing of
            // the ticks after it.
            handler.postDelayed(tick, 1000);
        }

        @Override
        void onClick() {
            callback.onAdClick();
        }

        @Override
        void onClose() {
            // Closing before the countdown ends stops it, so the finish is never reported for that
            // show.
            handler.removeCallbacks(tick);
            callback.onAdClose();
        }

        @Override
        public void destroy() {
            // Stops the countdown and removes the panel without passing a close to the callback.
            handler.removeCallbacks(tick);
            detach();
            listener = null;
        }
    }

    /**
     * The native test ad, inside the given container. Hiding it closes it.
     */
    private static class NativeAd extends TestAd implements INativeAd {
        private INativeAdListener listener;

        @Override
        public void setAdListener(INativeAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void show(Activity activity, ViewGroup container, String scene) {
            // The container is made visible before the panel is attached, so the panel filling it
            // can be seen.
            container.setVisibility(View.VISIBLE);
            attach(container, scene);
            if (listener != null) {
                listener.onAdShow(AdPlatform.TEST, scene);
            }
        }

        @Override
        public void hide() {
            // A close is reported only when the panel was showing, the same rule the Close button
            // follows.
            if (detach()) {
                onClose();
            }
        }

        @Override
        void onClick() {
            if (listener != null) {
                listener.onAdClick(AdPlatform.TEST, scene);
            }
        }

        @Override
        void onClose() {
            if (listener != null) {
                listener.onAdClose(AdPlatform.TEST, scene);
            }
        }

        @Override
        public void destroy() {
            // Removes the panel without reporting a close, unlike hide.
            detach();
            listener = null;
        }
    }
}
