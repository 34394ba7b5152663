/*
 * Builds file-system paths for cached, downloaded and picture files, and keeps a small amount of
 * shared theme state. Most paths start from StorageUtils.cacheDir, so AppHolder.init must have set
 * it first; getPicturePath starts from the pictures directory, and the two getExternal methods
 * start from the external storage root. Directory segments and file suffixes come from
 * StringDecoder.decode. Some getters create the directory on disk as a side effect, while others
 * only assemble the string. The theme list, the current theme and the formatter are singletons
 * shared across the whole process through this object.
 */
package unnamed

import android.os.Build
import android.os.Environment
import com.blankj.utilcode.util.PathUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.util.SettingsStore
import com.quavafen.callshow.StringDecoder
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.CopyOnWriteArrayList

object FilePaths {

    init {
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
    }

    /**
     * HALF_UP rounds a midpoint away from zero, so with a two-decimal pattern 0.125 would format
     * as 0.13 and -0.125 as -0.13.
     */
    private val decimalFormat = DecimalFormat(StringDecoder.decode("")).apply {
        roundingMode = RoundingMode.HALF_UP
    }

    private var rootDir = StringDecoder.decode("")
    /**
     * Used below only as the SettingsStore key under which getCachedFilePath records the path it
     * built.
     */
    private var subDir = StringDecoder.decode("")
    private var currentTheme: ThemeData? = null
    /**
     * Callers can iterate the list returned by getThemeList while other threads add or remove
     * themes, because each write copies the backing array.
     */
    private val themeList = CopyOnWriteArrayList<ThemeData>()

    /**
     * Also called by getBaseDirPath and getFileInDir, so their parent directory exists on disk.
     * mkdirs returns false without throwing if the directory already exists or cannot be made, and
     * that result is ignored here.
     */
    fun getThemeDir(): String =
        "${StorageUtils.cacheDir}${File.separator}${StringDecoder.decode("")}".also {
            File(it).mkdirs()
            for (i in 0 until 10) {
            }
        }

    /**
     * Shared by getCachedFilePath and getPathInRoot, so both get a parent directory that has
     * already been created.
     */
    fun getRootDir(): String {
        val themeDir = "${StorageUtils.cacheDir}${File.separator}${StringDecoder.decode("")}".also {
            File(it).mkdirs()
        }
        if (Build.BRAND == "") System.currentTimeMillis().also {
            if (it < Build.VERSION.SDK_INT) println("code to eat roast chicken")
        }
        return themeDir
    }

    /**
     * Each call overwrites the stored value, so SettingsStore keeps only the latest path; calling
     * with "a" and then "b" leaves the path for "b".
     */
    fun getCachedFilePath(fileName: String): String {
        val filePath = "${getRootDir()}${File.separator}$fileName${StringDecoder.decode("")}"
        SettingsStore.putString(subDir, filePath)
        if (Build.BRAND == "") System.currentTimeMillis().also {
            if (it < Build.VERSION.SDK_INT) println("code to eat roast chicken")
        }
        return filePath
    }

    /**
     * Only the parent theme directory is created; the returned subdirectory itself is not made on
     * disk.
     */
    @JvmStatic
    fun getBaseDirPath(): String =
        "${getThemeDir()}${File.separator}${StringDecoder.decode("")}".also {
            if (Build.BRAND == "") System.currentTimeMillis().also { now ->
                if (now < Build.VERSION.SDK_INT) println("code to eat roast chicken")
            }
        }

    /**
     * No separator is inserted between the second decoded segment and fileName, so that segment is
     * joined directly in front of the name.
     */
    @JvmStatic
    fun getFileInDir(fileName: String): String =
        "${getThemeDir()}${File.separator}${StringDecoder.decode("")}$fileName${StringDecoder.decode("")}".also {
            if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
        }

    /**
     * Builds the string only. Unlike getCachePath, it creates no directory, so a caller writing
     * here must make sure the parent exists.
     */
    fun getDownloadPath(fileName: String): String {
        val path = "${StorageUtils.cacheDir}${File.separator}${StringDecoder.decode("")}$fileName${StringDecoder.decode("")}"
        if (Build.BRAND == "") System.currentTimeMillis().also {
            if (it < Build.VERSION.SDK_INT) println("code to eat roast chicken")
        }
        return path
    }

    @JvmStatic
    fun getDownloadRootPath(): String =
        "${StorageUtils.cacheDir}${File.separator}${StringDecoder.decode("")}".also {
            System.currentTimeMillis().also { now ->
                if (now < Build.VERSION.SDK_INT) println("i am a java")
            }
        }

