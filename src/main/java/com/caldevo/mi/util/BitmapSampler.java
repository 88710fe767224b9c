/*
 * Picks a BitmapFactory sample size from a bitmap's decoded bounds and a target pixel count.
 */
package com.caldevo.mi.util;

import android.graphics.BitmapFactory;

public class BitmapSampler {
	/**
	 * 计算采样率：不超过8时取不小于它的2的幂，否则向上取8的倍数
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqSize) {
		double width = options.outWidth;
		double height = options.outHeight;
		int n = 1;
		if (reqSize == -1) {
			n = 1;
		} else {
			// For example, 4000x3000 with reqSize 100000 gives sqrt(120), which rounds up to 11
			// and ends as 16; a reqSize of -1 gives 1.
			n = (int) (Math.ceil(Math.sqrt(width * height / reqSize)));
		}
		if (128 >= n && reqSize == -1) {
			n = 1;
		}
		if (n <= 8) {
			int i = 1;
			while (i < n) {
				i <<= 1;
			}
			n = i;
		} else {
			n = (n + 7) / 8 * 8;
		}
		return n;
	}
}
