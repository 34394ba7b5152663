package com.xm.ark.adcore.web.actionbarbutton.data;

import java.util.List;

/**
 * 网页设置到标题栏上的按钮
 */
public class ActionBarButtonList {

    private List<ActionBarButton> buttons;

    public List<ActionBarButton> getButtons() {
        return buttons;
    }

    public void setButtons(List<ActionBarButton> buttons) {
        this.buttons = buttons;
    }

    public static class ActionBarButton {

        /** 按钮文字，没有图标时显示 */
        private String text;
        /** 按钮图标地址 */
        private String icon;
        /** 点击时网页里执行的 js */
        private String callback;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getCallback() {
            return callback;
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }
    }
}