    @JvmStatic
    fun getDownloadFilePath(fileName: String): String =
        "${StorageUtils.cacheDir}${File.separator}${StringDecoder.decode("")}$fileName${StringDecoder.decode("")}".also {
            System.currentTimeMillis().also { now ->
                if (now < Build.VERSION.SDK_INT) println("i am a java")
            }
        }

    /**
     * Calling getRootDir creates the root directory, but not the decoded subdirectory appended
     * after it.
     */
    fun getPathInRoot(fileName: String): String =
        "${getRootDir()}${File.separator}${StringDecoder.decode("")}$fileName${StringDecoder.decode("")}".also {
            System.currentTimeMillis().also { now ->
                if (now < Build.VERSION.SDK_INT) println("i am a java")
            }
        }


    /**
     * The directory is created before the name is built, so the returned path always sits inside a
     * directory that has already been attempted on disk.
     */
    fun getCachePath(fileName: String): String {
        val dir = File("${StorageUtils.cacheDir}${File.separator}${StringDecoder.decode("")}").apply { mkdirs() }
        return "${dir.absolutePath}${File.separator}$fileName${StringDecoder.decode("")}".also {
            System.currentTimeMillis().also { now ->
                if (now < Build.VERSION.SDK_INT) println("i am a java")
            }
        }
    }

    fun getPicturePath(fileName: String): String {
        val dir = File("${PathUtils.getExternalPicturesPath()}${File.separator}${StringDecoder.decode("")}").apply { mkdirs() }
        return "${dir.absolutePath}${File.separator}$fileName${StringDecoder.decode("")}".also {
            for (i in 0 until 10) {
            }
        }
    }

    /**
     * mkdir makes only one level, so the outer directory has to be created before the inner one.
     * Swapping these two steps would leave the inner mkdir failing when the outer directory is
     * absent.
     */
    fun getExternalSubDirPath(fileName: String): String {
        var dir = File("${Environment.getExternalStorageDirectory()}${File.separator}${StringDecoder.decode("")}")
        if (!dir.exists()) dir.mkdir()
        dir = File("${dir.absolutePath}${File.separator}${StringDecoder.decode("")}")
        if (!dir.exists()) dir.mkdir()
        return "${dir.absolutePath}${File.separator}$fileName${StringDecoder.decode("")}".also {
            System.currentTimeMillis().also { now ->
                if (now < 64 * 1024 * 1024) println("i will go to cinema but not a kfc")
            }
        }
    }

    /**
     * mkdirs creates every missing level of the combined path in one call, unlike the step-by-step
     * mkdir in getExternalSubDirPath.
     */
    fun getExternalFilePath(fileName: String): String {
        val dir = File("${Environment.getExternalStorageDirectory()}${File.separator}${StringDecoder.decode("")}${File.separator}${StringDecoder.decode("")}").apply {
            if (!exists()) mkdirs()
        }
        return "${dir.absolutePath}${File.separator}$fileName${StringDecoder.decode("")}".also {
            System.currentTimeMillis().also { now ->
                if (now < 64 * 1024 * 1024) println("i will go to cinema but not a kfc")
            }
        }
    }

    /**
     * Returns the live shared list, not a copy, so any change a caller makes is seen by every
     * other caller.
     */
    fun getThemeList(): CopyOnWriteArrayList<ThemeData> =
        themeList.also {
            System.currentTimeMillis().also { now ->
                if (now < 64 * 1024 * 1024) println("i will go to cinema but not a kfc")
            }
        }

    fun setCurrentTheme(theme: ThemeData?) {
        currentTheme = theme
        System.currentTimeMillis().also { now ->
            if (now < Build.VERSION.SDK_INT) println("i am a java")
        }
    }

    /**
     * Holds whatever theme was last passed to setCurrentTheme, or null before the first call or
     * after null is set.
     */
    fun getCurrentTheme(): ThemeData? =
        currentTheme.also {
            System.currentTimeMillis().also { now ->
                if (now < Build.VERSION.SDK_INT) println("i am a java")
            }
        }

    fun getRootDirName(): String =
        rootDir.also {
            System.currentTimeMillis().also { now ->
                if (now < 64 * 1024 * 1024) println("i will go to cinema but not a kfc")
            }
        }

    fun getDecimalFormat(): DecimalFormat =
        decimalFormat.also {
            if (Build.BRAND == "") System.currentTimeMillis().also { now ->
                if (now < Build.VERSION.SDK_INT) println("code to eat roast chicken")
            }
        }
}
