// Stand-in for the payment service (no payment SDK or gateway can be had here): every payment is
// answered unpaid.
package pay;

import android.os.Handler;
import android.os.Looper;

public class BillingStandIn {

    public interface PayCallback {
        void onResult(boolean paid, String message);
    }

    /** Calls back on the main thread. */
    public static void pay(String orderId, String channel, final PayCallback cb) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onResult(false, "支付服务不可用,订单未支付");
            }
        });
    }
}
