package cn.Draremex.zjs.jstx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lannoria.platform.LannoRiaPlatform;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	
	@Before
	public void launch() {
		// setup runs create, start and resume, so the shortcut broadcast and SDK init have
		// happened before each test body.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
	}
	
	/** The messages logged under the tag since the activity started. */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
	
	/** The game script asks for a login that the service answers with the given JSON. */
	private static void login(String answer) {
		LannoRiaPlatform.loginAnswer = answer;
		MainActivity.CommonShowLoginView("onLogin", "game", "1", "", "");
		// Runs what is queued on the main looper so the login's results are logged before the test
		// reads them.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	@Test
	public void launchSendsShortcutAndInitsSdk() {
		MainActivity activity = controller.get();
		List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
		// The shortcut is the only broadcast the launch sends.
		assertEquals(1, broadcasts.size());
		Intent shortcut = broadcasts.get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals(activity.getString(R.string.app_name), shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent.ShortcutIconResource icon = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		assertEquals(activity.getResources().getResourceName(R.drawable.ic_launcher), icon.resourceName);
		Intent launch = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		assertEquals(Intent.ACTION_MAIN, launch.getAction());
		assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));
		// The default true makes this fail when the extra is missing, not only when it is true.
		assertFalse(shortcut.getBooleanExtra("duplicate", true));
		assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void loginReportsUserAndShowsFloatingView() {
		login("{\"ret\":1,\"userId\":\"u42\"}");
		// The user id fills both the uid and token places, and state 0 marks success.
		assertEquals(List.of("onLogin(u42, u42, 0)"), logs("NativeLib"));
		assertTrue(logs("LannoRiaPlatform").contains("showFloatingView"));
		// ret given as the string "1" counts as success too.
		login("{\"ret\":\"1\",\"userId\":\"u7\"}");
		assertEquals(List.of("onLogin(u42, u42, 0)", "onLogin(u7, u7, 0)"), logs("NativeLib"));
	}
	
	@Test
	public void loginFailuresReportCode100() {
		// Each case reports state 100: ret 0 still passes the userId on, while text that is not
		// JSON and an answer without userId give null for both.
		login("{\"ret\":0,\"userId\":\"u42\"}");
		login("not json");
		login("{\"userId\":\"u42\"}");
		login("{\"ret\":1}");
		assertEquals(List.of("onLogin(u42, u42, 100)", "onLogin(null, null, 100)", "onLogin(u42, u42, 100)",
				"onLogin(null, null, 100)"), logs("NativeLib"));
		// None of these failures shows the floating view.
		assertFalse(logs("LannoRiaPlatform").contains("showFloatingView"));
	}
	
	@Test
	public void loginErrorShowsToast() {
		login(null);
		// The toast carries the exception's string form, class name then message, and the scripts
		// hear nothing.
		assertEquals("com.lannoria.platform.exception.ZenException: no sign-in answer", ShadowToast.getTextOfLatestToast());
		assertTrue(logs("NativeLib").isEmpty());
	}
	
	@Test
	public void logoutPassesFalseToLaterLogins() {
		MainActivity.CommonLogout();
		login("{\"ret\":1,\"userId\":\"u42\"}");
		// The login after a logout reaches the SDK with false.
		assertTrue(logs("LannoRiaPlatform").contains("login false"));
	}
	
	@Test
	public void payHandsOrderToSdk() {
		MainActivity.CommonShowChargeView("order-1", "lord-7", "server-1", "6", "");
		shadowOf(Looper.getMainLooper()).idle();
		// The amount 6 reaches the SDK as 60 units of product 1 at 0.1 each, so the total is 60 ×
		// 0.1 = 6.00.
		assertTrue(logs("LannoRiaPlatform").contains(
				"pay order-1: product 1 元宝, count 60, price 0.1, original 0.1, total 6.00; answered unpaid"));
	}
	
	@Test
	public void lifecycleReachesSdk() {
		MainActivity activity = controller.get();
		Intent request = new Intent(Intent.ACTION_PICK);
		activity.startActivityForResult(request, 7);
		// The result comes back with request code 7 and RESULT_OK, which is -1, hence "7 -1"
		// below.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
		controller.windowFocusChanged(true).pause().stop().destroy();
		List<String> sdk = logs("LannoRiaPlatform");
		// containsAll checks presence only, not the order of the lifecycle calls.
		assertTrue(sdk.containsAll(List.of("onResume", "onActivityResult 7 -1", "onWindowFocusChanged", "onPause",
				"onStop", "onDestroy")));
	}
}
