/*
 * Runs a call screen that shows the current number's contact name and location, ends the call from
 * a hang-up button, and hosts child fragments in R.id.inCallContainer. initView fills the labels
 * from CallManager and places an InCallMenuFragment in the container. After that, onCallEvent
 * reacts to numbered MessageEvent codes from EventBus, either updating labels or changing which
 * child fragment is shown.
 */
package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavafen.callmodule.R
import com.quavafen.callmodule.call.CallManager
import com.quavafen.callmodule.databinding.FragmentDialBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.util.PermissionUtils2
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DialFragment : SimpleFragment<FragmentDialBinding>() {

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // initView and onCallEvent both read binding, so it must be assigned before either of them
        // runs.
        binding = FragmentDialBinding.inflate(layoutInflater, container, false)
    }

    @SuppressLint("")
    override fun initView() {
        // replace empties the container before adding the menu, and commitAllowingStateLoss lets
        // the commit go through even after state is saved, where commit() would throw.
        childFragmentManager.beginTransaction().replace(
            R.id.inCallContainer,
            InCallMenuFragment(),
            StringDecoder.decode("")
        ).commitAllowingStateLoss()

        val number = CallManager.getInstance().number
        // Falls back to the raw number when no contact name matches.
        binding.tvName.setText(SystemUtil.findContactNameByPhone(number, requireActivity()) ?: number)
        
        if (!TextUtils.isEmpty(number)) {
            // Location is looked up only for a non-empty number with contact permissions granted;
            // otherwise tvLocation keeps its layout visibility.
            if (PermissionUtils2.arePermissionsGranted(
                    PermissionUtils2.getContactPermissions(),
                    requireContext()
                )
            ) {
                SystemUtil.queryPhoneNumberInfo(requireContext(), number) { phoneNumberInfo ->
                    if (phoneNumberInfo != null && (!TextUtils.isEmpty(phoneNumberInfo.getProvince()) || !TextUtils.isEmpty(
                            phoneNumberInfo.getCity()
                        ))
                    ) {
                        // The label is shown only when info came back with a province or a city,
                        // and its text joins both with one space.
                        binding.tvLocation.setVisibility(View.VISIBLE)
                        binding.tvLocation.setText(phoneNumberInfo.getProvince() + " " + phoneNumberInfo.getCity())
                    }
                }
            }
        }
        
        binding.btnHangUp.setOnClickListener {
            CallManager.getInstance().endCall()
        }
    }

    /**
     * MAIN delivers events on the UI thread, which the view updates in these branches need; codes
     * not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("")
    fun onCallEvent(event: MessageEvent) {
        when (event.getWhat()) {
            4 -> {
                val fragment = childFragmentManager.findFragmentByTag(StringDecoder.decode(""))
                if (fragment != null) {
                    // The fragment to show is dereferenced with !!, so it must already be in
                    // childFragmentManager when code 4 arrives.
                    childFragmentManager.beginTransaction().hide(fragment).show(
                        childFragmentManager.findFragmentByTag(StringDecoder.decode(""))!!
                    ).commitAllowingStateLoss()
                }
            }

            7 -> {
                binding.tvCallCount.setVisibility(View.VISIBLE)
                // Shows one more than the event data, e.g. data "2" displays "3"; the data must be
                // a decimal integer string for Integer.valueOf to parse.
                binding.tvCallCount.setText((Integer.valueOf(event.getData()) + 1).toString())
            }

            21 -> {
                binding.tvCallState.setText(event.getData())
            }

            8 -> {
                // Skips the update once the activity is gone or closing, because the lookups below
                // call requireActivity.
                if (activity != null && !requireActivity().isDestroyed && !requireActivity().isFinishing) {
                    binding.tvName.setText(
                        SystemUtil.findContactNameByPhone(event.getData(), requireActivity()) ?: event.getData()
                    )
                    // An empty number leaves the previous location label as it was.
                    if (!TextUtils.isEmpty(event.getData())) {
                        SystemUtil.queryPhoneNumberInfo(requireActivity(), event.getData()) { phoneNumberInfo ->
                            if (phoneNumberInfo != null && (!TextUtils.isEmpty(phoneNumberInfo.getProvince()) || !TextUtils.isEmpty(phoneNumberInfo.getCity()))) {
                                binding.tvLocation.setVisibility(View.VISIBLE)
                                binding.tvLocation.setText(phoneNumberInfo.getProvince() + " " + phoneNumberInfo.getCity())
                            }
                        }
                    }
                }
            }

            5 -> {
                // Add the keyboard on first use, otherwise swap the two child fragments
                if (childFragmentManager.findFragmentByTag(StringDecoder.decode("")) == null) {
                    // The fragment hidden here is fetched with !!, so it must be present when the
                    // keyboard is first added.
                    childFragmentManager.beginTransaction().add(
                        R.id.inCallContainer,
                        KeyboardFragment(),
                        StringDecoder.decode("")
                    ).hide(
                        childFragmentManager.findFragmentByTag(StringDecoder.decode(""))!!
                    ).commitAllowingStateLoss()
                } else {
                    childFragmentManager.beginTransaction().hide(
                        childFragmentManager.findFragmentByTag(StringDecoder.decode(""))!!
                    ).show(
                        childFragmentManager.findFragmentByTag(StringDecoder.decode(""))!!
                    ).commitAllowingStateLoss()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so events arrive for the whole fragment lifetime
        // and the bus drops this fragment afterwards.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
