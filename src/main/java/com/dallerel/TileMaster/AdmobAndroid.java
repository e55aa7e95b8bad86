/*
 * Wraps a third-party ad SDK so the game can load and show banner, interstitial, rewarded-video
 * and native ads. init stores the activity that every later call relies on, so it must run before
 * any other method. Each public load or show call is posted to the activity's UI thread. Each
 * private load helper installs a listener on the SDK singleton and then starts loading. Listener
 * callbacks report back to the game through static GameActivity methods: interstitial close calls
 * APICloseAdJNI, and a reward calls APIPlayVideoOkJNI. A native ad that closes queues its own
 * reload.
 */
package com.dallerel.TileMaster;

import android.util.Log;
import android.view.MotionEvent;

import com.zeus.ads.api.ZeusAds;
import com.zeus.ads.api.banner.BannerGravity;
import com.zeus.ads.api.banner.IBannerAdListener;
import com.zeus.ads.api.banner.ZeusBannerAd;
import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.interstitial.ZeusInterstitialAd;
import com.zeus.ads.api.nativead.INativeAdListener;
import com.zeus.ads.api.nativead.ZeusNativeAd;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.ads.api.reward.ZeusRewardVideoAd;

public class AdmobAndroid{

    private final  String TAG = "AdmobSDK";
    private boolean m_bComplete = false;
    /**
     * The load-state codes are chained so that None, Ing, Success and Failed evaluate to 0, 1, 2
     * and 3.
     */
    private int State_Load_None = 0;
    private int State_Load_Ing = State_Load_None + 1;
    private int State_Load_Success = State_Load_Ing + 1;
    private int State_Load_Failed = State_Load_Success + 1;
    private int State_LoadInterstitial_Static = State_Load_None;
    private int State_LoadRewardVideo = State_Load_None;
    private int State_Get_Reward = State_Load_None;
    private boolean m_bShowNativeAd = false;
    private final int Count_InterstitialDisplay = 0;
    boolean m_bDebug = false;
    private GameActivity m_activity;
    private boolean m_bShowVido = false;
    private boolean m_bShowAd = false;
    /**
     * One index is shared by the interstitial and reward-video scene tables and is set through
     * yunBuAdScenes; -1 means not yet chosen, and the show methods replace it with 0.
     */
    private int m_nAdIndex = -1;
    /**
     * Interstitial scene names, chosen by m_nAdIndex in showADInterstitial; valid indexes are 0 to
     * 4.
     */
    private String[] m_sAdSence = { "settlementNext", "settlementHome", "levelHome", "failedHome" , "failedRestart"};
    /**
     * Reward-video scene names, chosen by m_nAdIndex in showADRewardVideo; valid indexes are 0 to
     * 17, and some names repeat, so different indexes can pass the same scene.
     */
    private String[] m_sVideo = { "signinDouble" ,"signinBox1","signinBox2","signindouble","piggyBank","levelReward","failedRevive","settlementDouble","task","task1","freeprop","freeskin","freeprop","freeback","wheel","wheel","wheel1","lockslot"};

    /**
     * Posts to the UI thread and calls showYunBuBannerAd, which sets a fresh listener and shows
     * the banner at the bottom with the "level" scene; exceptions are printed, not rethrown.
     */
    public void ShowBanner() {
        m_activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    Log.i(TAG, "YunBu:showBanner: this is show Banner!");

                    showYunBuBannerAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The load state is marked before the UI-thread post, so a caller sees the in-progress value
     * at once, before the load has started.
     */
    public void loadADInterstitialStatic() {
        State_LoadInterstitial_Static = State_Load_Ing;
        m_activity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (m_bDebug)
                        Log.d(TAG, "YunBu: InterstitialStatic loadAD");
                    loadYunBuInterstitialAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each call reinstalls the native listener and loads again; the native close callback also
     * calls this method, so closing a native ad queues a reload.
     */
    public void loadNativeAd() {
        m_activity.runOnUiThread(new Runnable() {
            public void run() {
                Log.d(TAG, "loadADRewardVideo");
                try {
                    loadYunBuNativeAd();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "run: RewardVideo_Ad_Unit_ID =", e);
                }
            }
        });
    }

    /**
     * The load state is marked before the load is queued on the UI thread; the SDK callbacks in
     * loadYunBuRewardVideo do not change it.
     */
    public void loadADRewardVideo() {
        State_LoadRewardVideo = State_Load_Ing;
        m_activity.runOnUiThread(new Runnable() {
            public void run() {
                Log.d(TAG, "loadADRewardVideo");
                try {
                    loadYunBuRewardVideo();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "run: RewardVideo_Ad_Unit_ID =", e);
                }
            }
        });
    }

