/*
 * Builds a call screen with answer and hang-up buttons. It picks a theme for the current number:
 * the contact's own theme when one exists, otherwise the global one, and within that theme a
 * downloaded video before a downloaded image. With a source found and auto-play enabled, a
 * CallView plays it and routes its reject and accept actions to CallManager; otherwise the name
 * and location labels are filled. onCallEvent, delivered from EventBus between onCreate and
 * onDestroy, refreshes those labels when code 8 carries a number.
 */
package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavafen.callmodule.call.CallManager
import com.quavafen.callmodule.call.CallView
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentInCallBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.util.PermissionUtils2
import com.quavafen.callmodule.util.SettingsStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.FilePaths

class InCallFragment : SimpleFragment<FragmentInCallBinding>() {

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentInCallBinding.inflate(layoutInflater, container, false)
    }

    @SuppressLint("")
    override fun initView() {
        // Stays null when no theme or no finished download is found, which sends initView to the
        // plain label branch below.
        var videoSource: String? = null
        // 0 for a video theme, 1 for an image theme
        var type = 0
        val contactTel = CallManager.getInstance().number
        var contactTheme: ThemeData? = null
        if (!TextUtils.isEmpty(contactTel)) {
            // A blank number skips the per-contact lookup and goes straight to the global theme.
            contactTheme = ThemeDao.getSingleContactTheme(contactTel)
        }
        // A contact theme with nothing downloaded leaves videoSource null and does not fall back
        // to the global theme.
        if (contactTheme != null) {
            if (contactTheme.isVideo() && contactTheme.isVideoDownloadSuccess) {
                // Contact files are resolved by the theme's id, while the global branch below uses
                // FilePaths paths that take no id.
                videoSource = FilePaths.getFileInDir(contactTheme.id)
                type = 0
            } else if (contactTheme.isImageDownloadSuccess) {
                videoSource = FilePaths.getDownloadFilePath(contactTheme.id)
                type = 1
            }
        } else {
            val globalTheme = ThemeDao.getCurrentSettingTheme()
            if (globalTheme != null) {
                if (globalTheme.isVideo() && globalTheme.isVideoDownloadSuccess) {
                    videoSource = FilePaths.getBaseDirPath()
                    type = 0
                } else if (globalTheme.isImageDownloadSuccess) {
                    videoSource = FilePaths.getDownloadRootPath()
                    type = 1
                }
            }
        }
        // Both a source and the auto-play setting are needed; if either is missing, the labels are
        // shown instead.
        if (!TextUtils.isEmpty(videoSource) && SettingsStore.isAutoPlay()) {
            try {
                // A failure here is only logged, so the view still gets its type and source and is
                // shown.
                binding.callView.setPhoneNumber(contactTel)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.callView.setType(type)
            binding.callView.setVideoSource(videoSource)
            binding.callView.setVisibility(View.VISIBLE)
            binding.callView.setOnUserActionListener(object : CallView.UserActionListener {
                override fun actionReject() {
                    CallManager.getInstance().endCall()
                }

                override fun actionAccept() {
                    // Passes the nullable activity as it stands.
                    CallManager.getInstance().endCallWithStrategy(activity)
                }
            })
        } else {
            binding.tvName.setText(
                SystemUtil.findContactNameByPhone(contactTel, requireActivity()) ?: contactTel
            )
            if (!TextUtils.isEmpty(contactTel)) {
                if (PermissionUtils2.arePermissionsGranted(
                        PermissionUtils2.getContactPermissions(),
                        requireContext()
                    )
                ) {
                    SystemUtil.queryPhoneNumberInfo(requireContext(), contactTel) { phoneNumberInfo ->
                        if (phoneNumberInfo != null && (!TextUtils.isEmpty(phoneNumberInfo.getProvince()) || !TextUtils.isEmpty(
                                phoneNumberInfo.getCity()
                            ))
                        ) {
                            binding.tvLocation.setVisibility(View.VISIBLE)
                            binding.tvLocation.setText(phoneNumberInfo.getProvince() + " " + phoneNumberInfo.getCity())
                        }
                    }
                }
            }
        }
        // These buttons are wired in both branches, so they act alongside any CallView listener.
        binding.btnHangUp.setOnClickListener {
            CallManager.getInstance().endCall()
        }
        binding.btnAnswer.setOnClickListener {
            CallManager.getInstance().endCallWithStrategy(activity)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("")
    fun onCallEvent(event: MessageEvent) {
        when (event.getWhat()) {
            8 -> {
                // Same name fallback as initView: the raw number is shown when no contact matches.
                binding.tvName.setText(
                    SystemUtil.findContactNameByPhone(event.getData(), requireContext()) ?: event.getData()
                )
                // tvLocation becomes visible only when a province or city comes back, and the two
                // are joined by one space.
                if (!TextUtils.isEmpty(event.getData())) {
                    SystemUtil.queryPhoneNumberInfo(
                        requireContext(),
                        event.getData()
                    ) { phoneNumberInfo ->
                        if (phoneNumberInfo != null && (!TextUtils.isEmpty(phoneNumberInfo.getProvince()) || !TextUtils.isEmpty(
                                phoneNumberInfo.getCity()
                            ))
                        ) {
                            binding.tvLocation.setVisibility(View.VISIBLE)
                            binding.tvLocation.setText(phoneNumberInfo.getProvince() + " " + phoneNumberInfo.getCity())
                        }
                    }
                }
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so code 8 events reach this fragment for its whole
        // lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
