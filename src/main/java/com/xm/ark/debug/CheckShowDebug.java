package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.standard.StandardInfo;

import java.util.Arrays;
import java.util.List;

/**
 * 调试面板“接入检查”页的可复制信息
 */
public class CheckShowDebug {

    public List<Object> getItems() {
        return Arrays.asList(new FirstInfoCopyItem(this), new StandardLevelCopyItem(this),
                new ThirdInfoCopyItem(this), new FourthInfoCopyItem(this));
    }

    private static final class FirstInfoCopyItem implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
        CheckShowDebug owner;

        FirstInfoCopyItem(CheckShowDebug owner) {
        }

        @Override
        public String showTitle() {
            String title = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return title;
        }

        @Override
        public String defaultValue() {
            // Always throws a NullPointerException.
            throw null;
        }
    }

    private static final class StandardLevelCopyItem implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
        CheckShowDebug owner;

        StandardLevelCopyItem(CheckShowDebug owner) {
        }

        @Override
        public String showTitle() {
            String title = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return title;
        }

        @Override
        public String defaultValue() {
            String value = StandardInfo.getInfo();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return value;
        }
    }

    private static final class ThirdInfoCopyItem implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
        CheckShowDebug owner;

        ThirdInfoCopyItem(CheckShowDebug owner) {
        }

        @Override
        public String showTitle() {
            String title = StringDecoder.decode("");
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return title;
        }

        @Override
        public String defaultValue() {
            // Always throws a NullPointerException.
            throw null;
        }
    }

    private static final class FourthInfoCopyItem implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
        CheckShowDebug owner;

        FourthInfoCopyItem(CheckShowDebug owner) {
        }

        @Override
        public String showTitle() {
            String title = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return title;
        }

        @Override
        public String defaultValue() {
            // Always throws a NullPointerException.
            throw null;
        }
    }
}
