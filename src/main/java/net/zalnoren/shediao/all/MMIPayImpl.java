/*
 * Payment backend over the purchase SDK. The constructor registers the app, starts SDK
 * initialisation and shows a wait dialog; the SDK's init callback is relayed through a Handler to
 * show the result and dismiss that dialog. pay orders an IDS item by its fee code, and
 * onBillingFinish maps the returned Paycode back to its IDS constant and reports success on the
 * game thread.
 */
package net.zalnoren.shediao.all;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class MMIPayImpl extends IPay implements OnPurchaseListener, Handler.Callback {
	private static final String TAG = "MMPay";
	public static final int BILL_FINISH = 10001;
	public static final int QUERY_FINISH = 10002;
	public static final int INIT_FINISH = 10000;
	public static final int UNSUB_FINISH = 10003;

	private static final String APPID = "YOUR_MM_APP_ID";
	private static final String APPKEY = "YOUR_MM_APP_KEY";
	public static Purchase purchase;
	Handler mHandler;
	private GameActivity activity;
	private ProgressDialog mProgressDialog;

	public MMIPayImpl(GameActivity activity) {
		super();
		this.activity = activity;
		// This class is the Handler.Callback, on the looper of the constructing thread, which is
		// the main thread when it is built in GameActivity.onCreate.
		mHandler = new Handler(this);
		purchase = Purchase.getInstance();
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// 初始化计费代码
		try {
			purchase.init(activity, this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Shown before init completes; dismissed on INIT_FINISH or after any billing result.
		showProgressDialog();
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean ret = false;
		// 在主线程中弹出Toast,以便用户可以看到以下提示.
		switch (msg.what) {
		case INIT_FINISH: {
			// msg.obj holds the reason text built in onInitFinish.
			Toast.makeText(activity, "初始化：" + msg.obj, Toast.LENGTH_SHORT).show();
			dismissProgressDialog();
			ret = true;
			break;
		}

		default:
			break;
		}
		return ret;
	}

	public void pay(IDS id) {
		// Stamps the shared enum constant with the current millisecond time on each attempt.
		id.setUserdata("" + System.currentTimeMillis());
		// 订购
		try {
			purchase.order(activity, id.getFeeCode(), this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showProgressDialog() {
		// Created once and reused, so repeated calls never stack dialogs.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(activity);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}

		if(!mProgressDialog.isShowing()){
			mProgressDialog.show();	
		}
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
	/**
	 * OnPurchaseListener接口的实现方法.
	 */
	public void onAfterApply() {
		
	}

	public void onAfterDownload() {
		
	}

	public void onBeforeApply() {
		
	}

	public void onBeforeDownload() {
		
	}

	public void onBillingFinish(int code, HashMap info) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：订购成功";
		mHandler.obtainMessage(BILL_FINISH);
		// 102 and 104 are the SDK's success codes
		if (code == 102 || code == 104) {
			// On a success code with null info, nothing reaches the listener; only the dialog is
			// dismissed.
			if (info != null) {
				String leftday = (String) info.get("LeftDay");
				if (leftday != null && leftday.trim().length() != 0) {
					result += ",剩余时间 ： " + leftday;
				}
				final String orderID = (String) info.get("OrderId");
				if (orderID != null && orderID.trim().length() != 0) {
					result += ",OrderID ： " + orderID;
				}
				final String paycode = (String) info.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0) {
					result += ",Paycode:" + paycode;
				}
				String tradeID = (String) info.get("TradeID");
				if (tradeID != null && tradeID.trim().length() != 0) {
					result += ",tradeID:" + tradeID;
				}
				Log.i(TAG, "pay error,");
				// Runs on the game's render thread through the activity, so listener code can
				// change game state.
				activity.postRunnable(new Runnable() {
					@Override
					public void run() {
						// Scans every item for a fee code equal to Paycode. The codes are
						// distinct, so at most one chargeSuccess fires, and a null Paycode matches
						// none.
						for (IDS id : IDS.values()) {
							if (id.getFeeCode().equals(paycode)) {
								if (listener != null) {
									listener.chargeSuccess(id);
								}
							}
						}
						Toast.makeText(activity.getApplicationContext(), "支付成功 订单号：" + orderID, Toast.LENGTH_SHORT).show();
					}
				});
			}
		} else {
			// On any other code only this toast is shown.
			Toast.makeText(activity, "支付失败！", Toast.LENGTH_SHORT).show();
		}
		dismissProgressDialog();

	}

	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		// Handed to mHandler, so the toast and dialog dismissal run on the handler's thread
		// whichever thread the SDK calls back on.
		Message message = mHandler.obtainMessage(INIT_FINISH);// 初始化结果
		String result = "初始化结果：" + Purchase.getReason(code);
		message.obj = result;
		message.sendToTarget();

	}
	public void onUnsubscribeFinish(int code) {
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onExit() {
		
	}

	@Override
	public void onQueryFinish(int code, HashMap info) {
		
	}

}
