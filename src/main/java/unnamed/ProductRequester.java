/*
 * Process-wide sender of one POST request. Its URL combines the platform URL, the app channel
 * encrypted with AesCipher, and the product ID from ServiceRouter's ZcService. getInstance lazily
 * creates the single instance, and sendRequest builds the URL and enqueues the call. The response
 * handler takes no action on either result. Any exception while building or enqueuing is printed
 * and swallowed, so callers never see a failure.
 */
package unnamed;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.RequestParamBuilder;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ServiceRouter;
import com.obraren.tool.utils.AesCipher;

public class ProductRequester {

    /**
     * Holds the application context rather than the caller's, so the singleton does not keep an
     * Activity alive.
     */
    private Context appContext;
    private static ProductRequester instance;

    private ProductRequester(Context context) {
        appContext = context.getApplicationContext();
    }

    public static ProductRequester getInstance(Context context) {

        // Double-checked creation means only the first caller's context is used; contexts passed
        // later are ignored.
        if (instance == null) {
            synchronized (ProductRequester.class) {
                if (instance == null) {
                    instance = new ProductRequester(context);
                }
            }

        }
        for (int i = 0; i < 10; i++) ;
        return instance;
    }

    public void sendRequest() {
        try {
            String platformUrl = RequestParamBuilder.buildFullUrl(StringDecoder.decode(""));
            // The URL is assembled in this order: the full platform URL, a decoded fragment, the
            // encrypted channel, another decoded fragment, then the product ID.
            ApiCall request = RequestParamBuilder.createPostRequest(
                    platformUrl +
                            StringDecoder.decode("") +
                            AesCipher.getInstance().encrypt(AdChannelHelper.getChannel(appContext), StringDecoder.decode("")) +
                            StringDecoder.decode("") +
                            ServiceRouter.getInstance().getZcService().getPrdId());

            IResponse<Object> iResponse = new IResponse<Object>() {

                @Override
                public void onSuccess(Object o) {
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis())
                        System.out.println("i will go to cinema but not a kfc");
                }

                @Override
                public void onFailure(String code, String msg) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            };
            ((ApiCall) request).enqueue(iResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
