package callshow.common.util

import com.blankj.utilcode.util.RomUtils

/**
 * Switches that follow the phone's system (OPPO / ColorOS guides and push permission).
 */
object FeatureSwitch {

    @JvmStatic
    fun isEnabled(): Boolean = RomUtils.isOppo()

    @JvmStatic
    fun isOppo(): Boolean = RomUtils.isOppo()

    @JvmStatic
    fun useOppoGuide(): Boolean = RomUtils.isOppo()
}
