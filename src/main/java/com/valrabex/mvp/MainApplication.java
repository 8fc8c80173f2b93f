/*
 * Holds process-wide app state. onCreate publishes the instance, opens the disk cache, starts
 * crash reporting and loads the private preferences, in that order. Static fields capture a
 * Handler, a Thread and a thread id when the class is initialized. The login flag, token, user
 * info, shop count and update flag live only in memory on the instance; nothing in this class
 * persists them.
 */
package com.valrabex.mvp;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;

import com.valrabex.mvp.utils.DiskCacheUtils;
import com.tencent.bugly.crashreport.CrashReport;

public class MainApplication extends Application {

	private static MainApplication instance;
	public static final String SHARE_PREFERENCE_NAME = "SHARE_PREFERENCE_NAME";
	private static SharedPreferences preferences;
	@Override
	public void onCreate() {
		super.onCreate();
		// The instance must be set before initDiskCache runs, because that method passes
		// getInstance() to the disk cache; swapping these lines would hand it null.
		instance = this;
		initDiskCache();
		CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
		// Preferences are assigned last, so getPreferences returns null until onCreate has
		// finished.
		preferences = getSharedPreferences(SHARE_PREFERENCE_NAME,MODE_PRIVATE);
	}

	/**
	 * These static initializers run on whichever thread first initializes the class.
	 * getMainThread, getMainThreadId and getMainHandler only hold true if that thread is the main
	 * thread, and new Handler() needs that thread to already have a Looper.
	 */
	private static Handler mMainThreadHandler = new Handler();
	private static Thread mMainThread = Thread.currentThread();
	private static int mMainThreadId = android.os.Process.myTid();

	
	/**
	 * 打开磁盘缓存目录
	 */
	public static void initDiskCache(){
		DiskCacheUtils.openCache(getInstance(), "data");
	}
	
	/**
	 * 获取主线程对象
	 */
	public static Thread getMainThread() {
		return mMainThread;
	}

	/**
	 * 获取主线程的id
	 */
	public static int getMainThreadId() {
		return mMainThreadId;
	}

	/**
	 * @return a Handler associated with the main(UI) thread
	 */
	public static Handler getMainHandler() {
		return mMainThreadHandler;
	}

	private boolean isLogin;
	private String token;
	private int shopCount;
	private boolean isUpdate;

	public static MainApplication getInstance() {
		return instance;
	}
	
	private UserInfoVo userInfoVo;
	
	public UserInfoVo getUserInfoVo() {
		return userInfoVo;
	}
	
	public void setUserInfoVo(UserInfoVo userInfoVo) {
		this.userInfoVo = userInfoVo;
	}
	
	public boolean isLogin() {
		return isLogin;
	}

	public void setIsLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}
	
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public static SharedPreferences getPreferences() {
		return preferences;
	}

	public int getShopCount() {
		return shopCount;
	}

	public void setShopCount(int shopCount) {
		this.shopCount = shopCount;
	}

	public boolean isUpdate() {
		return isUpdate;
	}

	public void setUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}
}
