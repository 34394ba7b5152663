/*
 * Androidx lifecycle observer: each change asks the guide's next step, when not null, to check its
 * state.
 */
package unnamed

import android.os.Build
import androidx.lifecycle.Observer

class BrandAwareObserver( val viewModel: NotificationGuide) : Observer<Any?> {
    override fun onChanged(type: Any?) {
        // Any non-null value that is not a String makes this cast throw.
        val httpUrl = type as String?
        viewModel.nextStep()?.checkGuideState()
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("code to eat roast chicken")
        }
    }
}
