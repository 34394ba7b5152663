package callshow.common.util

import java.io.File

/**
 * 把一个文件复制到一个或两个目标路径
 */
object FileCopyUtil {

    /**
     * 复制 [src] 到 [dest]，[secondDest] 不为空时再复制一份；全部成功返回 true
     */
    @JvmStatic
    fun copy(src: String?, dest: String, secondDest: String): Boolean {
        if (src.isNullOrEmpty()) return false
        val source = File(src)
        if (!source.isFile) return false
        return try {
            copyTo(source, dest) && (secondDest.isEmpty() || copyTo(source, secondDest))
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun copyTo(source: File, dest: String): Boolean {
        if (dest.isEmpty()) return false
        val target = File(dest)
        if (source.absolutePath == target.absolutePath) return true
        target.parentFile?.mkdirs()
        source.copyTo(target, true)
        return true
    }
}
