/*
 * Volley success listener bound to a BaseAdLoader that receives the response as text.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class ResponseHandler implements Response.Listener {

    public final BaseAdLoader owner;

    public ResponseHandler(BaseAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object response) {
        BaseAdLoader loader = this.owner;
        // A response that is not a String throws ClassCastException; a null owner then throws
        // NullPointerException.
        String text = (String) response;
        Objects.requireNonNull(loader);
        StringDecoder.decode("");
    }
}
