/*
 * Gives any activity that extends it a way to place a home-screen shortcut: createShortCut builds
 * the intent that starts the target class and sends it inside a launcher install broadcast.
 */
package cn.Draremex.util;

import android.app.Activity;
import android.content.Intent;

public class GameApp extends Activity {
	
	/**
	 * Asks the launcher for a shortcut that starts the given activity, titled and drawn with the
	 * given resources.
	 */
	public void createShortCut(Class<?> cls, int resTitle, int resIcon) {
		Intent launch = new Intent(this, cls);
		launch.setAction(Intent.ACTION_MAIN);
		launch.addCategory(Intent.CATEGORY_LAUNCHER);
		
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(resTitle));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, resIcon));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		// With false the launcher is asked not to add a second shortcut when one with this name
		// already exists.
		shortcut.putExtra("duplicate", false);
		sendBroadcast(shortcut);
	}
}
