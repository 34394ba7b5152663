/*
 * Base activity for screens with a bottom tab bar. Subclasses supply the tabs through getTabItems,
 * and initView builds the bar, its height and the content container's margins from them. The
 * activity also acts as the tab layout's interceptor.
 */
package com.quavafen.callmodule.simple.base

import android.graphics.Color
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityMainTabBinding
import com.quavafen.callmodule.simple.view.BottomTabLayout
import com.quavafen.callmodule.simple.view.TabConfig
import unnamed.DeviceFlags

abstract class MainTabActivity :
    SimpleActivity<ActivityMainTabBinding>(R.layout.activity_main_tab),
    BottomTabLayout.TabInterceptor {

    override fun initView(savedInstanceState: Bundle?) {
        // Inflates a fresh binding and content view, replacing the ones SimpleActivity.onCreate
        // already inflated and bound before calling initView.
        binding = ActivityMainTabBinding.inflate(layoutInflater)
        setContentView(binding.root)
        var configs = getTabItems()

        binding.bottomBar.setBackgroundColor(Color.WHITE)
        val layoutParams = binding.bottomBar.layoutParams
        // The bar height is fixed at 53dp, converted to pixels by DeviceFlags.dpToPx.
        layoutParams.height = DeviceFlags.dpToPx(53f).toInt()
        binding.bottomBar.layoutParams = layoutParams

        binding.bottomTabLayout.setup(this, 0, configs, Color.WHITE, null, this)
        val bottomTabLayoutParams = binding.mainContainer.layoutParams
        // The cast throws ClassCastException unless mainContainer sits directly inside a
        // ConstraintLayout.
        val marginLayoutParams = bottomTabLayoutParams as
                ConstraintLayout.LayoutParams

        // Clears all four margins so the content container fills its constraints.
        marginLayoutParams.setMargins(0, 0, 0, 0)
        binding.mainContainer.layoutParams = marginLayoutParams

    }

    /**
     * By default no tab selection is intercepted, and subclasses may override this.
     */
    override fun intercept(position: Int, datas: List<TabConfig>): Boolean {
        return false
    }

    protected abstract fun getTabItems(): List<TabConfig>

}
