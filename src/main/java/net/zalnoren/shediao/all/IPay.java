/*
 * Base for a payment backend: a subclass implements pay for one of the fixed IDS items and reports
 * the outcome through the single OnChargeResultListener. Each IDS constant carries its price, fee
 * code, prompt text and success message, so a caller picks a constant and hands it to pay.
 */
package net.zalnoren.shediao.all;

abstract public class IPay {
    /**
     * Only one listener is held; a later setListener replaces the earlier one.
     */
    protected OnChargeResultListener listener;
    static final String OKINFO = "道具购买成功，感谢您的购买！";
    static final String OKINFO1 = "感谢您购买射雕英雄传之小破孩 的激活正版游戏，您已成功支付 5 元！";

    public void setListener(OnChargeResultListener l) {
        listener = l;
    }

    public interface OnChargeResultListener {
        public void chargeSuccess(IDS id);
        public void chargeFail(IDS id);
        public void chargeCancel(IDS id);
    }

    public abstract void pay(IDS id);

    public enum IDS {
        /**
         * Price is in yuan and matches the tip text, so ID_20000 charges 5 and grants 20000 gold.
         * The fee code is what the backend orders and later matches against the billing result.
         */
        ID_2000(0, 1, "gold-2000", "30000895375301", "价格：1 元\n购买获得 2000 金币。", OKINFO), ID_5000(1, 2, "gold-5000", "30000895375302", "价格：2 元\n购买获得 5000 金币。", OKINFO), ID_20000(2, 5, "gold-20000", "30000895375303", "价格：5元\n购买获得 20000 金币，超值优惠！", OKINFO), ID_50000(3, 10, "gold-50000", "30000895375304", "价格：10元\n购买获得 50000 金币，超值优惠！", OKINFO), ID_UP_YA(4, 2, "up-ya", "30000895375305", "价格：2元\n小丫连升 6 级", OKINFO), ID_UP_BABY(5, 2, "up-baby", "30000895375306", "价格：2元\n小破孩连升 6 级", OKINFO), ID_BUYGAME(6, 5, "opengame", "0511C3202511025174573311025174500701MC099392000000000000000000000000", "后续关卡需要激活，您需要购买正版游戏，开启后续 450 关。\n 购买正版游戏 价格：5元", OKINFO1);
        private final int id;
        private final int price;
        private final String name;
        private final String feeCode;
        private final String tip;
        /**
         * Not final: because it sits on a shared enum constant, this value is global per item and
         * is overwritten on each purchase attempt.
         */
        private String userdata;
        private final String okInfo;

        private IDS(int id, int price, String name, String feeCode, String tip, String okInfo) {
            this.id = id;
            this.price = price;
            this.name = name;
            this.feeCode = feeCode;
            this.tip = tip;
            this.okInfo = okInfo;
        }

        public int getId() {
            return id;
        }

        public int getPrice() {
            return price;
        }

        public String getName() {
            return name;
        }

        public void setUserdata(String userdata) {
            this.userdata = userdata;
        }

        public String getUserdata() {
            return userdata;
        }

        public String getFeeCode() {
            return feeCode;
        }

        public String getTip() {
            return tip;
        }

        public String getOkInfo() {
            return okInfo;
        }
    }

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onExit();
}
