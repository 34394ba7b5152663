/*
 * Keeps app settings in one named MMKV instance: the typed put and get wrappers pass straight to
 * MMKV, and the helpers below pair each setting key with its default. MMKV must already be
 * initialized before this object is first touched, because the keys and the instance are created
 * then.
 */
package com.quavafen.callmodule.util

import com.quavafen.callshow.StringDecoder
import com.tencent.mmkv.MMKV

object SettingsStore {
    /**
     * Each key name comes from StringDecoder when the object is initialized.
     */
    private val KEY_AUTO_PLAY = StringDecoder.decode("")
    private val KEY_RINGTONE = StringDecoder.decode("")
    private val KEY_VIBRATE = StringDecoder.decode("")
    private val KEY_NOTIFY = StringDecoder.decode("")
    private val KEY_WIFI_ONLY = StringDecoder.decode("")
    private val KEY_DARK_MODE = StringDecoder.decode("")
    private val KEY_SOUND = StringDecoder.decode("")
    private val KEY_LOCK_SCREEN = StringDecoder.decode("")
    private val KEY_PRIVACY = StringDecoder.decode("")
    private val KEY_AUTO_ANSWER = StringDecoder.decode("")

    /**
     * The !! makes object initialization throw if MMKV returns no instance.
     */
    private val kv: MMKV = MMKV.mmkvWithID(StringDecoder.decode(""))!!
    
    @JvmStatic
    fun putBoolean(key: String, value: Boolean): Boolean = kv.encode(key, value)
    
    /**
     * A key with no stored value reads as false.
     */
    @JvmStatic
    fun getBoolean(key: String): Boolean = kv.decodeBool(key, false)

    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = kv.decodeBool(key, default)

    @JvmStatic
    fun putString(key: String, value: String): Boolean = kv.encode(key, value)

    @JvmStatic
    fun putLong(key: String, value: Long): Boolean = kv.encode(key, value)

    /**
     * Returns null when nothing is stored under the key.
     */
    @JvmStatic
    fun getValue(key: String): String? = kv.decodeString(key)
    
    // 常用 helpers
    @JvmStatic
    fun isAutoPlay(): Boolean = getBoolean(KEY_AUTO_PLAY, true)
    fun setAutoPlay(value: Boolean) { putBoolean(KEY_AUTO_PLAY, value) }
    
    /**
     * Vibrate and ringtone, like autoplay, read as true until a value is stored.
     */
    @JvmStatic
    fun isVibrate(): Boolean = getBoolean(KEY_VIBRATE, true)
    @JvmStatic
    fun putVibrate(value: Boolean) { putBoolean(KEY_VIBRATE, value) }

    @JvmStatic
    fun isRingtone(): Boolean = getBoolean(KEY_RINGTONE, true)
    @JvmStatic
    fun putRingtone(value: Boolean) { putBoolean(KEY_RINGTONE, value) }
    
    /**
     * The settings from here on read as false until a value is stored.
     */
    fun isSound(): Boolean = getBoolean(KEY_SOUND, false)
    fun setSound(value: Boolean) { putBoolean(KEY_SOUND, value) }
    
    fun isLockScreen(): Boolean = getBoolean(KEY_LOCK_SCREEN, false)
    fun setLockScreen(value: Boolean) { putBoolean(KEY_LOCK_SCREEN, value) }
    
    fun isPrivacy(): Boolean = getBoolean(KEY_PRIVACY, false)
    fun setPrivacy(value: Boolean) { putBoolean(KEY_PRIVACY, value) }

    fun isAutoAnswer(): Boolean = getBoolean(KEY_AUTO_ANSWER, false)
    fun setAutoAnswer(value: Boolean) { putBoolean(KEY_AUTO_ANSWER, value) }
    
    /**
     * Stores a Long under this key, unlike the Boolean flags above.
     */
    fun setWifiOnly(value: Long) { putLong(KEY_WIFI_ONLY, value) }
}
