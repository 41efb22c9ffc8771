/*
 * Connects static entry points, which receive a status callback name, an order ID and an amount,
 * to the LannoRia platform SDK for login and payment. The Common methods store values in static
 * fields and post messages to a static Handler. The Handler then runs startLogin or startPay with
 * the Activity saved in onCreate. Login results go back through NativeLib, and Activity lifecycle
 * events are forwarded to the platform instance.
 */
package cn.Draremex.zjs.jstx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.Draremex.util.GameApp;
import cn.Draremex.util.NativeLib;

import com.lannoria.pay.ZenBuyInfo;
import com.lannoria.platform.BaseHelper;
import com.lannoria.platform.LannoRiaPlatform;
import com.lannoria.platform.common.RequestListener;
import com.lannoria.platform.exception.ZenException;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends GameApp {
	/**
	 * Set in onCreate and used by the static login and pay calls, so those calls rely on onCreate
	 * having run first.
	 */
	private static Activity context;
	
	/**
	 * Passed to every login call; it starts true, CommonLogout sets it false, and no code here
	 * sets it back.
	 */
	private static boolean flag = true;
	
	private static String luaLoginStatusFun;
	
	/**
	 * A message with what 1 starts login and one with what 2 starts payment using orderID and
	 * amount from its Bundle; other values do nothing.
	 */
	public static Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			switch (msg.what) {
			case 1:
				startLogin();
				break;
			case 2:
				String orderID = data.getString("orderID");
				String amount = data.getString("amount");
				startPay(orderID, amount);
			default:
				break;
			}
			super.handleMessage(msg);
		};
		
	};
	
	/**
	 * Assigned in initSdk during onCreate and used by the lifecycle overrides below, which forward
	 * each event to it.
	 */
	LannoRiaPlatform platform;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	context = this;
        super.onCreate(savedInstanceState);
        
        createShortCut(this.getClass(), R.string.app_name, R.drawable.ic_launcher);
        // 可以根据需求取消快捷方式的添加
        
        initSdk();
    }
	
	public void initSdk(){
		platform = LannoRiaPlatform.getInstance();
        platform.setHandler(platform.new ZenHandler());
        platform.setContext(this);
        // Init only shows a toast on success or failure; neither outcome changes any state here.
        platform.init(new RequestListener() {
			
			@Override
			public void onError(ZenException error) {
				BaseHelper.showToast("初始化失败");
			}
			
			@Override
			public void onComplete(String result) {
				BaseHelper.showToast("初始化成功");
			}
		});
	}
	
	private static void startLogin(){
		LannoRiaPlatform.getInstance().login(context,flag,new RequestListener() {
			
			@Override
			public void onError(ZenException e) {
				BaseHelper.showToast(e.toString());
			}
			
			@Override
			public void onComplete(String result) {
				// If parsing fails, state stays null, so the result counts as a failure and is
				// reported with code 100, with uin possibly null.
				String state = null;
				String uin = null;
				try {
					JSONObject object = new JSONObject(result);
					uin = String.valueOf(object.get("userId"));
					state = String.valueOf(object.get("ret"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// A ret of "1" reports code 0 and shows the floating view; any other ret reports
				// 100.
				if("1".equals(state)){
					NativeLib.CommonSendLoginState(luaLoginStatusFun, uin, uin, 0);
					LannoRiaPlatform.getInstance().showFloatingView(context);
				}else{
					NativeLib.CommonSendLoginState(luaLoginStatusFun, uin, uin, 100);
				}
			}
		});
	}
	
	private static void startPay(String orderID,String amount){
		ZenBuyInfo buyInfo = new ZenBuyInfo();
		// Amount must parse as an int or NumberFormatException is thrown; "6" gives count 60,
		// which at unit price 0.1 totals 6.0.
		buyInfo.setCount(Integer.parseInt(amount) * 10);// 商品数量
		buyInfo.setPayDescription(orderID);// 商品描述
		buyInfo.setProductId(1);
		buyInfo.setProductName("元宝");
		buyInfo.setProductPrice(0.1);// 商品单价
		buyInfo.setProductOrginalPrice(0.1);
		
		// Payment results are not handled: both callbacks are empty.
		LannoRiaPlatform.getInstance().pay(context, buyInfo, new RequestListener() {
			@Override
			public void onComplete(String result) {
			}

			@Override
			public void onError(ZenException error) {
			}
		});
	}
	
	public static void CommonShowLoginView(String loginStateFunc,String source,String channelId, String ext1, String ext2) {
		// Stored before posting, so the later login callback reports to the name from the latest
		// call; the other parameters are unused.
		luaLoginStatusFun = loginStateFunc;
		Message msg = Message.obtain();
		msg.what = 1;
		handler.sendMessage(msg);
	}
	
	public static void CommonLogout() {
		flag = false;
	}

	/**
	 * Only orderID and amount reach startPay; the remaining parameters are dropped.
	 */
	public static void CommonShowChargeView(String orderID, String lordID, String serverID, String amount, String mentId) {
		Message msg = Message.obtain();
		msg.what = 2;
		Bundle data = new Bundle();
		data.putString("orderID", orderID);
		data.putString("amount", amount);
		msg.setData(data);
		handler.sendMessage(msg);
	}
	 
	@Override
	protected void onResume() {
		super.onResume();
		platform.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		platform.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		platform.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		platform.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		platform.onWindowFocusChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		platform.onActivityResult(requestCode, resultCode, data);
	}
}
