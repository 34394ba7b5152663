/*
 * Network controller that takes its function name from StringDecoder and inherits the rest of its
 * request setup from BaseNetController. checkLaunchState changes no state.
 */
package unnamed;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

public class FunNetController extends BaseNetController {
    protected FunNetController(Context context) {
        super(context);
        StringDecoder.decrypt("");
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decrypt("");
        for (int i = 0; i < 10; i++) {}
        return funName;
    }

    protected void checkLaunchState() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
