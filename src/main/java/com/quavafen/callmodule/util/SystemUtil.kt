/*
 * Gathers device-level helpers for a call-screen module: checking and requesting the default
 * dialer role, finding a SIM slot or contact name, opening a dialer, and assigning ringtones.
 * setSystemRingtone and setContactRingtone each first call setDefaultRingtoneIfUnset, which saves
 * the current default ringtone path in SettingsStore once, then find or insert a MediaStore audio
 * row for the file and point the system default or a contact at that row's URI. getContactInfoList
 * joins phone contacts with ThemeDao's contact theme list. restoreToThemeRingtone uses that list
 * to reapply saved ringtones on the IO dispatcher, then runs its callback on the main dispatcher.
 */
package com.quavafen.callmodule.util

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import android.telecom.TelecomManager
import android.telephony.SubscriptionManager
import android.text.TextUtils

import androidx.core.content.ContextCompat

import unnamed.ActivityLauncher
import callshow.common.util.TextConverter

import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper
import com.quavafen.callshow.StringDecoder
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.PhoneNumberInfo
import com.quavafen.callmodule.data.model.ThemeData

import java.io.File
import java.lang.reflect.InvocationTargetException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.PermissionCallback
import com.quavafen.callmodule.util.SettingsStore
import unnamed.StorageUtils

object SystemUtil {

    /**
     * SettingsStore key that holds the original default ringtone path; an empty stored value means
     * nothing has been saved yet.
     */
    private val ringtoneSettingKey: String = StringDecoder.decode("")

    // Extra Settings.System key that some vendor ROMs read the ringtone from
    private val vendorSettingKey: String?
        get() {
            // Evaluated on every access, so the ROM check runs again each time; any other ROM gets
            // null, and setSystemRingtone then skips the extra Settings.System write.
            if (RomUtils.isOppo() || RomUtils.isVivo()) {
                return StringDecoder.decode("")
            } else if (RomUtils.isHuawei()) {
                return StringDecoder.decode("")
            }
            return null
        }

    @JvmStatic
    fun isDefaultDialer(context: Context): Boolean {
        // TelecomManager.getDefaultDialerPackage needs API 23, so older devices always report
        // false; otherwise the result is true only when the default dialer package equals this
        // app's package name.
        if (Build.VERSION.SDK_INT >= 23) {
            val manager = context.getSystemService(StringDecoder.decode(""))
                ?: throw NullPointerException(StringDecoder.decode(""))
            return TextUtils.equals((manager as TelecomManager).defaultDialerPackage, context.packageName)
        }
        return false
    }

