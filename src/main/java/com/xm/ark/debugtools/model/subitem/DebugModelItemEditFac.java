package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

/**
 * 调试面板中可编辑的条目
 */
public class DebugModelItemEditFac {

    public static class DebugModelItemEdit {

        public interface ISettingEdit {

            String showTitle();

            String defaultValue();

            String editDialogTitleShow();

            String rightButtonShow();

            /** @return 修改是否生效 */
            boolean onChangeValue(Context context, String value);
        }

        /** 编辑框标题与按钮沿用条目标题 */
        public abstract static class ISettingEditAdapter implements ISettingEdit {

            @Override
            public String editDialogTitleShow() {
                return showTitle();
            }

            @Override
            public String rightButtonShow() {
                return showTitle();
            }
        }

        /** 标题、默认值、编辑框标题与按钮文字都由构造时给出 */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String title;
            private final String defaultValue;
            private final String editDialogTitle;
            private final String rightButton;

            public JumpTestISettingEdit(String title, String defaultValue, String editDialogTitle, String rightButton) {
                this.title = title;
                this.defaultValue = defaultValue;
                this.editDialogTitle = editDialogTitle;
                this.rightButton = rightButton;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String editDialogTitleShow() {
                return editDialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return rightButton;
            }
        }
    }
}
