/*
 * Holds lists of permission strings and checks whether they are granted at runtime.
 * arePermissionsGranted is true only if every listed permission passes isPermissionGranted. The
 * storage list can be replaced at runtime; the other lists are built once when the object is
 * initialised.
 */
package com.quavafen.callmodule.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.PermissionChecker
import com.quavafen.callshow.StringDecoder

object PermissionUtils2 {
    /**
     * A var so setStoragePermissions can swap the whole list, which getStoragePermissions then
     * returns.
     */
    private var storagePermissions: MutableList<String> = mutableListOf(StringDecoder.decode(""), StringDecoder.decode(""))
    private val callPermissions = listOf(StringDecoder.decode(""),StringDecoder.decode(""))
    private val audioPermissions = mutableListOf(StringDecoder.decode(""))
    private val contactPermissions = listOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )
    private val smsPermissions = mutableListOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    private val locationPermissions: MutableList<String> = mutableListOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    /**
     * all returns true for an empty list and stops at the first permission that is not granted.
     */
    fun arePermissionsGranted(permissions: List<String>, context: Context): Boolean {
        return permissions.all { isPermissionGranted(it, context) }
    }

    // Below Android 6.0 permissions are granted at install time.
    fun isPermissionGranted(permission: String, context: Context): Boolean {
        // An app-op denial from PermissionChecker also fails this comparison, not only a missing
        // grant.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) true
        else PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }


    fun getCallPermissions(): List<String> = callPermissions
    fun getAudioPermissions(): List<String> = audioPermissions

    fun getContactPermissions(): List<String> = contactPermissions
    fun getStoragePermissions(): List<String> = storagePermissions

    /**
     * The list is stored as given, not copied, so later changes by the caller show through
     * getStoragePermissions.
     */
    fun setStoragePermissions(storagePermissions: MutableList<String>){
        PermissionUtils2.storagePermissions = storagePermissions
    }
}
