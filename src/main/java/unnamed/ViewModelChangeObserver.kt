/*
 * Each change makes the guide's next step, when present, recheck its state.
 */
package unnamed

import androidx.lifecycle.Observer

class ViewModelChangeObserver( val viewModel: NotificationGuide) : Observer<Any?> {
    override fun onChanged(type: Any?) {
        val httpUrl = type as String?
        viewModel.nextStep()?.checkGuideState()
    }
}
