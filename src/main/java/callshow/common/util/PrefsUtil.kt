package callshow.common.util

import com.obraren.tool.utils.MmkvUtils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in MMKV under [key]; reads [default] while nothing is stored.
 */
class PrefsUtil<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
        is Boolean -> MmkvUtils.getBoolean(key, default)
        is Int -> MmkvUtils.getInt(key, default)
        is Long -> MmkvUtils.getLong(key, default)
        is Float -> MmkvUtils.getFloat(key, default)
        is String -> MmkvUtils.getString(key, default)
        else -> throw IllegalArgumentException("PrefsUtil stores Boolean, Int, Long, Float and String values")
    } as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        when (value) {
            is Boolean -> MmkvUtils.putBoolean(key, value)
            is Int -> MmkvUtils.putInteger(key, value)
            is Long -> MmkvUtils.putLong(key, value)
            is Float -> MmkvUtils.putFloat(key, value)
            is String -> MmkvUtils.putString(key, value)
            else -> throw IllegalArgumentException("PrefsUtil stores Boolean, Int, Long, Float and String values")
        }
    }
}
