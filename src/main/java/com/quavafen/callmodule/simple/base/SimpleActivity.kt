/*
 * Base activity that inflates its layout resource and binds it through the bind(View) method of
 * its ViewBinding type argument, found by reflection. It then calls initView. It is also a
 * main-thread CoroutineScope that is cancelled in onDestroy, and it caches one ViewModelProvider
 * for activity-scoped view models.
 */
package com.quavafen.callmodule.simple.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class SimpleActivity<T : ViewBinding>(@LayoutRes val layoutRes: Int) :
    AppCompatActivity(),
    CoroutineScope by MainScope() {

    /**
     * Assigned in onCreate before initView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    private var activityProvider: ViewModelProvider? = null

    /**
     * Creates the provider once and reuses it, so repeated calls with the same class return the
     * same ViewModel instance.
     */
    protected fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T {
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(this)
        }
        return activityProvider!!.get(modelClass)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with a null parent, so layout_ attributes on the root element are ignored.
        val root = layoutInflater.inflate(layoutRes, null)
        setContentView(root)
        // Calls the generated static bind(View) on the binding class found by bindingClass,
        // passing null as the receiver because the method is static.
        @Suppress("UNCHECKED_CAST")
        binding = bindingClass().getMethod("bind", View::class.java).invoke(null, root) as T

        initView(savedInstanceState)
    }

    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * Walks up the superclass chain and returns the first type argument that is a concrete class.
     * For example, Home : SimpleActivity<ActivityHomeBinding> yields ActivityHomeBinding on the
     * first step. If no such argument exists, it throws with the class name.
     */
    private fun bindingClass(): Class<*> {
        var type: Type? = javaClass.genericSuperclass
        while (type != null) {
            if (type is ParameterizedType) {
                val argument = type.actualTypeArguments[0]
                if (argument is Class<*>) {
                    return argument
                }
                type = (type.rawType as Class<*>).genericSuperclass
            } else {
                type = (type as Class<*>).genericSuperclass
            }
        }
        throw IllegalStateException(javaClass.name)
    }

    override fun onDestroy() {
        // Cancels coroutines launched in this scope before the activity is torn down.
        cancel()
        super.onDestroy()
    }
}
