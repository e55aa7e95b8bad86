package com.vivo.mobilead;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;
import com.zeus.log.api.LogUtils;

/**
 * Stand-in for the vivo ad SDK's common ad behaviour: a placeholder ad (a solid colour, a label
 * and a close button) that reports ready, show, click on tap and close to its listener.
 */
public abstract class BaseAd {

    protected static final String TAG = "VivoMobileAd";

    protected final String mKind;

    protected final Activity mActivity;

    protected final BannerAdParams mParams;

    protected final IAdListener mListener;

    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    private final int mColor;

    private FrameLayout mView;

    protected BaseAd(String kind, int color, Activity activity, BannerAdParams params, IAdListener listener) {
        LogUtils.d(TAG, "[" + kind + " ad] activity=" + activity + ",params=" + params + ",listener=" + listener);
        mKind = kind;
        mColor = color;
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    /**
     * Answers on the main thread: ready, or failed without an initialised SDK, a live activity or
     * a position id.
     */
    public void loadAd() {
        LogUtils.d(TAG, "[" + mKind + " loadAd] ");
        // No request goes out: readiness rests only on these local checks, whereas the vivo SDK
        // fetches its ad over the network.
        mHandler.post(() -> {
            if (!VivoAdManager.getInstance().isInit()) {
                fail(40100, "vivo ad sdk is not initialised");
            } else if (mActivity == null || mActivity.isFinishing()
                    || mParams == null || TextUtils.isEmpty(mParams.getPosId())) {
                fail(40200, "invalid ad request");
            } else {
                onReady();
            }
        });
    }

    protected void onReady() {
        LogUtils.d(TAG, "[" + mKind + " ready] ");
        mListener.onAdReady();
    }

    private void fail(int code, String msg) {
        LogUtils.e(TAG, "[" + mKind + " failed] code=" + code + ",msg=" + msg);
        mListener.onAdFailed(new VivoAdError(code, msg));
    }

    public View getAdView() {
        if (mView == null) {
            mView = new FrameLayout(mActivity);
            mView.setBackgroundColor(mColor);
            mView.setOnClickListener(v -> {
                LogUtils.d(TAG, "[" + mKind + " click] ");
                mListener.onAdClick();
            });
            TextView label = new TextView(mActivity);
            label.setText(getLabel());
            label.setTextColor(Color.WHITE);
            label.setTextSize(20);
            label.setGravity(Gravity.CENTER);
            mView.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            Button close = new Button(mActivity);
            close.setText(getCloseText());
            close.setTextColor(Color.BLACK);
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.LTGRAY));
            states.addState(new int[0], new ColorDrawable(Color.WHITE));
            close.setBackground(states);
            close.setOnClickListener(v -> close());
            mView.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return mView;
    }

    protected String getLabel() {
        return "Ad";
    }

    protected String getCloseText() {
        return "Close";
    }

    /**
     * Shows the ad over the whole activity.
     */
    public void showAd() {
        showAd((ViewGroup) mActivity.findViewById(android.R.id.content));
    }

    /**
     * Shows the ad filling the container.
     */
    public void showAd(ViewGroup container) {
        LogUtils.d(TAG, "[" + mKind + " showAd] container=" + container);
        View view = getAdView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mListener.onAdShow();
        onShown();
    }

    protected void onShown() {
    }

    /**
     * Plays the placeholder video: start now, completion after the given seconds unless closed.
     */
    protected void playVideo(int seconds) {
        LogUtils.d(TAG, "[" + mKind + " video start] seconds=" + seconds);
        mListener.onVideoStart();
        mHandler.postDelayed(() -> {
            LogUtils.d(TAG, "[" + mKind + " video completion] ");
            mListener.onVideoCompletion();
        }, seconds * 1000L);
    }

    /**
     * The user (or the ad's own timer) closed the ad.
     */
    protected void close() {
        LogUtils.d(TAG, "[" + mKind + " close] ");
        destroy();
        mListener.onAdClosed();
    }

    /**
     * Removes the view and cancels pending events; reports nothing.
     */
    public void destroy() {
        LogUtils.d(TAG, "[" + mKind + " destroy] ");
        mHandler.removeCallbacksAndMessages(null);
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
