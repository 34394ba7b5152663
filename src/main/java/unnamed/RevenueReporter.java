/*
 * Takes an eCPM computed by the dispatcher and passes its string form to the request callback; tag
 * is stored but not read here.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import java.math.BigDecimal;

public final class RevenueReporter implements AdRequestDispatcher.ValueCallback2 {
    public final String tag;
    public final AdRequest.AdRequestCallback callback;

    public RevenueReporter(String tag, AdRequest.AdRequestCallback callback) {
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final void onEcpmCalculated(BigDecimal value) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        value.toString();
        // BigDecimal.toString can use exponent notation, so new BigDecimal("1E+3") reaches the
        // callback as "1E+3".
        callback.onResult(value.toString());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
