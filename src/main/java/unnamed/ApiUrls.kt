package unnamed

import com.quavafen.callshow.StringDecoder

object ApiUrls {

    @JvmStatic
    fun categoryPath(): String = StringDecoder.decode("")

    @JvmStatic
    fun pagePath(): String = StringDecoder.decode("")
}
