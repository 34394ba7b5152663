package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

import java.util.Arrays;
import java.util.List;

/**
 * 调试面板“广告展示”页：开屏测试、按广告位加载、信息流测试与可复制信息
 */
public class AdShowDebug {
    private final Activity activity;

    public AdShowDebug(Activity activity) {
        this.activity = activity;
    }

    public List<Object> getItems() {
        return Arrays.asList(new SplashTestItem(this), new AdPositionLoadItem(this, activity),
                new FeedTestItem(this, activity), new InfoCopyItem(this));
    }

    private static final class SplashTestItem extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {
        AdShowDebug owner;

        SplashTestItem(AdShowDebug owner) {
        }

        @Override
        public String showTitle() {
            String title = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return title;
        }

        @Override
        public String defaultValue() {
            String value = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return value;
        }

        @Override
        public boolean onChangeValue(Context context, String value) {
            try {
                // Reading the field makes sure the activity class is initialized.
                int initFlag = SplashTestActivity.INITIAL_ZERO;
                Intent intent = new Intent(context, SplashTestActivity.class);
                intent.putExtra(StringDecoder.decode(""), value);
                context.startActivity(intent);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return false;
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }
    }

    private static final class AdPositionLoadItem extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {
        AdShowDebug owner;
        final Activity activity;

        AdPositionLoadItem(AdShowDebug owner, Activity activity) {
            this.activity = activity;
        }

        @Override
        public String showTitle() {
            String title = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return title;
        }

        @Override
        public String defaultValue() {
            String value = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return value;
        }

        @Override
        public boolean onChangeValue(Context context, final String value) {
            try {
                new AdWorker(Utils.getApp(), new SceneAdRequest(value), null, new AdEventListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        AdShowDebug owner = AdPositionLoadItem.this.owner;
                        // Always throws a NullPointerException.
                        throw null;
                    }

                    @Override
                    public void onAdShowFailed() {
                        super.onAdShowFailed();
                        Toast.makeText(AdPositionLoadItem.this.activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {
                        super.onAdFailed(s);
                        Toast.makeText(AdPositionLoadItem.this.activity, StringDecoder.decode("") + s, Toast.LENGTH_SHORT).show();
                        AdShowDebug owner = AdPositionLoadItem.this.owner;
                        // Always throws a NullPointerException.
                        throw null;
                    }
                });
                // Always throws a NullPointerException, handled below.
                throw null;
            } catch (Exception e) {
                e.printStackTrace();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return false;
            }
        }
    }

    private static final class FeedTestItem extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {
        AdShowDebug owner;
        final Activity activity;

        FeedTestItem(AdShowDebug owner, Activity activity) {
            this.activity = activity;
        }

        @Override
        public String showTitle() {
            String title = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return title;
        }

        @Override
        public String defaultValue() {
            String value = StringDecoder.decode("");
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return value;
        }

        @Override
        public boolean onChangeValue(Context context, String value) {
            int i = 0;
            try {
                // Reading the field makes sure the activity class is initialized.
                int initFlag = FeedTestDialogActivity.INIT_FLAG;
                activity.startActivity(new Intent(activity, FeedTestDialogActivity.class).putExtra(StringDecoder.decode(""), value));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return false;
            }
            for (; i < 10; i++) {}
            return true;
        }
    }

    private static final class InfoCopyItem implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
        AdShowDebug owner;

        InfoCopyItem(AdShowDebug owner) {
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
}
