// Stand-in for the MM billing SDK (a billing service, not rebuilt): the answers Purchase gives.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap result);

	void onQueryFinish(int code, HashMap result);
}
