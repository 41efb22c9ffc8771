// Stand-in for the channel SDK (sign-in and billing service), not the SDK itself: each call is
// written to the log, tag LannoRiaPlatform; sign-in answers loginAnswer, and nothing is ever paid.
package com.lannoria.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.lannoria.pay.ZenBuyInfo;
import com.lannoria.platform.common.RequestListener;
import com.lannoria.platform.exception.ZenException;

public class LannoRiaPlatform {
	private static final String TAG = "LannoRiaPlatform";
	private static LannoRiaPlatform instance;

	/** The sign-in service's answer (JSON); set only by a test's or the example's own call. */
	public static String loginAnswer;

	private ZenHandler handler;

	public class ZenHandler extends Handler {
	}

	public static LannoRiaPlatform getInstance() {
		if (instance == null) {
			instance = new LannoRiaPlatform();
		}
		return instance;
	}

	public void setHandler(ZenHandler handler) {
		Log.i(TAG, "setHandler");
		this.handler = handler;
	}

	public void setContext(Context context) {
		Log.i(TAG, "setContext " + context.getClass().getSimpleName());
		BaseHelper.context = context;
	}

	public void init(RequestListener listener) {
		Log.i(TAG, "init");
		if (handler == null || BaseHelper.context == null) {
			listener.onError(new ZenException("init needs a handler and a context"));
		} else {
			listener.onComplete("{\"ret\":1}");
		}
	}

	public void login(Context context, boolean flag, RequestListener listener) {
		Log.i(TAG, "login " + flag);
		if (loginAnswer == null) {
			listener.onError(new ZenException("no sign-in answer"));
		} else {
			listener.onComplete(loginAnswer);
		}
	}

	public void showFloatingView(Context context) {
		Log.i(TAG, "showFloatingView");
	}

	public void pay(Context context, ZenBuyInfo buyInfo, RequestListener listener) {
		Log.i(TAG, "pay " + buyInfo + "; answered unpaid");
		listener.onError(new ZenException("unpaid"));
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}

	public void onStop() {
		Log.i(TAG, "onStop");
	}

	public void onDestroy() {
		Log.i(TAG, "onDestroy");
	}

	public void onWindowFocusChanged() {
		Log.i(TAG, "onWindowFocusChanged");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}
}
