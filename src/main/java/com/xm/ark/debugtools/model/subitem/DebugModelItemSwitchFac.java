package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

/**
 * 调试面板中的开关条目
 */
public class DebugModelItemSwitchFac {

    public static class DebugModelItemSwitch {

        public interface ISettingSwitch {

            String showTitle();

            boolean defaultValue();

            boolean canClick();

            void onChangeValue(Context context, boolean isChecked);
        }
    }
}
