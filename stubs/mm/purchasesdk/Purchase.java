// Stand-in for the MM billing SDK (a billing service, not rebuilt). Nothing is ever charged: init
// succeeds and every order answers unpaid, on the main thread. Only a test's own call to
// payNextOrderForTest makes the next order answer paid, with its Paycode and an OrderId.
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int NOT_PAID = 401;
	private static Purchase instance;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean payNext;
	private int orders;

	public static synchronized Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case ORDER_OK:
			return "订购成功";
		case NOT_PAID:
			return "订购失败：未付款";
		default:
			return "未知结果 " + code;
		}
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, final OnPurchaseListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onInitFinish(INIT_OK);
			}
		});
	}

	public void order(Context context, String paycode, final OnPurchaseListener listener) {
		final boolean paid = payNext;
		payNext = false;
		final HashMap<String, String> result = new HashMap<>();
		if (paid) {
			result.put("Paycode", paycode);
			result.put("OrderId", "order-" + ++orders);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onBillingFinish(paid ? ORDER_OK : NOT_PAID, result);
			}
		});
	}

	/** For tests only: the next order answers paid. */
	public void payNextOrderForTest() {
		payNext = true;
	}
}
