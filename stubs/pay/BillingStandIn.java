// Stand-in for the payment service (no payment SDK or gateway can be had here): every payment is
// answered unpaid. Only tests may set `paid` to true to have payments answered paid.
package pay;

import android.os.Handler;
import android.os.Looper;

public class BillingStandIn {

    public interface PayCallback {
        void onResult(boolean paid, String message);
    }

    /** Tests only: when true, payments are answered paid. */
    public static boolean paid = false;

    /** Calls back on the main thread. */
    public static void pay(String orderId, String channel, final PayCallback cb) {
        final boolean result = paid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onResult(result, result ? "支付成功" : "支付服务不可用,订单未支付");
            }
        });
    }
}
