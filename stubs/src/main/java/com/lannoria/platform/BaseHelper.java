// Stand-in for the channel SDK (sign-in and billing service), not the SDK itself.
package com.lannoria.platform;

import android.content.Context;
import android.widget.Toast;

public class BaseHelper {
	/** The context given to LannoRiaPlatform.setContext. */
	static Context context;

	public static void showToast(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
