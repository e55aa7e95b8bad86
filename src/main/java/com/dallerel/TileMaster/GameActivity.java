/*
 * Hosts the game's native library in an Android activity and gives it public methods for ads,
 * analytics, store, sharing and purchases, each forwarding to the ad wrapper in m_adSDK, the Zeus
 * platform or GameAnalytics, with native methods declared at the end to report results back.
 * onCreate stores the instance in a static field, which getContext and the static NetworkState
 * read, so both see null before that. Lifecycle callbacks are passed on to the ad wrapper, the
 * Zeus lifecycle and the network monitor's register flag. A purchase runs sendBuyIap, then
 * getShopInfo, which fills the shared product fields, then payInfo, whose success callback maps
 * the product id through getBuyId to the index given to APIBuyOkJNI.
 */
package com.dallerel.TileMaster;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.gameanalytics.sdk.GAProgressionStatus;
import com.gameanalytics.sdk.GameAnalytics;
import com.dallerel.xqgelib.XQGEActivity;
import com.zeus.ads.api.ZeusAds;
import com.zeus.analytics.api.ZeusAnalytics;
import com.zeus.config.api.ZeusConfig;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;

import java.util.Map;

public class GameActivity extends XQGEActivity {
    private final String TAG = "xqge_tile";
    static final int RC_REQUEST = 20001;

    private long mQuitGameTime = 0;

    /**
     * Product fields that getShopInfo fills and payInfo reads. They keep the last matched product,
     * so an id that getShopInfo does not recognise leaves the previous purchase's values in place.
     */
    private String m_sProductId = "";
    private String m_sProductName = "";
    private String m_sProductDesc = "";
    private int m_nPrice = 0;
    /**
     * Last network state passed on by NetworkState. It starts at 0, the monitor's "none" value,
     * and is static because the monitor calls in without an instance.
     */
    private static int m_nNetState = 0;

    /**
     * Native ad rectangle in game coordinates, stored by getNativeXY and converted to screen
     * coordinates in ShowNativeAd.
     */
    private int m_nX = 0;
    private int m_nY = 0;
    private int m_nWidth = 0;
    private int m_nHeight = 0;
	
    /**
     * Set in onCreate. getContext and the static NetworkState reach the activity through this
     * field.
     */
    private static GameActivity m_myGameActivity = null;
    private AdmobAndroid m_adSDK = null;

    private boolean m_bFireBaseRemoteCfgIsGet = false;
    Map<String, String> m_mapFirebaseRemoteCfg = null;

    private static final boolean GAME_DEBUG = true;
    static {
        System.loadLibrary("game");
    }

    static Context getContext() {
        return m_myGameActivity;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the ad wrapper and analytics are initialised, because both are given this
        // static reference, and initGameAnalytics reads the version through it.
        m_myGameActivity = this;

        SetHideOSBar();

        Log.i(TAG, "onCreate: ");

        m_adSDK = new AdmobAndroid();
        m_adSDK.init(m_myGameActivity, true);
        initGameAnalytics();

        ZeusPlatform.getInstance().init(this);


        // Registering only turns on forwarding in the monitor; the monitor's own init must already
        // have installed the system callback or receiver.
        NetWorkMonitorManager.getInstance().register(m_myGameActivity);

    }
    
    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy: ");

        // Forwarding stops first, so no network change reaches NetworkState while the ad wrapper
        // and the platform shut down.
        NetWorkMonitorManager.getInstance().unregister( m_myGameActivity );

