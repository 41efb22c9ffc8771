/*
 * Plays one whole session under Robolectric (launch, a successful login, a charge, a logout, a
 * second login and teardown), printing after each step only the output that step produced.
 */
package cn.Draremex.zjs.jstx;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lannoria.platform.LannoRiaPlatform;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The example start: Android launches MainActivity, and this plays the game scripts' part, then
 * prints what reached the launcher, the SDK stand-in, NativeLib and the toasts.
 * Run it with: mvn -q test -Dtest=ExampleStart
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleStart {
	/**
	 * How many log items and toasts show has already printed, so that each call prints only the
	 * new ones.
	 */
	private int logsShown;
	private int toastsShown;
	
	@Test
	public void start() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Only the launch has run so far, so these are the broadcasts it sent, the shortcut
		// request among them.
		for (Intent broadcast : shadowOf(controller.get().getApplication()).getBroadcastIntents()) {
			System.out.println("broadcast " + broadcast.getAction() + " " + broadcast.getExtras());
		}
		show();
		
		LannoRiaPlatform.loginAnswer = "{\"ret\":1,\"userId\":\"u42\"}";
		MainActivity.CommonShowLoginView("onLogin", "game", "1", "", "");
		show();
		MainActivity.CommonShowChargeView("order-1", "lord-7", "server-1", "6", "");
		show();
		MainActivity.CommonLogout();
		// After the logout this login reaches the SDK with false, which the printed "login false"
		// line shows.
		MainActivity.CommonShowLoginView("onLogin", "game", "1", "", "");
		show();
		controller.pause().stop().destroy();
		show();
	}
	
	/** Runs the posted messages, then prints the log lines and the toast that came since the last call. */
	private void show() {
		shadowOf(Looper.getMainLooper()).idle();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (ShadowLog.LogItem item : logs.subList(logsShown, logs.size())) {
			if (item.tag.equals("NativeLib") || item.tag.equals("LannoRiaPlatform")) {
				System.out.println(item.tag + ": " + item.msg);
			}
		}
		logsShown = logs.size();
		// Only the latest toast text is printed, so if one step showed two toasts the first is not
		// seen.
		if (ShadowToast.shownToastCount() > toastsShown) {
			toastsShown = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}
}
