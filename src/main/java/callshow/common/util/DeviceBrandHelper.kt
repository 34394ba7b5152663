package callshow.common.util

/**
 * The product line this build is made for. The app is built once per product; the screens that differ
 * between products (permission lists, special-permission dialogs, tab and status-bar style) ask here.
 */
object DeviceBrandHelper {

    private const val AI_XIU = "aixiu"
    private const val AI_XUAN = "aixuan"
    private const val AI_XIN = "aixin"
    private const val SI_JI = "siji"
    private const val BEI_XIANG = "beixiang"
    private const val RU_YI = "ruyi"
    private const val FENG_YUN = "fengyun"

    /** This build's product (its resources are generated for the fengyun call-show package). */
    private const val BRAND = FENG_YUN

    @JvmStatic
    fun isAiXiu() = BRAND == AI_XIU

    @JvmStatic
    fun isAiXuan() = BRAND == AI_XUAN

    @JvmStatic
    fun isAixin() = BRAND == AI_XIN

    @JvmStatic
    fun isSiJi() = BRAND == SI_JI

    @JvmStatic
    fun isRuyiBrand() = BRAND == RU_YI

    /** Products that show the AiXuan special-permission dialog. */
    @JvmStatic
    fun isPrimaryFlavor() = BRAND == AI_XUAN

    /** Products that show the BeiXiang special-permission dialog. */
    @JvmStatic
    fun isSecondaryFlavor() = BRAND == BEI_XIANG

    /** Products with their own permission-list page. */
    @JvmStatic
    fun needExtraPermission() = isAixin() || isAiXuan() || isSiJi() || isAiXiu()

    /** Products whose main page has a dark tab bar and light status-bar text. */
    @JvmStatic
    fun isTargetBrand() = usesImageTabBackground()

    @JvmStatic
    fun usesColorTabBackground() = BRAND == AI_XUAN

    @JvmStatic
    fun usesImageTabBackground() = BRAND == AI_XIU

    @JvmStatic
    fun keepsDefaultTabBackground() = BRAND == FENG_YUN
}
