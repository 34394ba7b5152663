/*
 * Profile screen that shows the app version and links to the policy, agreement and settings pages.
 * Each link launches its page through FunctionEntrance and then reports the click to Sensors Data.
 * The version label instead uses a shared AppVersionClickListener instance. The fragment-scoped
 * CommonMineViewModel is used here only to supply the Application for launching settings.
 */
package com.xm.fengyuncallshow.fragment

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import callshow.common.mine.AppVersionClickListener
import callshow.common.mine.CommonMineViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xm.ark.support.functions.FunctionEntrance
import com.xm.fengyuncallshow.databinding.AixiuFragmentMineBinding
import com.obraren.tool.base.fragment.AbstractFragment

@Route(path = "/aixiu/AiXiuMineFragment")
class AiXiuMineFragment : AbstractFragment<ViewBinding>() {
    private val viewModel: CommonMineViewModel by viewModels()

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding =
        AixiuFragmentMineBinding.inflate(inflater)

    override fun initView() {
        viewModel.run {
            (binding as AixiuFragmentMineBinding).run {
                tvAppVersion.setOnClickListener(AppVersionClickListener.INSTANCE)
                // Prefixes the version name with v; for example, a version name of 1.2.0 displays
                // as v1.2.0.
                tvAppVersion.text = "v${AppUtils.getAppVersionName()}"
                tvPolicy.setOnClickListener { onPolicyClick(it) }
                tvAgreement.setOnClickListener { onAgreementClick(it) }
                tvSetting.setOnClickListener { onSettingClick(it) }
            }
        }
    }

    override fun initData() {
        //no-op
    }

    private fun onPolicyClick(view: View) {
        // requireActivity throws if the fragment is not attached to an activity.
        FunctionEntrance.launchPolicyPage(requireActivity())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onSettingClick(view: View) {
        // Passes the Application from the view model rather than the activity, unlike the policy
        // and agreement handlers.
        FunctionEntrance.launchSettingActivity(viewModel.getApplication<Application>(), null)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onAgreementClick(view: View) {
        // requireContext throws if the fragment is not attached.
        FunctionEntrance.launchAgreementPage(requireContext())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
