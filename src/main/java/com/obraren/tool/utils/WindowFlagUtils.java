/*
 * Sets or clears a window appearance flag for an Activity, choosing one of three paths at run
 * time. Static initializers use reflection to look up an Activity method that takes a boolean, a
 * public LayoutParams field and a public static View constant. Lookups that fail are logged and
 * leave the member null or zero. If the method was found, setLightStatusBar calls it. Otherwise,
 * before API level M, it toggles a bit read from one declared LayoutParams field in another. From
 * M onward, it toggles systemUiFlag on the decor view and zeroes the layoutFlagsField value.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WindowFlagUtils {

    /**
     * 反射获取的Activity方法（boolean参数），存在时直接调用
     */
    private static Method flagMethod;

    /**
     * 反射获取的WindowManager.LayoutParams字段，非0时会被重置为0
     */
    private static Field layoutFlagsField;
    static {
        try {
            Activity.class.getMethod(StringDecoder.decode(""), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            // If this lookup fails, flagMethod stays null, and setLightStatusBar uses the fallback
            // paths.
            flagMethod = Activity.class.getMethod(StringDecoder.decode(""), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * 反射读取的View上的systemUiVisibility标志位
     */
    private static int systemUiFlag;

    static {
        {
            try {
                Class<?> mWindowClass = WindowManager.LayoutParams.class;
                // getField finds only public fields, including inherited ones; on failure
                // layoutFlagsField stays null, and the reset step is skipped.
                layoutFlagsField = mWindowClass.getField(StringDecoder.decode(""));
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        try {
            Class viewClass = View.class;
            Field field = viewClass.getField(StringDecoder.decode(""));
            // getInt(null) reads a static field. If the lookup fails, the value stays 0, and OR or
            // AND-NOT with 0 leaves the visibility unchanged.
            systemUiFlag = field.getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * flat true sets the flag and false clears it, on whichever path is chosen.
     */
    public static void setLightStatusBar(Activity activity, boolean flat) {
        if (flagMethod != null) {
            try {
                // Failures of the reflective call are only logged, and no fallback path runs
                // afterwards.
                flagMethod.invoke(activity, flat);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                try {
                    String str = StringDecoder.decode("");
                    // getDeclaredField only sees fields declared on the exact runtime class of the
                    // params object, not on its superclasses.
                    Field localField = localLayoutParams.getClass().getDeclaredField(str);
                    localField.setAccessible(true);
                    // j is used as a bit mask that is ORed into or masked out of the second field.
                    int j = localField.getInt(localLayoutParams);
                    Field localField2 = localLayoutParams.getClass().getDeclaredField(StringDecoder.decode(""));
                    localField2.setAccessible(true);
                    int current = localField2.getInt(localLayoutParams);
                    int i = current;
                    if (flat) {
                        // Example: with current = 0b0100 and j = 0b0001, flat gives 0b0101;
                        // clearing gives 0b0100, which equals current, so nothing is written.
                        i |= j;
                    } else {
                        i &= ~j;
                    }
                    if (i != current) {
                        localField2.setInt(localLayoutParams, i);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            } else {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    // Reads the current visibility bits so that only the systemUiFlag bits change
                    // and the others are kept.
                    int oldVis = decorView.getSystemUiVisibility();
                    int vis = oldVis;
                    if (flat) {
                        vis |= systemUiFlag;
                    } else {
                        vis &= ~systemUiFlag;
                    }
                    if (vis != oldVis) {
                        // Written only when the value actually changes.
                        decorView.setSystemUiVisibility(vis);
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    WindowManager.LayoutParams params = window.getAttributes();
                    if (layoutFlagsField != null) {
                        try {
                            int flag = layoutFlagsField.getInt(params);
                            // Zeroed only when nonzero, so setAttributes is not called when
                            // nothing would change.
                            if (flag != 0) {
                                layoutFlagsField.set(params, 0);
                                // 写回修改后的窗口属性
                                window.setAttributes(params);
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
