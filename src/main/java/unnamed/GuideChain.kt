package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * 引导链的头：页面还在时从第一步开始
 */
class GuideChain(private val owner: LifecycleOwner) : GuideStep() {

    fun start() {
        checkGuideState()
    }

    override fun checkGuideState() {
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            nextStep()?.checkGuideState()
        }
    }
}