        m_adSDK.onDestroy();
        super.onDestroy();
        ZeusPlatform.Lifecycle.onDestroy();
    }

    @Override
    public void onPause() {
        Log.i(TAG, "onPause: ");
        // Forwarding is switched off while paused and on again in onResume, so network changes
        // during the pause are dropped and are not replayed later.
        NetWorkMonitorManager.getInstance().unregister( m_myGameActivity );

        m_adSDK.onPause();
        super.onPause();
        ZeusPlatform.Lifecycle.onPause();

    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume: ");
        NetWorkMonitorManager.getInstance().register(m_myGameActivity);

        m_adSDK.onResume();
        super.onResume();

        ZeusPlatform.Lifecycle.onResume();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    /**
     * Only stores the rectangle for a later ShowNativeAd call and always returns 0. The parameters
     * shadow the fields, hence the explicit this.
     */
    public int getNativeXY(int m_nX,int m_nY,int m_nWidth,int m_nHeight){

        this.m_nX = m_nX;
        this.m_nY= m_nY;
        this.m_nWidth= m_nWidth;
        this.m_nHeight= m_nHeight;



        return 0;
    }

    public void ShowbannerAD(){
        LOGI("YunBu: ShowbannerAD ");
        m_adSDK.ShowBanner();
    }

    public void showAD(){
        LOGI("YunBu: showAD");
        m_adSDK.showADInterstitial(true);
    }

    public void loadAD(){
        Log.d(TAG, "loadAD");
        m_adSDK.loadADInterstitialStatic();
    }
    public void stopAD(){
        // Only logs; nothing is stopped.
        LOGI("stopAD");
    }

    public boolean canShowAD(){
        LOGI("YunBu: canShowAD");
        return m_adSDK.canShowAD();
    }
    public boolean canShowNative(){
        Log.i(TAG, "YunBu:Native can play native ad ");
        return m_adSDK.canShowNative();
    }
    public void loadVideo(){
        Log.d(TAG, "loadVideo");
        m_adSDK.loadADRewardVideo();
    }
    public boolean canPlayVideo() {
        LOGI("YunBu: canPlayVideo");
        boolean ecanPlayVideo = m_adSDK.rewardVideoEnable();

        Log.i(TAG, "YunBu: canPlayVideo : is " + ecanPlayVideo);
        return ecanPlayVideo;
    }
    public void playVideo() {


        Log.i(TAG, "YunBu: playVideo:  ");
        m_adSDK.showADRewardVideo();
    }
    /**
     * Local variables shadow the fields, so the this-qualified reads are the values stored by
     * getNativeXY. If getNativeXY was never called, all four start from 0.
     */
    public void ShowNativeAd() {
        int m_nX,m_nY,m_nWidth,m_nHeight;
        // X and width go through the X-axis conversion, Y and height through the Y-axis one.
        m_nX = m_myGameActivity.getScreenByGameX(this.m_nX);
        m_nY = m_myGameActivity.getScreenByGameY(this.m_nY);
        m_nWidth = m_myGameActivity.getScreenByGameX(this.m_nWidth);
        m_nHeight = m_myGameActivity.getScreenByGameY(this.m_nHeight);
        m_adSDK.showNativeADS(m_nX, m_nY, m_nWidth, m_nHeight);
    }
    public void HideNativeAd() {
        m_adSDK.hideNativeADS();
    }
    public String getYunChannel() {
       String  channelName = ZeusPlatform.getInstance().getChannelName();

        Log.d(TAG, "getYunChannel = " + channelName);
        return channelName;
    }
    /**
     * Returns the Zeus platform's on/off state for the named switch.
     */
    public boolean getYunBuState(String switchName) {
        boolean switchState = ZeusPlatform.getInstance().getSwitchState(switchName);
        Log.d(TAG, "YunBu State = " + switchName + " is" + switchState);
        return switchState;
    }
    /**
     * Each level call forwards the id unchanged to ZeusAnalytics. Only the start event has a
     * second argument, passed as an empty string.
     */
    public void logStartLevel(String levelId){
        Log.d(TAG, "YunBu:LOGEVENT logStartLevel  id = " + levelId);
        ZeusAnalytics.getInstance().onLevelStart( levelId ,"");
    }
    public void logQuitLevel(String levelId){
        Log.d(TAG, "YunBu:LOGEVENT logQuitLevel  id = " + levelId);
        ZeusAnalytics.getInstance().onLevelGiveUp( levelId);
    }
    public void logLoseLevel(String levelId){
        Log.d(TAG, "YunBu:LOGEVENT logLoseLevel  id = " + levelId);
        ZeusAnalytics.getInstance().onLevelFailed( levelId  );
    }
    public void logWinLevel(String levelId){
        Log.d(TAG, "YunBu:LOGEVENT logWinLevel  id = " + levelId);
        ZeusAnalytics.getInstance().onLevelFinish(levelId ) ;
    }
    public void logUnlockNewLevel(String levelId){
        Log.d(TAG, "YunBu:LOGEVENT logUnlockNewLevel  id = " + levelId);
        ZeusAnalytics.getInstance().onUnlockLevel(levelId);
    }


    public void showMoreContent(){
        Log.i(TAG,"showMoreContent: GameActivity.java");
        ZeusPlatform.getInstance().leisureGameSubject();
    }
    /**
     * Returns a fixed string, whereas getYunChannel asks the platform for its channel name.
     */
    public String getChannel() {
        return "No_Debug";
    }

    public String getAppStoreUrl(){
        return "";
    }
    
    /**
     * Exceptions from exitGame are printed and swallowed, so the caller gets no failure signal.
     */
    public void quitGame() {
        try{
            ZeusPlatform.getInstance().exitGame();
        }catch (Exception ex){
            ex.printStackTrace();
      
        }

    }
    
    public void goTermServer(){


    }
    public void goPrivacyPolicy(){


    }

    public void goStoreComment(){
        // The callback is empty, so the result of the market visit is ignored.
        ZeusPlatform.getInstance().gotoMarket(new OnRewardCallback() {
            @Override
            public void onReward(String s) {

            }
        });


    }
    
    public void contactus() {
		ZeusPlatform.getInstance().showUserCenter(this);
    }

    /**
     * Always returns true. APIBuyFailJNI runs only when payInfo throws synchronously; cancel and
     * failure callbacks only log, so the native side hears nothing in those cases.
     */
    public boolean sendBuyIap( final String extraData) {

            getShopInfo(extraData);
            try{
                payInfo();
            }catch (Exception e){
                APIBuyFailJNI();
            }

        return true;
    }
    /**
     * Builds the order from the fields getShopInfo just set, so it must follow getShopInfo.
     */
    private void payInfo(){
        PayParams params = new PayParams();
        params.setPrice(m_nPrice);
        params.setProductId(m_sProductId);
        params.setProductName(m_sProductName);
        params.setProductDesc(m_sProductDesc);

        ZeusPlatform.getInstance().pay(this, params, new OnPayListener() {
            @Override
            public void onPayCancel() {
                Log.d(TAG, "YunBu: Pay onPayCancel: ");
            }

            @Override
            public void onPayFailed(int code, String msg) {

                Log.d(TAG, "YunBu: Pay onPayFailed: code="+ code + ",msg=" + msg);
            }

            @Override
            public void onPaySuccess(PayOrderInfo info) {
                // The platform gets the order first, then the product id is mapped back to the
                // game's index. For example, the "advanced" id was sent as "3", so getBuyId
                // returns 20003 and APIBuyOkJNI receives (20003, 1).
                Log.d(TAG, "YunBu: Pay  Sussccess !"+info.toString() );
                ZeusPlatform.getInstance().gameReceivePaySuccess(info);
                int nIndex = getBuyId( info.getProductId());
                APIBuyOkJNI( nIndex, 1 );
            }
        });
    }
    /**
     * Maps a store product id to the id, name, description and price sent to the platform. An
     * unmatched id returns without touching the fields.
     */
    private void getShopInfo( String sProductId ){
        switch (sProductId){
            case "com.tile.match.master.mahjong.triple.free.gp.novice":
                m_sProductId = "1";
                m_sProductName = "新手礼包";
                m_sProductDesc = "获得小量道具和金币";
                m_nPrice = 18;
                return;
            case "com.tile.match.master.mahjong.triple.free.gp.advanced":

                m_sProductId = "3";
                m_sProductName = "中级礼包";
                m_sProductDesc = "获得一些道具和金币";
                m_nPrice = 58;
                return;
            case "com.tile.match.master.mahjong.triple.free.gp.gift":
                m_sProductId = "4";
                m_sProductName = "初级礼包";
                m_sProductDesc = "获得大量道具和金币";
                m_nPrice = 28;
                return;
            case "com.tile.match.master.mahjong.triple.free.gp.deluxe":
                m_sProductId = "3";
                m_sProductName = "高级礼包";
                m_sProductDesc = "获得许多道具和金币";
                m_nPrice = 168;
                return ;
        }
    }
    /**
     * Turns "1" to "4" into 20001 to 20004; any other id returns 0. For 20002 and 20003 it also
     * calls setBlockAd(true, false) before returning, so that change happens as part of the
     * lookup.
     */
    private int getBuyId( String sProductId ){
        int nIndex = 0;
        switch (sProductId){
            case "1":
                nIndex = 20001;
                break;
            case "2":  
                nIndex = 20002;
                break;
            case "3":
                nIndex = 20003;
                break;
            case "4":
                nIndex = 20004;
                break;
        }
        if( nIndex == 20003 || nIndex == 20002){
            ZeusAds.getInstance().setBlockAd(true,false);
        }
        return nIndex;
    }
    
    private void initGameAnalytics(){
		try {
			// The build must be set before initialisation. Any exception is printed and swallowed,
			// so the activity still starts without analytics.
			GameAnalytics.configureBuild(getVersionName(m_myGameActivity));
			GameAnalytics.initializeWithGameKey(m_myGameActivity, "YOUR_GAME_KEY", "YOUR_SECRET_KEY");
			Log.i(TAG,"GameAnalytics.initializeWithGameKey finished!");			
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Reads versionName from the package manager. If the package lookup throws, the initial empty
     * string is returned.
     */
    private String getVersionName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		String versionName = "";
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return versionName;
	}
    
    /**
     * Each event is recorded twice, as a Complete progression event and as a design event with the
     * same id. Failures are only logged.
     */
    public void setGameLogEvent( String event ){
        try{
            Log.i(TAG,"setGameLogSecondEvent setGameLogEvent: String 1 =  "+event);
            GameAnalytics.addProgressionEventWithProgressionStatus( GAProgressionStatus.Complete, event );
            GameAnalytics.addDesignEventWithEventId( event );

        }

        catch ( Exception  er )
        {
            Log.e(TAG,"setGameLogEvent GA 失败",er);
        }

        
    }
    
    /**
     * Same as setGameLogEvent, with sEventDesc passed as a further progression field. The design
     * event uses only the event id.
     */
    public void setGameLogEvent2( String event, String sEventDesc ){
        
        try
        {

            GameAnalytics.addProgressionEventWithProgressionStatus( GAProgressionStatus.Complete, event , sEventDesc);
            GameAnalytics.addDesignEventWithEventId( event );
        }
        catch ( Exception  er )
        {
            Log.e(TAG,"setGameLogEvent2 GA失败",er);
        }

    }

    
    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        
        ZeusPlatform.Lifecycle.onNewIntent(intent);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent){
        super.onActivityResult(requestCode, resultCode, intent);

        ZeusPlatform.Lifecycle.onActivityResult(requestCode, resultCode,intent);
    }

    @Override
    public void onStart(){
        super.onStart();

        ZeusPlatform.Lifecycle.onStart();
    }

    @Override
    public void onStop(){
        super.onStop();

        ZeusPlatform.Lifecycle.onStop();
    }

    @Override
    public void onRestart(){
        super.onRestart();

        ZeusPlatform.Lifecycle.onRestart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);

        ZeusPlatform.Lifecycle.onConfigurationChanged(newConfig);
    }

    /**
     * Hands the permission result to the Zeus lifecycle.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){

        ZeusPlatform.Lifecycle.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    /**
     * The width reaches native code only once getNDKIsInit is true. Calls before that are dropped,
     * not queued.
     */
    @Override
    public void setNotchWidth(int nNotchWidth){
        try
        {
            if( getNDKIsInit() ){
                APISetNotchWidthJNI(nNotchWidth);
            }
        }
        catch ( Exception  eR )
        {
            Log.e(TAG,"setNotchWidth",eR);
        }
    }
    
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is shown to the ad wrapper first. Its result is ignored, and normal dispatch
        // decides the return value.
        m_adSDK.dispatchTouchEvent(ev);

        return super.dispatchTouchEvent(ev);  
    }
    
    public void loadNatived(){
        Log.d(TAG, "YunBu: loadNatived ");
        m_adSDK.loadNativeAd();
    }



    /**
     * Returns the integer config value "settlementNext" from ZeusConfig.
     */
    int isShowAD()
    {
        int c = ZeusConfig.getInstance().getInt("settlementNext");
        Log.d(TAG, "YunBu: Ad  isShowAd  value = " + c);
        return c;
    }
    public void yunBuAdScenes(int c){
        m_adSDK.yunBuAdScenes( c );
        return ;
    }



    /**
     * Implemented in the native library loaded by the static block.
     */
    public native static void APICloseAdJNI();
    public native static void APIPlayVideoOkJNI();
    public native void APIStartPlayVideoJNI();
    public native void APIBuyFailJNI();
    public native void APIBuyOkJNI( int nPingID, int nNum);
    public native void APIBuyJNI( int nPingID, String sIDfan);
    public native void APISetNotchWidthJNI( int nNotchWidth );

    /**
     * Called by the network monitor. The new state is stored and toasted only when it differs from
     * the last one, the activity exists and native code is initialised; otherwise it is not
     * stored, so the same change is reported again later. For example, stored 0 and new 1 shows
     * "Connect!", and a second 1 is ignored; 0 shows "Fail!".
     */
    public static void NetworkState( int nNetState)
    {
        if( m_nNetState != nNetState )
        {
            if( m_myGameActivity != null ){
                if( m_myGameActivity.getNDKIsInit() ){
                    m_nNetState = nNetState;
                    if( m_myGameActivity != null ) {
                        m_myGameActivity.toast("NetWorkState:"+((nNetState>0)?":Connect!":":Fail!"), 4000);

                    }
                };
            };
            
        };
    }
}
