/*
 * Adds the reward decision to the shared flow: show requests a new vivo video over the activity,
 * onVideoCompletion records that it played to the end, and the closing override turns that record
 * into onAdReward or onAdRewardFailed before clearing it.
 */
package com.zeus.ads.vivo;

import android.app.Activity;

import com.vivo.mobilead.banner.BannerAdParams;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.log.api.LogUtils;

/**
 * The vivo reward video, shown over the activity. On close it rewards only a video played to the
 * end; an earlier close reports the reward failed.
 */
public class VivoVideoAd extends VivoAdBase<IRewardVideoAdListener> implements IRewardVideoAd {

    private static final String TAG = VivoVideoAd.class.getName();

    private boolean mRewarded = false;

    public VivoVideoAd(Activity activity, String posId) {
        super(AdType.VIDEO, posId);
    }

    @Override
    public void show(Activity activity, String scene) {
        LogUtils.d(TAG, "[vivo video ad posId] " + mPosId);
        BannerAdParams params = new BannerAdParams.Builder(mPosId).build();
        request(new com.vivo.mobilead.video.VivoVideoAd(activity, params, this), null, scene);
        // Cleared after request, so if request's hide closes a video still showing, that close is
        // first judged by its own completion flag.
        mRewarded = false;
    }

    @Override
    public void onVideoStart() {
        LogUtils.d(TAG, "[vivo video ad onVideoStart] ");
        if (mListener != null) {
            mListener.onVideoPlayStart();
        }
    }

    @Override
    public void onVideoCompletion() {
        LogUtils.d(TAG, "[vivo video ad onVideoCompletion] ");
        mRewarded = true;
        if (mListener != null) {
            mListener.onVideoPlayFinish();
        }
    }

    @Override
    public void onAdClosed() {
        // The base close runs first, so the listener hears onAdClose and then, for a video closed
        // mid-play, onAdRewardFailed.
        super.onAdClosed();
        LogUtils.d(TAG, "[vivo video ad reward] " + mRewarded);
        if (mListener != null) {
            if (mRewarded) {
                mListener.onAdReward();
            } else {
                mListener.onAdRewardFailed();
            }
        }
        mRewarded = false;
    }
}
