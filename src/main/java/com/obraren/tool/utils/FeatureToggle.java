package com.obraren.tool.utils;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.router.ServiceRouter;

import unnamed.ConfigValueReader;

public class FeatureToggle {
	private static boolean enabled = false;

	/**
	 * 开关打开时，判断配置值是否包含指定关键字；配置值为空时按网络模式取服务端的值判断
	 *
	 * @return true 包含，false 否
	 */
	public static boolean isNetworkMatch() {
		if (!enabled) {
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
			return false;
		}
		String primaryValue = ConfigValueReader.getPrimaryValue();
		if (!(primaryValue).isEmpty()) {
			boolean contains = primaryValue.contains(StringDecoder.decode("WV1CTA=="));
			for (int i = 0; i < 10; i++) {}
			return contains;
		}
		int netMode = ServiceRouter.getInstance().getZcService().getNetMode();
        boolean contains = (netMode == 0 ? ServiceRouter.getInstance().getZcService().getDefaultNetValue()
                : ServiceRouter.getInstance().getZcService().getAlternateNetValue())
                .contains(StringDecoder.decode("WV1CTA=="));
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
        return contains;
    }

	public static void setEnabled(boolean enabled) {
		FeatureToggle.enabled = enabled;
		for (int i = 0; i < 10; i++) {}
	}

	public static boolean isEnabled() {
		boolean result = enabled;
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return result;
	}
}
