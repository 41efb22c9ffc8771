/*
 * Reports login results to the game's scripts through one static call that needs no instance or
 * setup.
 */
package cn.Draremex.util;

import android.util.Log;

/**
 * Bridge to the game's scripts. Their engine is not part of this project, so each call is written
 * to the log, tag NativeLib, as func(uid, token, state).
 */
public class NativeLib {
	
	public static void CommonSendLoginState(String func, String uid, String token, int state) {
		Log.i("NativeLib", func + "(" + uid + ", " + token + ", " + state + ")");
	}
}
