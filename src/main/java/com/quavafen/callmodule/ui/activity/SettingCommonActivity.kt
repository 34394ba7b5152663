/*
 * Runs a settings screen that shows the combined size of two cache locations, clears them after
 * confirmation, and toggles a switch whose state is persisted through SettingsStore. initView
 * registers click handling, loads the stored flag into the switch, and starts an IO coroutine that
 * sums file sizes recursively, formats them with 1024-based units, and posts the text on the main
 * thread. onClick routes each tap by view id. Turning the switch off goes through a confirmation
 * dialog, while turning it on passes a callback to SystemUtil.restoreToThemeRingtone that stores
 * the flag and updates the switch.
 */
package com.quavafen.callmodule.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivitySettingCommonBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.dialog.CheckCloseCallShowDialog
import com.quavafen.callmodule.util.SettingsStore
import com.quavafen.callmodule.util.SystemUtil
import com.xm.ark.adcore.core.AdSdkManager
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DeviceFlags
import unnamed.FilePaths
import unnamed.StorageUtils

class SettingCommonActivity : SimpleActivity<ActivitySettingCommonBinding>(R.layout.activity_setting_common), View.OnClickListener {

    /**
     * This activity is the only click listener for the back icon and the three setting rows, so
     * onClick must handle each of their ids.
     */
    private fun initActionBar() {
        binding.tvTitle.text = com.quavafen.callshow.StringDecoder.decode("")
        binding.ivBack.setOnClickListener(this)

        binding.itemCallShow.setOnClickListener(this)
        binding.itemCleanCache.setOnClickListener(this)
        binding.itemLogoutAccount.setOnClickListener(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        DeviceFlags.applyTo(this, true)
        initActionBar()
        // The size is computed asynchronously, so the cache-size text stays empty until the IO
        // coroutine posts a result.
        getData()
        val autoPlay = SettingsStore.isAutoPlay()
        binding.swAutoSetMurmursAsRingTone.isChecked = autoPlay
    }

    private fun getData() {
        initCacheCount()
    }

    /**
     * Measures Glide's photo cache directory and the download root off the main thread, and shows
     * their sum.
     */
    private fun initCacheCount() {
        launch(Dispatchers.IO) {
            val file = Glide.getPhotoCacheDir(this@SettingCommonActivity)
            // If getPhotoCacheDir returns null, this becomes the string "null", which getFileSize
            // treats as an ordinary path that counts as zero unless it exists.
            val dir = file?.absolutePath.toString()
            val cacheDirReal = FilePaths.getDownloadRootPath()
            val size = getFileSize(dir) + getFileSize(cacheDirReal)
            val sizeStr = computeFileSize(size)
            withContext(Dispatchers.Main) {
                binding.tvVideoCacheSize.text = sizeStr
            }
        }
    }

    private fun getCacheDir(context: Context): String {
        val file = Glide.getPhotoCacheDir(context, "image_manager_disk_cache")
        return file?.absolutePath.toString()
    }

    private fun cleanDiskCache(context: Context) {
        Glide.get(context).clearDiskCache()
    }

    /**
     * Returns the recursive byte total: a directory adds its children's totals, a file adds its
     * length, and a missing path adds 0. For example, a folder holding a 300-byte file and a
     * 700-byte file gives 1000.
     */
    private fun getFileSize(path: String): Long {
        var size: Long = 0
        val file = File(path)
        if (file.exists()) {

            if (file.isDirectory) {
                for (s in file!!.listFiles()) {
                    size += getFileSize(s!!.absolutePath)
                }
            } else {
                size += file!!.length()
            }
        }
        return size
    }

    /**
     * These are binary thresholds of 1024, 1048576 and 1073741824 bytes, used to choose the
     * display unit.
     */
    val K_SIZE: Long = 1024
    val M_SIZE: Long = K_SIZE * 1024
    val G_SIZE: Long = M_SIZE * 1024
    /**
     * Joins the numeric part and the unit part into one display string. For example, 1536 bytes
     * gives "1.5" followed by the KB-range unit.
     */
    private fun computeFileSize(fileSize: Long): String {
        val fileSizeArr = computeFileSizeAndUnit(fileSize, 1)
        var result = ""
        if (fileSizeArr.size == 2) {
            result = fileSizeArr[0] + fileSizeArr[1]
        }
        return result
    }

    /**
     * Picks the largest unit whose threshold the size reaches and divides by it. For example, 1536
     * is at least K_SIZE but below M_SIZE, so 1536 / 1024 = 1.5. A value of 1000 stays in bytes.
     */
    private fun computeFileSizeAndUnit(fileSize: Long, scale: Int): Array<String?> {
        // returns {sizeValue, sizeUnit}
        val fileSizeArr = arrayOfNulls<String>(2)
        var bigDecimal = BigDecimal(fileSize.toDouble())
        if (fileSize < K_SIZE) {
            fileSizeArr[1] = com.quavafen.callshow.StringDecoder.decode("")
        } else if (fileSize < M_SIZE) {
            bigDecimal = BigDecimal(fileSize.toDouble() / K_SIZE)
            fileSizeArr[1] = com.quavafen.callshow.StringDecoder.decode("")
        } else if (fileSize < G_SIZE) {
            bigDecimal = BigDecimal(fileSize.toDouble() / M_SIZE)
            fileSizeArr[1] = com.quavafen.callshow.StringDecoder.decode("")
        } else {
            bigDecimal = BigDecimal(fileSize.toDouble() / G_SIZE)
            fileSizeArr[1] = com.quavafen.callshow.StringDecoder.decode("")
        }
        // Whole quotients print without a decimal, so 2048 bytes gives "2". Other quotients are
        // rounded HALF_UP to the given scale, so 1280 bytes gives 1.25, which becomes "1.3".
        if (bigDecimal.toDouble() % 1 == 0.0) {
            fileSizeArr[0] = bigDecimal.toFloat().toLong().toString()
        } else {
            fileSizeArr[0] = bigDecimal.setScale(scale, RoundingMode.HALF_UP).toFloat().toString()
        }
        return fileSizeArr
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.item_call_show -> {
                // useCallShow is the state the tap asks for, which is the opposite of what the
                // switch shows now.
                val useCallShow = !binding.swAutoSetMurmursAsRingTone.isChecked
                // Switching off needs confirmation. Cancelling only closes the dialog and leaves
                // both the store and the switch unchanged.
                if (!useCallShow) {
                    CheckCloseCallShowDialog(this).apply {
                        setOnConfirmClickLambda {
                            dismiss()
                            SettingsStore.setAutoPlay(useCallShow)
                            this@SettingCommonActivity.binding.swAutoSetMurmursAsRingTone.isChecked = useCallShow
                            ToastUtils.showLong(com.quavafen.callshow.StringDecoder.decode(""))
                        }
                        setOnCancelClickLambda {
                            dismiss()
                        }
                        show()
                    }
                } else {
                    // Switching on stores the flag and flips the switch only inside the callback
                    // given to restoreToThemeRingtone.
                    launch {
                        SystemUtil.restoreToThemeRingtone(this@SettingCommonActivity) {
                            SettingsStore.setAutoPlay(useCallShow)
                            binding.swAutoSetMurmursAsRingTone.isChecked = useCallShow
                            ToastUtils.showLong(com.quavafen.callshow.StringDecoder.decode(""))
                        }
                    }
                }
            }
            // The cache is cleared only from the positive button. The negative button just closes
            // the dialog.
            R.id.item_clean_cache -> {
                AlertDialog.Builder(this).setMessage(com.quavafen.callshow.StringDecoder.decode("")).setPositiveButton(com.quavafen.callshow.StringDecoder.decode("")) { dialog, which ->
                    dialog!!.dismiss()
                    cleanCache()
                }.setNegativeButton(com.quavafen.callshow.StringDecoder.decode("")) { dialog, which ->
                    dialog!!.dismiss()
                }.create().show()
            }
            R.id.item_logout_account -> {
                AdSdkManager.launchSceneActivity(this)
            }
        }
    }

    /**
     * Clears Glide's disk cache on the IO dispatcher, because Glide requires that call off the
     * main thread. It then deletes the download root, measures what remains, and shows the new
     * size.
     */
    private fun cleanCache() {
        launch(Dispatchers.IO) {
            try {
                val cacheDir = getCacheDir(this@SettingCommonActivity)
                cleanDiskCache(this@SettingCommonActivity)
                val cacheDirReal = FilePaths.getDownloadRootPath()
                StorageUtils.deleteRecursive(cacheDirReal)
                var afterSize: Long = 0
                afterSize = getFileSize(cacheDir)
                val afterSizeReal = getFileSize(cacheDirReal)
                afterSize += afterSizeReal
                val sizeStr = computeFileSize(afterSize)
                withContext(Dispatchers.Main) {
                    binding.tvVideoCacheSize.text = sizeStr
                }
            } catch (e: Exception) {
                com.quavafen.callshow.StringDecoder.decode("")
                com.quavafen.callshow.StringDecoder.decode("")
                e.printStackTrace()
            }
        }

    }

}
