/*
 * Starts activities from a Context, either by building an explicit Intent from a target class plus
 * key/value pairs, or by firing an Intent the caller already built. startActivityWithExtras walks
 * the pairs and picks a putExtra overload from each value's runtime type. It throws
 * IllegalAccessException for any type it cannot place, and its own startActivity call is not
 * guarded. startActivity and launch instead catch any exception, print it, and report failure
 * through launch's Boolean.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.quavafen.callshow.StringDecoder
import java.io.Serializable
import kotlin.Pair

/**
 *描述：Android相关工具类
 */
object ActivityLauncher {

    /**
     * 可直接传递各种类型值，自动放入Intent的extras中
     */
    @JvmStatic
    fun startActivityWithExtras(
        c: Context,
        clazz: Class<out Activity>,
        vararg extras: Pair<String, Any?>
    ) {
        // The Intent is explicit: it names the target class, so Android does not resolve it by
        // action.
        val intent = Intent(c, clazz)
        if (extras.isNotEmpty()) {
            // Pairs are applied in argument order, so a repeated key ends up holding the value of
            // its last pair.
            for (pair in extras) {
                // Branches are tested top to bottom and the first matching type wins, so a value
                // that fits several types takes the earliest listed overload; for example a
                // Bundle, which is Parcelable, goes through the Bundle branch.
                when (val value = pair.second) {
                    // A null value is stored as a null Serializable extra, so the key exists in
                    // the extras but holds nothing; the cast only selects the overload.
                    null -> intent.putExtra(pair.first, null as Serializable?)
                    is Int -> intent.putExtra(pair.first, value as Int)
                    is Long -> intent.putExtra(pair.first, value as Long)
                    is CharSequence -> intent.putExtra(
                        pair.first,
                        value as CharSequence
                    )
                    is String -> intent.putExtra(pair.first, value as String)
                    is Float -> intent.putExtra(pair.first, value as Float)
                    is Double -> intent.putExtra(pair.first, value as Double)
                    is Char -> intent.putExtra(pair.first, value as Char)
                    is Short -> intent.putExtra(pair.first, value as Short)
                    is Boolean -> intent.putExtra(
                        pair.first,
                        value as Boolean
                    )
                    is Serializable -> intent.putExtra(
                        pair.first,
                        value as Serializable
                    )
                    is Bundle -> intent.putExtra(pair.first, value as Bundle)
                    is Parcelable -> intent.putExtra(
                        pair.first,
                        value as Parcelable
                    )
                    is Array<*> -> when {
                        // Object arrays are told apart by their element type, and each accepted
                        // kind is stored through the Serializable overload.
                        value.isArrayOf<CharSequence>() -> intent.putExtra(
                            pair.first,
                            value as Serializable
                        )
                        value.isArrayOf<String>() -> intent.putExtra(
                            pair.first,
                            value as Serializable
                        )
                        value.isArrayOf<Parcelable>() -> intent.putExtra(
                            pair.first,
                            value as Serializable
                        )
                        else -> {
                            if (67108864L > System.currentTimeMillis()) {
                                println("i will go to cinema but not a kfc")
                            }
                            // An object array of any other element type aborts the whole launch
                            // before startActivity; the message joins decoded text with the key
                            // and the array's runtime class name.
                            throw IllegalAccessException(
                                StringDecoder.decode("") + pair.first + StringDecoder.decode("") + value.javaClass.name
                            )
                        }
                    }
                    is IntArray -> intent.putExtra(pair.first, value as IntArray?)
                    is LongArray -> intent.putExtra(pair.first, value as LongArray?)
                    is FloatArray -> intent.putExtra(pair.first, value as FloatArray?)
                    is DoubleArray -> intent.putExtra(
                        pair.first,
                        value as DoubleArray?
                    )
                    is CharArray -> intent.putExtra(pair.first, value as CharArray?)
                    is ShortArray -> intent.putExtra(
                        pair.first,
                        value as ShortArray?
                    )
                    is BooleanArray -> intent.putExtra(
                        pair.first,
                        value as BooleanArray?
                    )
                    else -> {
                        if (67108864L > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                        // Any value type not listed above aborts the launch the same way; value is
                        // non-null here because null was matched first.
                        throw IllegalAccessException(
                            StringDecoder.decode("") + pair.first + StringDecoder.decode("") + value!!.javaClass.name
                        )
                    }
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // This call is not wrapped in try/catch, so a failure here reaches the caller, unlike in
        // launch.
        c.startActivity(intent)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Delegates to launch and drops its Boolean, so callers of this method get no signal of
     * failure.
     */
    @JvmStatic
    fun startActivity(context: Context, intent: Intent) {
        launch(context, intent)
    }

    /**
     * 启动页面，返回是否启动成功
     */
    @JvmStatic
    fun launch(context: Context, intent: Intent): Boolean {
        // Any Exception from startActivity, such as no activity matching the Intent, is caught,
        // printed and turned into false; true means only that startActivity returned without
        // throwing.
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
