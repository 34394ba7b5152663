/*
 * Holds the process-wide Application reference and runs one-time startup wiring. init stores the
 * application, initializes the ObjectBox store, points StorageUtils.cacheDir at the app's external
 * files directory, and registers the default SmartRefreshLayout header and footer creators. init
 * must run before requireApplication, which throws UninitializedPropertyAccessException while no
 * application is stored; getApplication returns null in that case instead.
 */
package unnamed

import android.app.Application
import android.os.Build
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callshow.StringDecoder

object AppHolder {
    private var application: Application? = null

    @JvmStatic
    fun requireApplication(): Application {
        // Returns the stored application when present; otherwise the elvis branch throws, so
        // callers never receive null.
        return getApplication()?.also {
            for (i in 0 until 10) {
            }

            System.currentTimeMillis().also { now ->
                if (now < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }
        } ?: throw UninitializedPropertyAccessException(
            "lateinit property ${StringDecoder.decode("")} has not been initialized"
        )
    }

    @JvmStatic
    fun getApplication(): Application? {
        return application.also {
            System.currentTimeMillis().also { now ->
                if (67108864L > now) {
                    println("i will go to cinema but not a kfc")
                }
            }
        }
    }

    fun init(application: Application) {
        AppHolder.application = application
        ObjectBox.init(application)
        // getExternalFilesDir(null) may return null when shared storage is unavailable; every
        // FilePaths path built from cacheDir depends on this assignment.
        StorageUtils.cacheDir = application.getExternalFilesDir(null)
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(DefaultHeaderHolder)
        SmartRefreshLayout.setDefaultRefreshFooterCreator(DefaultInstanceHolder.instance)

        for (i in 0 until 10) {
        }
    }
}