    /**
     * Nothing is shown when staticFirst is false.
     */
    public void showADInterstitial(boolean staticFirst) {
        m_activity.runOnUiThread(new Runnable() {
            public void run() {
                if (staticFirst) {
                    try {
                        // A bad index is reset in the shared field, which also changes the scene
                        // for later reward videos: with index 7, this method shows
                        // "settlementNext" and leaves index 0, so the next showADRewardVideo uses
                        // "signinDouble" instead of "settlementDouble".
                        if (m_nAdIndex < 0 || m_nAdIndex >= m_sAdSence.length)
                            m_nAdIndex = 0;
                        Log.d(TAG, "YunBu: showADInterstitial" + m_sAdSence[m_nAdIndex]);
                        ZeusInterstitialAd.getInstance().show(m_activity, m_sAdSence[m_nAdIndex]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Only stores the index; it is range-checked when an interstitial or reward video is shown,
     * separately against each table.
     */
    public void yunBuAdScenes(int m_nAdIndex) {
        this.m_nAdIndex = m_nAdIndex;
    }

    public void showADRewardVideo() {
        m_activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The check runs against the longer video table, so index 4 gives "piggyBank"
                    // here and "failedRestart" for an interstitial, while index 5 is reset to 0
                    // only by showADInterstitial.
                    if (m_nAdIndex < 0 || m_nAdIndex >= m_sVideo.length)
                        m_nAdIndex = 0;
                    Log.i(TAG, "YunBu:  showADRewardVideo: " + m_sVideo[m_nAdIndex] + " m_nAdIndex = " + m_nAdIndex);
                    ZeusRewardVideoAd.getInstance().show(m_activity,m_sVideo[m_nAdIndex]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The native ad always uses the "settlement" scene.
     */
    public void showNativeADS(int fx, int fy, int nWidth, int nHeight) {
        // These logs run on the caller's thread, before the show is posted to the UI thread.
        Log.i(TAG, "YunBu: Native play native ad ");
        Log.i(TAG, "YunBu:Native play native Height =  " + nHeight);
        Log.i(TAG, "YunBu:Native play native Height =  " + nWidth);
        Log.i(TAG, "YunBu:Native play native fx =  " + fx);
        Log.i(TAG, "YunBu:Native play native fy =  " + fy);
        m_activity.runOnUiThread(new Runnable() {
            public void run() {
                Log.d(TAG, "showNativeADS");
                try {
                    // The position and size are passed to the SDK as given, without checks.
                    ZeusNativeAd.getInstance().show(m_activity,"settlement",fx,fy,nWidth,nHeight);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "run: RewardVideo_Ad_Unit_ID =", e);
                }
            }
        });
    }

    public void hideNativeADS() {
        m_activity.runOnUiThread(new Runnable() {
            public void run() {
                Log.i(TAG, "YunBu:Native hideNativeAds ");
                ZeusNativeAd.getInstance().hide();
            }
        });
    }

    /**
     * The readiness checks query the SDK singletons directly on the caller's thread, with no
     * UI-thread post.
     */
    public boolean rewardVideoEnable() {
        return ZeusRewardVideoAd.getInstance().isReady();
    }
    public boolean canShowAD()
    {
        return ZeusInterstitialAd.getInstance().isReady();
    }
    public boolean canShowNative()
    {
        return ZeusNativeAd.getInstance().isReady();
    }
    /**
     * Reports every event as handled, whatever the event is.
     */
    public boolean dispatchTouchEvent(MotionEvent e) {
        return true;
    }

    /**
     * The SDK is initialised with the same activity that later loads and shows use.
     */
    public void init(GameActivity activity, boolean debug) {
        m_activity = activity;
        ZeusAds.getInstance().init(activity);
    }

    public void onPause() {
    }

    public void onResume() {
        Log.i(TAG, "onResume: ");
    }

    /**
     * Releases all four ad singletons; this does not reset m_activity or the index, and any later
     * use would need new loads.
     */
    public void onDestroy() {
        ZeusBannerAd.getInstance().destroy();
        ZeusInterstitialAd.getInstance().destroy();
        ZeusRewardVideoAd.getInstance().destroy();
        ZeusNativeAd.getInstance().destroy();
    }
    public void setAudioMuted(boolean bMuted)
    {
        Log.d(TAG, "setAudioMuted");
    }

    /**
     * Called from the reward callback: it logs through setAudioMuted and then tells the game,
     * through its JNI hook, that the video earned its reward.
     */
    private void AdmobRewardVideoClose() {

        setAudioMuted(true);
        GameActivity.APIPlayVideoOkJNI();
    }
    private void UIThread_AdmobRewardVideoonRewarded() {
        m_activity.runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }

    public int getCountInterstitialDisplay() {
        return Count_InterstitialDisplay;
    }



    /**
     * The listener is set before load so that callbacks from this load reach it; each call
     * replaces the listener on the singleton. Only onAdClose affects the game, and it does so
     * through APICloseAdJNI.
     */
    private void loadYunBuInterstitialAd() {
        ZeusInterstitialAd.getInstance().setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdReward() {
                if (m_bDebug)
                    Log.d(TAG, "YunBu: YunBuInterstitialAd [onAdReward] ");
            }

            @Override
            public void onAdRewardFailed() {
                if (m_bDebug)
                    Log.d(TAG, "YunBu: YunBuInterstitialAd [onAdRewardFailed] ");
            }

            @Override
            public void onAdLoaded() {
                if (m_bDebug)
                    Log.d(TAG, "YunBu: YunBuInterstitialAd [onAdLoaded] ");
            }

            @Override
            public void onAdError(int code, String msg) {
                if (m_bDebug)
                    Log.e(TAG, "YunBu: YunBuInterstitialAd [onAdError] code=" + code + ",msg=" + msg );
            }

            @Override
            public void onAdShow(AdPlatform adPlatform, String scenes) {
                if (m_bDebug)
                    Log.d(TAG, "YunBu: YunBuInterstitialAd [onAdShow] adPlatform=" + adPlatform + ",scene=" + scenes);
            }

            @Override
            public void onAdClose(AdPlatform adPlatform, String scenes) {
                if (m_bDebug)
                    Log.d(TAG, "YunBu: YunBuInterstitialAd [onAdClose] adPlatform=" + adPlatform + ",scene=" + scenes);
                GameActivity.APICloseAdJNI();
            }

            @Override
            public void onAdClick(AdPlatform adPlatform, String scenes) {
                if (m_bDebug)
                    Log.d(TAG, "YunBu: YunBuInterstitialAd [onAdClick] adPlatform=" + adPlatform + ",scene=" + scenes);
            }
        });
        ZeusInterstitialAd.getInstance().load(m_activity);
    }

    private void loadYunBuNativeAd() {
        ZeusNativeAd.getInstance().setAdListener(new INativeAdListener() {
            @Override
            public void onAdLoaded() {
                if (m_bDebug)
                    Log.d(TAG, "YunBu: Native [onAdLoaded] ");
            }

            @Override
            public void onAdError(int code, String msg) {
                if (m_bDebug)
                    Log.e(TAG, "YunBu: Native [onAdError] code=" + code + ",msg=" + msg);
            }

            @Override
            public void onAdShow(AdPlatform adPlatform, String scene) {
                if (m_bDebug)
                    Log.d(TAG, "YunBu: Native [onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
                // The native flag tracks whether a native ad is on screen; show sets it and close
                // clears it.
                m_bShowNativeAd = true;
            }

            @Override
            public void onAdClick(AdPlatform adPlatform, String scene) {
                if (m_bDebug)
                    Log.d(TAG, "YunBu: Native [onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
            }

            @Override
            public void onAdClose(AdPlatform adPlatform, String scene) {
                if (m_bDebug)
                    Log.d(TAG, "YunBu: Native [onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
                m_bShowNativeAd = false;
                // loadNativeAd posts to the UI thread, so the reload runs after this callback
                // returns.
                loadNativeAd();
            }
        });
        ZeusNativeAd.getInstance().load(m_activity);
    }

    /**
     * The video listener logs every event without checking m_bDebug; only onAdReward acts, and a
     * failed reward or an early close gives the game no callback.
     */
    private void loadYunBuRewardVideo() {
        ZeusRewardVideoAd.getInstance().setAdListener(new IRewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "YunBu: Video [onAdLoaded] ");
            }

            @Override
            public void onAdError(int code, String msg) {
                Log.e(TAG, "YunBu: Video [onAdError] code=" + code + ",msg=" + msg);
            }

            @Override
            public void onAdShow(AdPlatform adPlatform, String scene) {
                Log.d(TAG, "YunBu: Video [onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
            }

            @Override
            public void onAdClose(AdPlatform adPlatform, String scene) {
                Log.d(TAG, "YunBu: Video [onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
            }

            @Override
            public void onAdClick(AdPlatform adPlatform, String scene) {
                Log.d(TAG, "YunBu: Video [onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
            }

            @Override
            public void onVideoPlayStart() {
                Log.d(TAG, "YunBu: Video [onVideoPlayStart] ");
            }

            @Override
            public void onVideoPlayFinish() {
                Log.d(TAG, "YunBu: Video [onVideoPlayFinish] ");
            }

            @Override
            public void onAdReward() {
                Log.d(TAG, "YunBu: Video [onAdReward] ");
                AdmobRewardVideoClose();
            }

            @Override
            public void onAdRewardFailed() {
                Log.d(TAG, "YunBu: Video [onAdRewardFailed] ");
            }

        });
        ZeusRewardVideoAd.getInstance().load(m_activity);
    }

    private void showYunBuBannerAd() {
        ZeusBannerAd.getInstance().setAdListener(new IBannerAdListener() {
            @Override
            public void onAdLoaded() {
                if (m_bDebug)
                    Log.d(TAG, "[onAdLoaded] ");
            }

            @Override
            public void onAdError(int code, String msg) {
                if (m_bDebug)
                    Log.d(TAG, "YunBu: Banner [onAdError] code=" + code + ",msg=" + msg);
            }

            @Override
            public void onAdShow(AdPlatform adPlatform, String scene) {
                if (m_bDebug)
                    Log.d(TAG, "[onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
            }

            @Override
            public void onAdClose(AdPlatform adPlatform, String scene) {
                if (m_bDebug)
                    Log.d(TAG, "YunBu: Banner [onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
            }

            @Override
            public void onAdClick(AdPlatform adPlatform, String scene) {
                if (m_bDebug)
                    Log.d(TAG, "YunBu: Banner [onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
            }
        });
        ZeusBannerAd.getInstance().show(m_activity, BannerGravity.BOTTOM, "level");
    }

}
