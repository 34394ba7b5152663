package unnamed

/**
 * 引导链上的一步：不需要引导时交给下一步
 */
abstract class GuideStep {
    private var next: GuideStep? = null

    fun setNext(step: GuideStep): GuideStep {
        next = step
        return step
    }

    fun nextStep(): GuideStep? = next

    abstract fun checkGuideState()
}
