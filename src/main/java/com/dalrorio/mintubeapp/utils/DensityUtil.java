/*
 * Converts between dp and pixels using the display density from the context, rounding to the
 * nearest whole value; any exception leaves the result at 0.
 */
package com.dalrorio.mintubeapp.utils;

import android.content.Context;

/**
 * 密度工具类
 */
public class DensityUtil {

	/** 根据手机的分辨率从 dp 的单位 转成为 px(像素) */
	public static int dip2px(Context context, float dpValue) {
        int te = 0;
		try {
			float scale = context.getResources().getDisplayMetrics().density;
			// At density 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1, which truncates to 21.
			te = (int) (dpValue * scale + 0.5f);
		} catch (Exception e) {
		}
		return te;
	}

	/** 根据手机的分辨率从 px(像素) 的单位 转成为 dp */
	public static int px2dip(Context context, float pxValue) {
		int te = 0;
		try {
			float scale = context.getResources().getDisplayMetrics().density;
			te = (int) (pxValue / scale + 0.5f);
		} catch (Exception e) {
		}
		return te;
	}
}
