/*
 * Declares no methods; the containers cast it to DayRewardDialog to call it.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

public interface RewardDialogListener {
}