    @JvmStatic
    fun queryPhoneNumberInfo(context: Context, phoneNumber: String, callback: PermissionCallback<PhoneNumberInfo>) {
        val info = PhoneNumberInfo()
        // Numbers shorter than 7 or longer than 11 characters, e.g. "12345" (5) or
        // "+8613800000000" (14), get an empty PhoneNumberInfo synchronously; valid lengths are
        // handed to PhoneNumberQueryTask on AsyncTask's shared thread pool, with the same info
        // object.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length > 11 || phoneNumber.length < 7) {
            callback.accept(info)
        } else {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(PhoneNumberQueryTask(context, phoneNumber, callback, info))
        }
    }

    @JvmStatic
    @TargetApi(Build.VERSION_CODES.M)
    fun getSimSlotForIccId(iccId: String?, context: Context): Int {
        val manager =
            (context.getSystemService(StringDecoder.decode(""))
                ?: throw NullPointerException(StringDecoder.decode(""))) as SubscriptionManager

        // A missing system service throws before this check; without the permission the method
        // returns -1 rather than querying subscriptions.
        if (context.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) return -1

        // Only slots 0 and 1 are compared, so a match in any higher slot, or no match at all,
        // yields -1; slot 0 wins if both share the ICCID.
        val activeSubscriptionInfo0 = manager.getActiveSubscriptionInfoForSimSlotIndex(0)
        if (activeSubscriptionInfo0 != null
            && TextUtils.equals(activeSubscriptionInfo0.iccId, iccId)) return 0

        val activeSubscriptionInfo1 = manager.getActiveSubscriptionInfoForSimSlotIndex(1)
        return if (activeSubscriptionInfo1 != null
            && TextUtils.equals(activeSubscriptionInfo1.iccId, iccId)
        ) 1 else -1
    }

    @JvmStatic
    @SuppressLint("Recycle")
    fun findContactNameByPhone(phoneNumber: String?, context: Context): String? {
        // The runtime check applies only on API 23 and later; without the permission there, null
        // is returned before any query.
        if (Build.VERSION.SDK_INT >= 23
            && context.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED
        ) return null

        val projection11 = arrayOf(StringDecoder.decode(""), StringDecoder.decode(""))
        val cursor = context.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection11, null, null, null)

        try {
            // Scans every phone row in order and returns the first match; spaces are stripped only
            // from the stored number, so a stored "138 0000 0000" matches the argument
            // "13800000000", but an argument containing spaces never matches.
            while (cursor != null && cursor.moveToNext()) {
                val number = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                if (!TextUtils.isEmpty(number) && TextUtils.equals(phoneNumber, number.replace(" ", ""))) {
                    return cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                }
            }
        } finally {
            // Runs on the early return inside the loop as well as after a full scan.
            cursor?.close()
        }
        return null
    }

    @JvmStatic
    fun launchDialer(context: Context, phoneNumber: String) {
        try {
            // NEW_TASK is added because the context may not be an Activity; any failure, such as
            // no handler for the intent, is printed and swallowed.
            val intent = Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("") + phoneNumber))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Stores the path of the current default ringtone once, before it gets replaced
    private fun setDefaultRingtoneIfUnset(context: Context) {
        // Saving only when the key is empty keeps the first, pre-change ringtone, so later calls
        // do not overwrite it with a ringtone this class set.
        if (TextUtils.isEmpty(SettingsStore.getValue(ringtoneSettingKey))) {
            val defaultUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
            var path: String? = null
            if (defaultUri != null) {
                val cacheDir = StorageUtils.cacheDir
                try {
                    // One URI scheme is resolved by querying the URI for a path column; another
                    // scheme takes the URI's own path; other schemes leave path null.
                    if (StringDecoder.decode("").equals(defaultUri.scheme, ignoreCase = true)) {
                        val projection = arrayOf(StringDecoder.decode(""))
                        val cursor = context.contentResolver.query(defaultUri, projection, null, null, null)
                        if (cursor != null && cursor.moveToNext()) {
                            path = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                        }
                    } else if (StringDecoder.decode("").equals(defaultUri.scheme, true)) {
                        path = defaultUri.path
                    }
                } catch (e: Exception) {
                    //do nothing
                }
            }
            // An empty or null path stores nothing, so the next ringtone change tries again.
            if (!path.isNullOrEmpty()) {
                SettingsStore.putString(ringtoneSettingKey, path)
            }
        }
    }

    /**
     * Only the argument has spaces removed before comparing; the first matching theme's title is
     * returned, and "" signals no theme, which getContactInfoList turns into state 0.
     */
    private fun findThemeTitleByNumber(phoneNumber: String, list: List<ThemeData>): String {
        for (data in list) {
            if (TextUtils.equals(data.phoneNumber, phoneNumber.replace(" ", ""))) {
                return data.title
            }
        }
        return ""
    }

    /**
     * Returns false for an empty path, when the MediaStore insert yields no URI, or when the
     * contact update changes no rows.
     */
    fun setContactRingtone(context: Context, path: String?, contactId: String): Boolean {
        if (TextUtils.isEmpty(path)) return false

        setDefaultRingtoneIfUnset(context)
        val file = File(path)
        val values = ContentValues()
        values.put(StringDecoder.decode(""), file.absolutePath)
        values.put(StringDecoder.decode(""), file.name)
        values.put(StringDecoder.decode(""), StringDecoder.decode(""))
        values.put(StringDecoder.decode(""), true)
        values.put(StringDecoder.decode(""), false)
        values.put(StringDecoder.decode(""), false)
        values.put(StringDecoder.decode(""), false)

        // The audio table is chosen from the file path; a null result makes the !! below throw.
        val uri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
        val where = StringDecoder.decode("")
        val selectionArgs = arrayOf(file.absolutePath)
        var newUri: Uri? = null

        val cursor = context.contentResolver.query(uri!!, null, where, selectionArgs, null)
        // An existing row for the same absolute path is updated and its id appended to the table
        // URI; otherwise a new row is inserted, avoiding duplicate rows for one file.
        if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")))
            cursor.close()
            context.contentResolver.update(uri, values, where, selectionArgs)
            newUri = ContentUris.withAppendedId(uri, id)
        } else {
            newUri = context.contentResolver.insert(uri, values)
        }
        newUri?.let {
            val v = ContentValues()
            v.put(StringDecoder.decode(""), newUri.toString())
            // contactId is the only selection argument; true means at least one contact row now
            // points at the ringtone URI.
            val rows = context.contentResolver.update(ContactsContract.Contacts.CONTENT_URI, v, StringDecoder.decode(""), arrayOf(contactId))
            return rows > 0
        }
        return false
    }

    /**
     * Boolean results from the ringtone setters are ignored, so inSuccess runs even if individual
     * writes fail; a thrown exception skips it.
     */
    suspend fun restoreToThemeRingtone(context: Context, inSuccess: () -> Unit) {
        withContext(Dispatchers.IO) {

            val currentTheme = ThemeDao.getCurrentSettingTheme()
            if (currentTheme != null && !TextUtils.isEmpty(currentTheme.ringtone)) {
                setSystemRingtone(context, currentTheme.ringtone)
            }

            val contactInfoList = getContactInfoList(context)
            for (contactInfo in contactInfoList) {
                // Only contacts whose number matched a theme (state 1) with a non-empty ringtone
                // are rewritten.
                if (contactInfo.state == 1 && !TextUtils.isEmpty(contactInfo.ringtone)) {
                    setContactRingtone(context, contactInfo.ringtone, contactInfo.contactId)
                }
            }
        }
        withContext(Dispatchers.Main) {
            inSuccess()
        }
    }

    /**
     * The MediaStore find-or-insert steps match setContactRingtone; afterwards the URI becomes the
     * system default instead of a contact's.
     */
    fun setSystemRingtone(context: Context, path: String?): Boolean {
        if (TextUtils.isEmpty(path)) return false
        setDefaultRingtoneIfUnset(context)

        val file = File(path)
        val values = ContentValues()
        values.put(StringDecoder.decode(""), file.absolutePath)
        values.put(StringDecoder.decode(""), file.name)
        values.put(StringDecoder.decode(""), StringDecoder.decode(""))
        values.put(StringDecoder.decode(""), true)
        values.put(StringDecoder.decode(""), false)
        values.put(StringDecoder.decode(""), false)
        values.put(StringDecoder.decode(""), false)

        val uri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)!!
        val where = StringDecoder.decode("")
        val selectionArgs = arrayOf(file.absolutePath)

        var newUri: Uri? = null

        val cursor = context.contentResolver.query(uri, null, where, selectionArgs, null)
        if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")))
            cursor.close()
            context.contentResolver.update(uri, values, where, selectionArgs)
            newUri = ContentUris.withAppendedId(uri, id)
        } else {
            newUri = context.contentResolver.insert(uri, values)
        }

        newUri?.let {
            try {
                // Writing the default ringtone can throw, for example a SecurityException when
                // settings write access is missing; the failure path disables an accessibility
                // entry and returns false.
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri)
            } catch (e: Exception) {
                AccessibilityHelper.getInstance(context).setEnabled(StringDecoder.decode(""), false)
                return false
            }

            // The vendor key write is best effort: failures are only printed and the method still
            // returns true.
            val vendorSettingKey = vendorSettingKey
            if (!TextUtils.isEmpty(vendorSettingKey)) {
                try {
                    Settings.System.putString(context.contentResolver, vendorSettingKey, it.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return true
        }
        return false
    }

    /**
     * Without the contacts permission the returned list is empty; the theme list is loaded
     * regardless.
     */
    fun getContactInfoList(context: Context): List<ContactInfo> {
        val themeList = ThemeDao.getContactThemeList()
        val contactInfoList = ArrayList<ContactInfo>()

        val projection = arrayOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )

        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            val cursor = context.contentResolver
                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)
            while (cursor != null && cursor.moveToNext()) {
                // Only rows whose checked column equals the fixed value are turned into
                // ContactInfo entries.
                if (TextUtils.equals(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))), StringDecoder.decode(""))) {
                    val displayName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                    val phone = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                    val lookupKey = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                    // Rows missing a name, number or lookup key are skipped.
                    if (!TextUtils.isEmpty(displayName) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(lookupKey)) {
                        val phoneFormat = phone.replace(" ", "")
                        val themeTitle = findThemeTitleByNumber(phone, themeList)
                        // state is 1 exactly when some theme's number equals this phone with
                        // spaces removed.
                        val state = if (findThemeTitleByNumber(phone, themeList).isNotEmpty()) 1 else 0
                        // The first letter is derived from the pinyin form of lookupKey.
                        val firstLetter = TextConverter.getFirstLetter(TextConverter.toPinyin(lookupKey))

                        val ringtone: String

                        // The ringtone comes from the first theme whose number matches; a missing
                        // match or a null ringtone gives "".
                        ringtone = if (themeList.any {
                                TextUtils.equals(it.phoneNumber, phone.replace(" ", "")).also { isEquals ->
                                    if (isEquals) {
                                        return@any isEquals
                                    }
                                }
                            }) {
                            themeList.first {
                                TextUtils.equals(it.phoneNumber, phone.replace(" ", ""))
                            }.ringtone ?: ""
                        } else {
                            ""
                        }

                        contactInfoList.add(
                            ContactInfo(
                                displayName, lookupKey, phoneFormat, themeTitle,
                                state, false, firstLetter, ringtone
                            )
                        )
                    }
                }
            }
            // The cursor is closed only after the loop ends; a null cursor leaves the list empty.
            cursor?.close()
        }
        return contactInfoList
    }

    /**
     * Below API 23 nothing is requested and true is returned.
     */
    fun requestChangeDefaultDialer(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val manager = (context.getSystemService(StringDecoder.decode(""))
                ?: throw NullPointerException(StringDecoder.decode(""))) as TelecomManager
            try {
                // A no-argument method is looked up by name on the TelecomManager instance and
                // invoked; its String result is sent as the package in
                // ACTION_CHANGE_DEFAULT_DIALER.
                val method = manager.javaClass.getMethod(StringDecoder.decode(""))
                val packageName = (method.invoke(manager)
                    ?: throw NullPointerException(StringDecoder.decode(""))) as String
                val intent = Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, packageName)
                // The result is whatever ActivityLauncher reports for starting the intent;
                // reflection failures are printed and give false.
                return ActivityLauncher.launch(context, intent)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
            return false
        }
        return true
    }
}
