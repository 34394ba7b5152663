package callshow.common.util

import android.icu.text.Transliterator

/**
 * 联系人姓名转拼音，取索引首字母
 */
object TextConverter {

    private val toLatin: Transliterator by lazy {
        Transliterator.getInstance("Han-Latin; Latin-ASCII")
    }

    @JvmStatic
    fun toPinyin(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        return toLatin.transliterate(text)
    }

    /**
     * 拼音的首字母（大写），不是字母时归入 "#"
     */
    @JvmStatic
    fun getFirstLetter(pinyin: String?): String {
        val first = pinyin?.trim()?.firstOrNull()?.uppercaseChar() ?: return "#"
        return if (first in 'A'..'Z') first.toString() else "#"
    }
}
