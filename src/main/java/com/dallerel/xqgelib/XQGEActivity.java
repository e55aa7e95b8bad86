/*
 * Hosts the native engine's surface view and forwards lifecycle events and the back key to native
 * methods. It also offers helpers for device, screen, memory, locale and identity data, plus HTTP,
 * file, mail, toast and text-to-PNG rendering. Text entry goes through a 1x1 XQGEEditText placed
 * off screen. showKeyInput and setEditText post work to the UI thread, which attaches that field
 * on demand. m_bEditInited records whether the field is attached, and removeXQGEEdit detaches it
 * on pause, stop, destroy, state save and keyboard hide. The stretch factors from
 * setDisplayStretch convert between screen pixels and game units: keyboard and notch sizes are
 * divided by them, and getScreenByGameX/Y multiply by them.
 */
package com.dallerel.xqgelib;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dallerel.notchlib.INotchScreen;
import com.dallerel.notchlib.NotchScreenManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public class XQGEActivity extends Activity
{
	private XQGESurfaceView mSurfaceView=null;
	public static final String ENGINE_TAG = "XQGE_LIB";
	/**
	 * Set in onCreate and used by the runnables to reach the UI thread; each newly created
	 * activity overwrites it.
	 */
	public static XQGEActivity m_myActivity=null;
	/**
	 * Stored before the runnable is posted, so the runnable sets whatever text was stored most
	 * recently when it runs.
	 */
	private String m_strEditText="";
    private XQGEEditText  m_myEditView = null;
    /**
     * showKeyInput maps 1 and 4 to an email-address keyboard, 2 and 3 to a number keyboard, and
     * any other value to plain text.
     */
    private int m_nEditKeyType = 0;						//弹出键盘的类型
    private WindowManager.LayoutParams m_myEditParams=null;
    /**
     * True only between a successful addXQGEEdit and the next successful removeXQGEEdit; most edit
     * methods check it before touching m_myEditView.
     */
    private boolean m_bEditInited=false;
    private LinearLayout m_myEditLayout=null;
    /**
     * Kept in game units: keyBoardShow divides the pixel height by m_fStretchDisplayW, so 800 px
     * at a stretch of 2.0 is stored as 400. keyBoardHide resets it to 0.
     */
    private int m_nKeyInputHeight = 400;				//键盘高度
	private boolean m_bShowTopWindow = false;				//是否显示最高层窗口
	private boolean m_bHideOSBar=false;						//隐藏动态底部
    private boolean m_bActive=false;
	/**
	 * Both factors default to 1.0, where screen pixels equal game units. Keyboard height and notch
	 * width are divided by the W factor only.
	 */
	private float  m_fStretchDisplayW=1.0f;					//显示屏拉伸比例
	private float  m_fStretchDisplayH=1.0f;					//显示屏拉伸比例
	/**
	 * Used as the first input type of the edit view in addXQGEEdit; showKeyInput replaces it with
	 * a keyboard-specific type.
	 */
	public static final int SOFT_INPUT_STATE_ALWAYS_VISIBLE = 0x00005;          //自动弹出
	/**
	 * Created by the first HTTP call and then shared by httpGET, httpPOST and httpDownFile.
	 */
	private HttpContent  m_myHttp=null;

	public void LOGI(final String msg) {
		Log.i(ENGINE_TAG, msg, null);
	}

	public void LOGW(final String msg) {
		Log.w(ENGINE_TAG, msg, null);
	}

	public void LOGE(final String msg) {
		Log.e(ENGINE_TAG, msg, null);
	}
	//刘海屏
	private NotchScreenManager notchScreenManager=null;

	/**
	 * Notch size in game units. It stays 0 unless the notch callback finds a notch side longer
	 * than 100 px.
	 */
	private int    m_nNotchWidth=0;
	/**
	 * Set the first time getNotchWidth is read, and reported by getNDKIsInit.
	 */
	private boolean m_bNDKIsInit=false;
	private int    battery_level=100;
	
	@Override 
	public void onCreate(Bundle savedInstanceState)
	{
		LOGI("XQGEActivity onCreate");
		super.onCreate(savedInstanceState);
		m_myActivity=this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mSurfaceView=new XQGESurfaceView(this);
		setContentView(mSurfaceView);
		// Runs after the surface view is installed as the content view, and hands native code the
		// asset manager for packaged assets.
		nativeJavaInit(this.getAssets());

		//刘海设置
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// 透明状态栏，让应用窗口充满屏幕
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// The notch query runs only on API 26 and above, so m_nNotchWidth stays 0 on older
			// devices.
			notchScreenManager = NotchScreenManager.getInstance();
			// 设置应用窗口在刘海区域显示
			notchScreenManager.setDisplayInNotch(this);
			// 获取刘海屏信息
			notchScreenManager.getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
				@Override
				public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
					Log.i(ENGINE_TAG, "Is this screen notch? " + notchScreenInfo.hasNotch);
					if (notchScreenInfo.hasNotch) {
						int notchWidth=0;
						boolean bPortrait=isPortrait();
						// Keeps the largest notch thickness across all rects. In portrait it takes
						// the height of rects wider than 100 px; in landscape it takes the width
						// of rects taller than 100 px. For example, portrait rects 300x80 and
						// 50x40 give 80, because the second rect is too narrow to count.
						for (Rect rect : notchScreenInfo.notchRects) {
							Log.i(ENGINE_TAG, "notch screen Rect =  " + rect.toShortString()+ ",width:"+rect.width()
							+",height:"+rect.height());
							//横屏和竖屏需要特殊处理

							if(bPortrait)
							{
								//竖屏刘海屏幕
								if(rect.width()>100 ) {
									if(notchWidth<rect.height())
										notchWidth=rect.height();
								}
							}
							else
							{
								//判断是否满足大于100即可
								if(rect.height()>100 ){
									if(notchWidth<rect.width())
										notchWidth=rect.width();
								}
							}
						}
						if(notchWidth>0) {
							// Converts to game units; for example, 80 px at a stretch of 2.0
							// becomes 40.
							m_nNotchWidth = (int) (notchWidth / m_fStretchDisplayW);
							//消息通知下
							setNotchWidth(m_nNotchWidth);
						}
					}
				}
			});
		}

		//监听键盘弹出
		SoftKeyBoardListener.setListener(this,new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
			@Override
			public void keyBoardShow(int height) {
				XQGEActivity.this.LOGI("keyBoardShow1:"+height+",m_bActive:"+m_bActive+",m_bEditInited:"+m_bEditInited);
				// The height is recorded only while the activity is active and the edit field is
				// attached. It is stored before the tab event is sent, so getKeyInputHeight
				// already returns the new value.
				if(m_bActive && m_bEditInited)
				{
					m_nKeyInputHeight=(int)(height/m_fStretchDisplayW);
					XQGEActivity.this.LOGI("keyBoardShow2:"+m_nKeyInputHeight);
					XQGEEditText.nativeJavaEditInputEvents("\t");
				}
			}

			@Override
			public void keyBoardHide(int height) {
				XQGEActivity.this.LOGI("keyBoardHide:"+height+",m_bActive:"+m_bActive);
				// Hide zeroes the height without checking m_bActive. removeXQGEEdit returns at
				// once if the field is not attached.
				m_nKeyInputHeight=0;
				XQGEEditText.nativeJavaEditInputEvents("\t");
				removeXQGEEdit();
			}
		});
	}
	
	/**
	 * Implemented in the native library. Each lifecycle override calls its counterpart after the
	 * matching super call.
	 */
	public native void nativeJavaInit(AssetManager assetManager);
	public native void nativeJavaOnPause();
	public native void nativeJavaOnResume();
	public native void nativeJavaOnStart();
	public native void nativeJavaOnStop();
	public native void nativeJavaOnDestroy();
	public native void nativeJavaKeyEvent(int nKeyCode);
	


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Detaches the edit overlay whenever state is saved, as onPause and onStop also do.
		removeXQGEEdit();

		LOGI("XQGEActivity onSaveInstanceState");
	}

	//添加输入框
	private  boolean addXQGEEdit()
	{
		// Must run on the UI thread; every shown caller posts it through runOnUiThread. It returns
		// true in every case, so callers check m_bEditInited to learn whether attaching worked.
		if(m_bEditInited && m_myEditView!=null)
			return true;
		try {
			m_myEditView=new XQGEEditText(m_myActivity);
			// A 1x1 field at window position 5000,5000 stays out of view while still holding focus
			// for keyboard input.
			m_myEditView.setHeight(1);
			m_myEditView.setWidth(1);
			m_myEditView.setInputType(SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			m_myEditView.setFocusable(true);
			//自动获取焦点
			m_myEditView.requestFocus();
			//输入法不使用全屏模式
			m_myEditView.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
			// FLAG_NOT_TOUCH_MODAL sends touches outside this tiny window to the windows behind
			// it. FLAG_LAYOUT_NO_LIMITS allows the far-off position.
			m_myEditParams = new WindowManager.LayoutParams(1,1,
					WindowManager.LayoutParams.TYPE_APPLICATION ,WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.RGBA_8888);
			m_myEditParams.gravity = Gravity.TOP | Gravity.LEFT;
			m_myEditParams.x = 5000;
			m_myEditParams.y = 5000;
			m_myEditLayout = new LinearLayout(m_myActivity); // 基于窗口创建新的布局
			m_myEditLayout.addView(m_myEditView); // 把输入框加入布局
			// On API 28+ the layout is added into the activity's content; below that it becomes a
			// separate WindowManager window. removeXQGEEdit uses the same version split, and the
			// two must stay in step.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				m_myActivity.addContentView(m_myEditLayout,m_myEditParams);
			}else {
				getWindowManager().addView(m_myEditLayout, m_myEditParams);
			}
			// m_bEditInited is set last, so an exception at any earlier step leaves the flag false
			// and a later call tries again.
			m_myEditView.bindListener();
			m_bEditInited=true;
			LOGI("addXQGEEdit End");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return true;
	}

	public void  removeXQGEEdit()
	{
		if(!m_bEditInited)
			return;
		// The keyboard is closed and focus cleared before the layout is detached. The view is
		// removed from its ViewGroup parent or its window, matching how it was added. If an
		// exception occurs, m_bEditInited stays true.
		try
		{
			m_myEditView.closeIMEKeyboard();
			m_myEditView.clearFocus();
			m_myEditView.removeListener();
			m_myEditLayout.removeAllViews();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				ViewGroup parent = (ViewGroup)m_myEditLayout.getParent();
				parent.removeView(m_myEditLayout);
			}else {
				getWindowManager().removeViewImmediate(m_myEditLayout);
			}
			m_bEditInited=false;
			m_myEditView=null;
			LOGI("removeXQGEEdit End1");
			//隐藏底栏按钮
			if(m_bHideOSBar)
				hideBottomUIMenu();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	//设置输入框的字符串
	public boolean setEditText(String strText)
	{
		m_strEditText=strText;
		//这里必须和 UI 线程同步
		m_myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Attaches the field if needed, so setEditText works without a prior showKeyInput.
				addXQGEEdit();
				if(!m_bEditInited)
					return;

				try
				{
					LOGI("setEditText:"+m_strEditText+",len:"+m_strEditText.length());
					if(m_strEditText==""|| m_strEditText.length()<1) {
						m_myEditView.setText("");
					}
					m_myEditView.setText(m_strEditText);
					Editable strend=m_myEditView.getText();
					// Places the caret after the last character; for "abc" the caret goes to index
					// 3.
					Selection.setSelection(strend,strend.length());	//设定光标位置到末尾
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		return true;
	}
	
	//nKeyType代表键盘类型
	public boolean showKeyInput(int nKeyType)
	{
		m_nEditKeyType=nKeyType;
		//这里必须和 UI 线程同步
		m_myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				addXQGEEdit();
				if(!m_bEditInited)
					return;
				// The input type is set before openIMEKeyboard, so the keyboard that opens matches
				// the requested type.
				if (m_nEditKeyType==1){
					//邮箱地址输入
					m_myEditView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				} else if(m_nEditKeyType==2 || m_nEditKeyType==3) {
					//仅输入数字
					m_myEditView.setInputType(InputType.TYPE_CLASS_NUMBER);
				}
				else if(m_nEditKeyType==4) {
					//邮箱地址输入
					m_myEditView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				}
				else
				{
					m_myEditView.setInputType(InputType.TYPE_CLASS_TEXT);
				}

				m_myEditView.setFocusable(true);
				m_myEditView.openIMEKeyboard();
			}
		});
		// Logged as soon as the runnable is posted, which may be before the keyboard is actually
		// shown.
		Log.i(ENGINE_TAG,"显示键盘End");

		return true;
	}

	@Override
	public void onStart() {
		LOGI("XQGEActivity onStart");
		super.onStart();
		nativeJavaOnStart();
		// Only onStart sets m_bActive to true; onResume leaves it as onPause left it.
		m_bActive=true;
	}
	@Override 
	public void onStop()
	{
		LOGI("XQGEActivity onStop");	
		// The overlay is detached before super.onStop, while the window is still in place.
		removeXQGEEdit();
		m_bActive=false;
		super.onStop();
		nativeJavaOnStop();
	}
	@Override
	protected void onDestroy()
	{
		LOGI("XQGEActivity onDestroy");	
		super.onDestroy();
		removeXQGEEdit();
		m_bActive=false;
		nativeJavaOnDestroy();
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is passed to native code as its key code, and false is returned so the system still
		// handles the key itself.
		if(keyCode==KeyEvent.KEYCODE_BACK)
			nativeJavaKeyEvent(KeyEvent.KEYCODE_BACK); //返回键 
		return false;
	}

	@Override 
	public void onPause()
	{
		LOGI("XQGEActivity onPause");	
		removeXQGEEdit();
		m_bActive=false;
		super.onPause();
		nativeJavaOnPause();
	}
	
	@Override 
	public void onResume()
	{
		LOGI("XQGEActivity onResume");
		super.onResume();
		nativeJavaOnResume();
		// Immersive mode is re-applied on every resume once SetHideOSBar has been called.
		if(m_bHideOSBar)
			hideBottomUIMenu();
	}
	
	//设置显示屏的比例
	public void setDisplayStretch(float nw,float nh)
	{
		LOGI("setDisplayStretch:"+nw+","+nh);
		m_fStretchDisplayW=nw;
		m_fStretchDisplayH=nh;
	}
	public int getKeyInputHeight()
	{
		return m_nKeyInputHeight;
	}
	//设置是否显示最高层窗口
	public void setShowTopWindow(boolean bShow)
	{
		// Only read by isShowTopWindow.
		m_bShowTopWindow=bShow;
	}
	//是否需要强制隐藏系统栏
	public void SetHideOSBar()
	{
		// The flag stays set, so onResume and removeXQGEEdit keep hiding the bars.
		m_bHideOSBar=true;
		hideBottomUIMenu();
	}
	public String getEditText()
	{
		// Returns "" without visiting the UI thread when no field is attached.
		if(!m_bEditInited)
			return "";
		// The one-element array carries the text out of the runnable, and the latch blocks the
		// caller until the runnable has run. countDown sits outside the try, so an exception still
		// releases the caller, which then gets "". An interrupted wait also returns whatever the
		// array holds.
		final String[] strText={""};
		final CountDownLatch done=new CountDownLatch(1);
		//这里必须和 UI 线程同步
		m_myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try
				{
					strText[0]=m_myEditView.getText().toString();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				done.countDown();
			}
		});
		try {
			done.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return strText[0];
	}
	//移除不在使用的
	public void removeEditFormScreen()
	{
		// The flag is read on the calling thread; the removal itself happens later on the UI
		// thread.
		if(!m_bEditInited)
			return;
		//这里必须和 UI 线程同步
		m_myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				removeXQGEEdit();
			}
		});
	}
	@Override
	public boolean deleteFile(String strFile)
	{
		// Delegates to FileContent and reports true whatever the outcome.
		new FileContent().deleteFile(strFile);
		return true;
	}

	//添加输入框到屏幕
	public boolean addEditToScreen()
	{
		if(m_bEditInited)
			return true;
		//这里必须和 UI 线程同步
		m_myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				addXQGEEdit();
			}
		});
		return true;
	}

	//隐藏键盘
	public boolean hideKeyInput()
	{
		// false means nothing was posted because no field was attached; true only means the close
		// was queued.
		if(!m_bEditInited)
			return false;
		//这里必须和 UI 线程同步
		m_myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try
				{
					// removeXQGEEdit closes the keyboard again as part of detaching, so both calls
					// close it.
					m_myEditView.closeIMEKeyboard();
					removeXQGEEdit();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		Log.i(ENGINE_TAG,"隐藏键盘");

		return true;
	}

	//获取浮动窗口是否初始化
	public boolean  isShowEdit()
	{
		return m_bEditInited;
	}

	//是否显示最高层窗口或输入框
	public boolean  isShowTopWindow()
	{
		// A field that is attached counts as a top window even when setShowTopWindow(false) was
		// called.
		return m_bShowTopWindow || m_bEditInited;
	}
	
	//获取CPU的最大频率
	public int  getCPUMaxFreqKHz()
	{
		return  DeviceInfo.getCPUMaxFreqKHz();
	}

	//获取当前剩余内存,单位KB
	public  int getFreeMemory()
	{
		// 65536 KB is returned if the memory query throws. availMem is in bytes, so 2147483648
		// bytes becomes 2097152 KB.
		long ret=65536L;
		//获得activity管理器
		try {
			ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
			//创建一个activity管理器的一个默认值对象
			ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
			//调用活动管理器的获取内存信息方法获取当前内存信息，
			//赋值给out对象
			am.getMemoryInfo(outInfo);
			//调用方法获取得到当前可用内存
			ret=outInfo.availMem/1024;
		}
		catch (Exception e)
		{
		}
		return (int)ret;
	}
	
	//获取最大内存
	public int   getTotalMemory()
	{
		// DeviceInfo's value is divided by 1,048,576 and truncated; for example, 3221225472
		// becomes 3072.
		return (int)(DeviceInfo.getTotalMemory(m_myActivity)/1024/1024);
	}
	public int   getNativeOrientation(int nWidth,int nHeight)
	{
		//返回0代表横版为原生,1代表竖版为原生
		int rotation=getRotation();
		// 0 means landscape is native, and 1 means portrait is native. A 1920x1080 size at
		// rotation 0 gives 0. A 1080x1920 size at rotation 90 also gives 0. A 1080x1920 size at
		// rotation 0 gives 1.
		if((rotation==0||rotation==180) && (nWidth>=nHeight))
			return 0;
		if((rotation==90 || rotation==270) && (nWidth<=nHeight))
			return 0;
		return 1;
	}
	
	//当前是否在运行仿真器上
	public boolean   isSimulator()
	{
		if ("sdk".equals( Build.MODEL )&& "generic".equals( Build.DEVICE )) {
			return true;
		}
		return false;
	}


	//视图显示屏幕坐标转换
	public int   getScreenByGameX(int nScreen) {
		// Multiplies game units by the stretch to get screen pixels, the inverse of the division
		// applied to keyboard and notch sizes. For example, 400 at a stretch of 2.0 gives 800.
		return (int)(nScreen*m_fStretchDisplayW);
	}
	public int   getScreenByGameY(int nScreen) {
		return (int)(nScreen*m_fStretchDisplayH);
	}

	//获取当前屏幕旋转角度，返回0、90、180或270
	public int   getRotation() {
		// Maps Surface.ROTATION_* constants to degrees; any value not listed becomes 0.
		int rotor=getWindowManager().getDefaultDisplay().getOrientation();
		switch (rotor) {
		case Surface.ROTATION_90:
			rotor=90;
			break;
		case Surface.ROTATION_180:
			rotor=180;
			break;
		case Surface.ROTATION_270:
			rotor=270;
			break;
		default:
			rotor=0;
			break;
		}
		return rotor;
	}
	public void   vibrate() {
		//如果需要加回调函数需要主动回调
		this.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// Vibrates for 400 ms on the UI thread. A missing service or any exception is
				// silently ignored.
				try {
					Vibrator vibrator = (Vibrator)XQGEActivity.this.getSystemService(Context.VIBRATOR_SERVICE);
					if (vibrator!=null)
						vibrator.vibrate(400);
				} catch (Exception e) {
				}
			}
		});		
	}	
	public void   setNotSleep() {
		XQGEActivity.this.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				try {
					// Screen stays on only while this window is visible; nothing in this class
					// clears the flag.
					XQGEActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	//隐藏功能条
	protected void hideBottomUIMenu(){
		//隐藏虚拟按键，并且全屏
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			// Both blocks run under the same API check. The first sets sticky immersive flags on
			// the decor view; the second writes non-sticky immersive flags into the window
			// attributes.
			this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
	    }
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			//4.4以上的版本
			Window window = this.getWindow();
			WindowManager.LayoutParams attributes = window.getAttributes();
			attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE |
					View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			window.setAttributes(attributes);
		}
	}
	//获取版本信息
	public String getAppVersion()
	{
		String strVer="";
		try {
			PackageManager manager = getPackageManager();
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			// On failure the method returns "" after logging the stack trace.
			strVer=info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return strVer;
	}
	//获得电池状态
	public int  getBatteryLevel()
	{
		return battery_level;
	}
	//获得唯一编号
	private String getPsuedoAndroidID() {
		//标准id
		String id="";
		// Each Build field contributes the last digit of its string length after the "35" prefix.
		// For example, a MODEL of "Pixel 7" has length 7 and contributes 7.
		String addString = "35"+
				Build.BOARD.length()%10+ Build.BRAND.length()%10+
				Build.CPU_ABI.length()%10 + Build.DEVICE.length()%10+
				Build.DISPLAY.length()%10 + Build.HOST.length()%10+
				Build.ID.length()%10 + Build.MANUFACTURER.length()%10+
				Build.MODEL.length()%10 + Build.PRODUCT.length()%10+
				Build.TAGS.length()%10 + Build.TYPE.length()%10+
				Build.USER.length()%10  ;
		try {
			// The ANDROID_ID is joined with the digit string by "-". getPsuedoID is used only when
			// this lookup throws.
			id=Settings.Secure.getString(m_myActivity.getContentResolver(), Settings.Secure.ANDROID_ID) + "-" + addString;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			id =getPsuedoID();
		}
		return id;
	}

	/**
	 * 获取伪ID。根据手机的固定信息和序列号生成。
	 **/
	private String getPsuedoID() {
        String SerialNumber="serial";
        String id = "35"+
                Build.BOARD.length()%10+ Build.BRAND.length()%10+
                Build.CPU_ABI.length()%10 + Build.DEVICE.length()%10+
                Build.DISPLAY.length()%10 + Build.HOST.length()%10+
                Build.ID.length()%10 + Build.MANUFACTURER.length()%10+
                Build.MODEL.length()%10 + Build.PRODUCT.length()%10+
                Build.TAGS.length()%10 + Build.TYPE.length()%10+
                Build.USER.length()%10  ;

        try {
            // Build.SERIAL is read by reflection; if that fails, the default "serial" is kept.
            SerialNumber = Build.class.getField("SERIAL").get(null).toString();
        }
        catch (Exception e) {
            //无法获取序列号时使用默认值
            e.printStackTrace();
        }
        // The two 32-bit hash codes are widened to the UUID's high and low longs. The same digit
        // string and serial always give the same 36-character result.
        return new UUID(id.hashCode(), SerialNumber.hashCode()).toString();
	 }

	 //这里统一从android_id开始获取
	 public String getUUID()
	 {
		 String strID=getPsuedoAndroidID();
		 // IDs shorter than 10 characters are replaced by a string built from the current time.
		 // Unlike a normal ID, this fallback differs on each call.
		 if(strID.length()<10)
		 {
			 String strAdd="UUID-" + System.currentTimeMillis() + "-" + getDeviceName() + "-" + getDeviceModel();
			 return "UUID" +  strAdd.hashCode() + System.currentTimeMillis();
		 }
		 return strID;
	 }
	 public String getUUIDByRom()
	 {
		String strID=getPsuedoID();
		if(strID.length()<10)
		{
			String strAdd="UUID-" + System.currentTimeMillis() + "-" + getDeviceName() + "-" + getDeviceModel();
			return "UUID" +  strAdd.hashCode() + System.currentTimeMillis();
		}
		return strID;
	}
	 
	 public int getSDKVersion() {
		 return Build.VERSION.SDK_INT;
	 }
	 
	 //当前OS的版本号
	 //Build.VERSION.RELEASE，这个是OS的版本
	 public String getOSVersion() {
		 return Build.VERSION.RELEASE;
	 }

	 //获取系统语言版本
	public String getDefaultLocale() {
		// Locale.getDefault()返回的是一个locale实例，通过toString可以获得当前的语言版本。
		// eg:en_US, zh_CN etc.
		return Locale.getDefault().toString();
	}
		 
	//返回设备运行的语言。
	/**
	 * Returns the ISO 639-1 standard lower-case two-letter language code.
	 */
	public String getCurrentLanguage() {
		//在Locale类中，有一个获得当前语言的函数：getLanguage()
		//语言代码一般为两个小写字母(ISO 639).
		return Locale.getDefault().getLanguage();
	}
		 
	//得到设备型号；
	public String getDeviceModel() {
		return android.os.Build.MODEL;
	}
		 
	//静态成员函数；
	public static String getStaticDeviceModel() {
		return android.os.Build.MODEL;
	}
		 
	//得到设备名；
	public String getDeviceName() {
		return android.os.Build.DEVICE;
	}

	//获取屏幕dpi（每英寸点数）
	public int getDPI() {
		Display display = getWindowManager().getDefaultDisplay();
		if (display == null) return -1;
		// Uses the real metrics above API 19. Returns -1 when there is no default display.
		DisplayMetrics dm = new DisplayMetrics();
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			//获取精确分辨率
			display.getRealMetrics(dm);
		}
		else
		{
			display.getMetrics(dm);
		}
		// DENSITY_DEFAULT (160) times the density scale; a density of 2.75 gives 440.
		return (int) (DisplayMetrics.DENSITY_DEFAULT * dm.density);
	}
		 
	//获得显示设备的宽度度；
	public int getScreenWidth() {
		Display display = getWindowManager().getDefaultDisplay();
		if (display == null) return -1;
		DisplayMetrics dm = new DisplayMetrics();
		// getRealMetrics reports the full display size including areas used by system bars; older
		// APIs fall back to getMetrics.
		if(getSDKVersion()>Build.VERSION_CODES.KITKAT)
			display.getRealMetrics(dm);//获取精确分辨率
		else
			display.getMetrics(dm);
		return dm.widthPixels;
	}
		 
	//获得显示设备的高度；
	public int getScreenHeight() {
		Display display = getWindowManager().getDefaultDisplay();
		if (display == null) return -1;
		DisplayMetrics dm = new DisplayMetrics();
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			//获取精确分辨率
			display.getRealMetrics(dm);
		}
		else
		{
			display.getMetrics(dm);
		}

		return dm.heightPixels;
	}

	public boolean isPortrait() {
		//获取当前activity的朝向
		return m_myActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	public int getNotchWidth() {
		Log.i(ENGINE_TAG, "notchWidth:" + m_nNotchWidth);
		// Reading the notch width marks native initialisation as done for getNDKIsInit.
		m_bNDKIsInit=true;
		return m_nNotchWidth;
	}
	public boolean getNDKIsInit()
	{
		return m_bNDKIsInit;
	}
	/**
	 * Called by the notch callback with the width in game units. It does nothing here; subclasses
	 * can override it to react when the width arrives.
	 */
	public void setNotchWidth(int notchWidth) {
		// 当刘海屏幕信息获取完成后会调到这里。
		// 当你的游戏如果不是竖屏或横屏可能存在获取到的notchWidth不准确的情况
		// 可以自己根据手机朝向与displayCutout.rects的wdith和height和刘海形状来判断一下notchWidth是否符合预期
	}
		 
	//获取ANdroid包名
	public String getPackName()
	{
		return getApplicationInfo().packageName; 
	}
		 
	//获取ANdroid包名的Hashcode值，验证是否一致
	public int getPackHashCode(String strName)
	{
		try {
			// Returns the hashCode of the first signing signature. Any failure, such as an unknown
			// package name, gives -1.
			PackageInfo info = getPackageManager().getPackageInfo(strName,	PackageManager.GET_SIGNATURES);
			Signature[] signs = info.signatures;
			Signature sign = signs[0];
			return sign.hashCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
				
	//发送邮件
	public void sendEmail(final String strTo,final String strSubject,final String strBody) {
		try {
			Intent emailintent = new Intent("android.intent.action.SENDTO");
			Uri mailUri = Uri.parse("mailto:");
			emailintent.setData(mailUri);

			Intent it = new Intent(Intent.ACTION_SEND);
			it.putExtra(Intent.EXTRA_EMAIL, new String[]{strTo});
			it.putExtra(Intent.EXTRA_SUBJECT, strSubject);
			it.putExtra(Intent.EXTRA_TEXT, strBody);
			// The ACTION_SEND intent carries the recipient, subject and body. The mailto selector
			// limits the chooser to apps that handle email.
			it.setSelector(emailintent);
			startActivity(Intent.createChooser(it, strSubject));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//打开一个网页
	public void openUrl(String strURL) {
		try {
			LOGI("openUrl: intent");
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(strURL));
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			// If the generic VIEW intent fails, it retries with an explicit browser component; a
			// second failure is only logged.
			try {
				LOGI("openUrl: in");
				Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(strURL));
				it.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
				startActivity(it);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}
	// 下载（http：GET）服务器地址的一段文字内容
	public byte[] httpGET(String strURL, String strContent) {
		// The HttpContent instance is created on first use and shared by all three HTTP helpers.
		if (m_myHttp == null) {
			m_myHttp = new HttpContent();
		}
		return m_myHttp.httpGET(strURL, 1500);
	}
	//自定义post的form内容，没char*转换，所以需要底层传来,URL可以
	public byte[] httpPOST(String strURL, String strFormEncode)
	{
		if(m_myHttp==null)
			m_myHttp=new HttpContent();
		return 	m_myHttp.httpPOST(strURL, 1500, strFormEncode);
	}
	public boolean  httpDownFile(String strDown,String strFile)
	{
		if(m_myHttp==null)
			m_myHttp=new HttpContent();
		byte[] nBody=m_myHttp.httpGET(strDown, 6000);
		// A body under 10 bytes counts as a failed download, and the file is left untouched.
		if(nBody==null || nBody.length<10)
			return false;
		try	{
            File f = new File(strFile);
			// Any existing file is overwritten; try-with-resources closes the stream even when the
			// write throws.
			try (FileOutputStream fos = new FileOutputStream(f)) {
				fos.write(nBody, 0, nBody.length);
			}
			return true;
		} catch(Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	//检测网络状态，包括wifi和GPRS
	public boolean checkNetwork() {
		try {
			ConnectivityManager connectivityManager=(ConnectivityManager)m_myActivity.getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
			if(connectivityManager==null)
				return false;
			NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
			if (info != null && info.length > 0) {
				for (int i = 0; i < info.length; i++) {
					System.out.println(i  + "===状态===" + info[i].getState());
					System.out.println(i + "===类型===" + info[i].getTypeName());

					// Returns true at the first CONNECTED network. It returns false when there is
					// no manager, no network, no connected entry, or an exception occurs.
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}	
	//随机数
	private static synchronized Random initRNG() {
		// Synchronized so that concurrent first calls create only one Random.
		Random rnd = randomNumberGenerator;
		if (rnd == null) {
			rnd = new Random();
			randomNumberGenerator = rnd;
		}
		return rnd;
	}

	private static Random randomNumberGenerator = null;
	//随机数
    public int random(int max) {
        // The field is read without a lock and falls back to initRNG when unset. nextInt requires
        // max > 0 and returns values from 0 to max-1.
        Random rnd = randomNumberGenerator;
        if (rnd == null) {
            rnd = initRNG();
        }
        return rnd.nextInt(max);
    }
	//加载文字对应的图片到内存中,返回带4字节头(字符顶部偏移)的png格式数据,图片以透明底,白色字显示
	public byte[] loadTextBitmap(String strText,int nWidth,String strFontName,boolean isBold,boolean isItalic) {
		// With an empty font name the default typeface is used, and only bold or bold-italic
		// changes it.
		Paint paint = new Paint();
		Paint paintBk = new Paint();
		//设置建立一个font字体：
		//typeface用于设置字型，确定画的是什么字和画字母还是相应的符号
		if(strFontName.length()==0) {
			if (isBold && isItalic)
				paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC));
			else if (isBold)
				paint.setTypeface(Typeface.DEFAULT_BOLD);
		}
		else
		{
			//加载外置font
			Typeface fontType=Typeface.DEFAULT;
			//AA--字体
			String strFontTemp=strFontName.toLowerCase();
			// serif, sans_serif and monospace are matched case-insensitively to built-in
			// typefaces. Other names load from assets, with ".ttf" appended when the name has no
			// dot, so "Title" loads "Title.ttf".
			if(strFontTemp.equals("serif"))
				fontType=Typeface.SERIF;
			else if(strFontTemp.equals("sans_serif"))
				fontType=Typeface.SANS_SERIF;
			else if(strFontTemp.equals("monospace"))
				fontType=Typeface.MONOSPACE;
			else if(strFontName.contains("."))
				fontType=Typeface.createFromAsset(getAssets(), strFontName);
			else
				fontType=Typeface.createFromAsset(getAssets(),strFontName+".ttf");

			if (isBold && isItalic)
				paint.setTypeface(Typeface.create(fontType, Typeface.BOLD_ITALIC));
			else if (isBold)
				paint.setTypeface(Typeface.create(fontType, Typeface.BOLD));
			else
				paint.setTypeface(fontType);
		}
		//设置画笔颜色为白色
		paint.setColor(Color.WHITE);
		//抗锯齿
		paint.setAntiAlias(true);
		//设置背景为透明
		paintBk.setColor(Color.TRANSPARENT);
		paintBk.setStyle(Paint.Style.FILL);
		//在此处，定下字的尺寸，可参照命令行下的尺寸进行修正
		//单位是像素
		if(nWidth>0)
			paint.setTextSize(nWidth);

		//获取字体的尺寸信息--------------------------------------------------
		FontMetrics fm = paint.getFontMetrics();
		float nTextWidth = paint.measureText(strText);
		//准备好画笔--------------------------------------------------------------
		int nBkWidth = (int) Math.ceil(nTextWidth);
		// The height covers ascent, descent and leading. With ascent -37.1, descent 9.8 and
		// leading 0, it becomes ceil(46.9) = 47. An empty string measures 0 wide and returns null.
		int nBkHeight= (int)Math.ceil(Math.abs(fm.ascent)+Math.abs(fm.descent)+Math.abs(fm.leading));
		if(nBkWidth<=0 || nBkHeight<=0)
			return null;

		Bitmap newb = Bitmap.createBitmap(nBkWidth,nBkHeight, Bitmap.Config.ARGB_8888);// 创建文字大小的位图
		Canvas cv = new Canvas(newb);//粘贴生成图
		//设置字符的底部，在纹理上保持一致
		float y=nBkHeight-fm.descent;
		float x=0;
		cv.drawRect(0, 0, nBkWidth, nBkHeight, paintBk); // 画透明底图
		cv.drawText(strText, x, y,paint);

		//字符顶部偏移
		float nTop=fm.top;
		//准备传回
		ByteArrayOutputStream baos=new ByteArrayOutputStream();  
        // The quality argument has no effect for lossless PNG.
        newb.compress(Bitmap.CompressFormat.PNG, 100, baos);   
        byte []outdata = baos.toByteArray();
        // The output is the 4-byte header followed by the PNG bytes, shifted by 4.
        byte []senddata = new byte[outdata.length+4];
        System.arraycopy(outdata, 0, senddata, 4, outdata.length);
        byte []data = new byte[4];
        // fm.top is negative above the baseline, so negating it gives a positive distance from the
        // top. For example, a top of -37.6 becomes 37 after the int cast truncates it.
        int nTopValue = (int) -nTop;
        // The header holds the top offset as a big-endian 16-bit value in bytes 2 and 3; bytes 0
        // and 1 stay 0. An offset of 37 gives 0,0,0,37, and 300 gives 0,0,1,44.
        data[1] = 0;
        data[0] = 0;
        data[3] = (byte) nTopValue;
        data[2] = (byte) ((nTopValue >> 8) & 0xff);
        System.arraycopy(data, 0, senddata, 0, 4);
		return senddata;
	}
	
	//返回类本身,防止混淆有错
	public  Object getXQGEClass()
	{
		System.out.println("getXQGEClass:"+this.getClass().toString());
		System.out.println("getXQGEClass:"+this.getClass().getSuperclass().toString());
		// Returns the Class object of the runtime class's superclass, which is Activity when the
		// instance is exactly XQGEActivity.
		return this.getClass().getSuperclass();
	}
	public void terminateProcess() {
		// Ends the process at once; no further lifecycle callbacks run.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	public void toast(final String strText, final int nVal) {
		//如果需要加回调函数需要主动回调
		this.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// nVal is passed as the Toast duration, so it should be Toast.LENGTH_SHORT or
				// Toast.LENGTH_LONG.
				Toast.makeText(XQGEActivity.this, strText, nVal).show(); 
			}
		});
	}
}
