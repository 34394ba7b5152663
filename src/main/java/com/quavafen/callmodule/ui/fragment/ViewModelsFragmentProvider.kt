/*
 * Wraps one fixed Fragment as a no-argument function that returns that same instance on every
 * call.
 */
package com.quavafen.callmodule.ui.fragment

import androidx.fragment.app.Fragment

private class ViewModelsFragmentProvider(private val viewModelsFragment: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment {
        return provideFragment()
    }

    fun provideFragment(): Fragment {
        return viewModelsFragment
    }
}
