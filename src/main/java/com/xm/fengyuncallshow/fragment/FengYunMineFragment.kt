/*
 * Builds the "mine" screen: it shows the app version and wires the policy, agreement and settings
 * rows to pages opened through FunctionEntrance. Each row handler launches its page first and then
 * reports the click to SensorsDataAutoTrackHelper. All wiring happens in initView, and initData is
 * empty. The Route annotation registers the fragment under an ARouter path so it can be created by
 * path.
 */
package com.xm.fengyuncallshow.fragment

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import callshow.common.mine.AppVersionClickListener
import callshow.common.mine.CommonMineViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xm.ark.support.functions.FunctionEntrance
import com.xm.fengyuncallshow.databinding.FengyunFragmentMineBinding
import com.obraren.tool.base.fragment.AbstractFragment

@Route(path = "/fengyun/FengYunMineFragment")
class FengYunMineFragment : AbstractFragment<FengyunFragmentMineBinding>() {

    /**
     * In the shown code, this view model is only used to supply the Application context for the
     * settings launch.
     */
    private val viewModel: CommonMineViewModel by viewModels()

    fun onAgreementClick(view: View) {
        FunctionEntrance.launchAgreementPage(requireContext())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun onSettingClick(view: View) {
        // The settings screen is started from the Application context rather than the hosting
        // activity, with null as the second argument.
        FunctionEntrance.launchSettingActivity(viewModel.getApplication<Application>(), null)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun onPolicyClick(view: View) {
        FunctionEntrance.launchPolicyPage(requireActivity())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FengyunFragmentMineBinding {
        return FengyunFragmentMineBinding.inflate(inflater)
    }

    override fun initView() {
        binding.tvAppVersion.setOnClickListener(AppVersionClickListener.INSTANCE)
        // The version name gets a "v" prefix, so a version name of 1.2.0 shows as "v1.2.0".
        binding.tvAppVersion.text = "v${AppUtils.getAppVersionName()}"
        binding.policyEntry.setOnClickListener { onPolicyClick(it) };
        binding.agreementEntry.setOnClickListener { onAgreementClick(it) };
        binding.settingEntry.setOnClickListener { onSettingClick(it) };
    }

    override fun initData() {
    }

}
