package com.obraren.tool.utils;

public class MathUtils {
	
	/**
	 * 四舍五入（加 0.5 后截断取整）
	 */
	public static int roundToInt(float value) {
		int result = (int) (value / 1.0f + 0.5f);
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
		return result;
	}
}
