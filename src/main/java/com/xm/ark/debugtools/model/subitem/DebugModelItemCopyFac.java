package com.xm.ark.debugtools.model.subitem;

/**
 * 调试面板中可复制内容的条目
 */
public class DebugModelItemCopyFac {

    public static class DebugModelItemCopy {

        public interface ISettingCopy {

            String showTitle();

            String defaultValue();
        }
    }
}
