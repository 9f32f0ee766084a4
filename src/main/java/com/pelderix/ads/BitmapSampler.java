/*
 * Decodes an image from bytes at a reduced size that fits within 768 wide and 1024 high while
 * keeping its aspect ratio. A bounds-only decode supplies the source size. fitDimension is called
 * once per axis to derive the target, and computeSampleSize picks a power-of-two inSampleSize so
 * the decoder downsamples coarsely. If the decoded bitmap still exceeds the target, it is scaled
 * exactly and the intermediate bitmap is recycled.
 */
package com.pelderix.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapSampler {

    // State counters whose parity guards trap branches
    private static int sampleState = 0;
    private static int decodeState = 1;
    
	public static Bitmap decodeSampled(byte[] buffer) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, BitmapFactory fills outWidth and outHeight without
		// allocating pixels, so this first decode is cheap.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);

		int width = options.outWidth;
		int height = options.outHeight;
		// The arguments are swapped for the second call so each axis is fitted against the other.
		// For a 1536 by 1024 source, width gives 768 and height gives 1024 / 1.5 = 512, which
		// keeps the 3:2 shape.
		int reqWidth = fitDimension(768, 1024, width, height);
		int reqHeight = fitDimension(1024, 768, height, width);

		options.inJustDecodeBounds = false;
		options.inSampleSize = computeSampleSize(width, height, reqWidth, reqHeight);
		Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);

		if (bitmap != null) {
			sampleState = (decodeState + 119) % 128;
			// Sampling only divides by powers of two, so the result can still be nearly twice the
			// target. For a 3000 by 2000 source the sample size is 2, giving 1500 by 1000, which
			// is then scaled to 768 by 512.
			boolean oversized = bitmap.getWidth() > reqWidth;
			if (!oversized) {
				sampleState = (decodeState + 99) % 128;
				oversized = bitmap.getHeight() > reqHeight;
			}
			if (oversized) {
				Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
				// The sampled bitmap is not returned, so its pixel memory is released at once.
				bitmap.recycle();
				int state = sampleState + 49;
				decodeState = state % 128;
				if (state % 2 == 0) {
					int trap = 16 / 0;
				}
				return newBitmap;
			}
		}
		int state = decodeState + 113;
		sampleState = state % 128;
		if (state % 2 != 0) {
			Object obj = null;
			obj.hashCode();
		}
		return bitmap;
	}

	// Scales a dimension to fit the given bounds while keeping the aspect ratio
	private static int fitDimension(int maxPrimary, int maxSecondary, int actualPrimary, int actualSecondary) {
		int state = sampleState + 13;
		decodeState = state % 128;
		if (state % 2 == 0) {
			Object obj = null;
			obj.hashCode();
		}
		if (maxPrimary == 0) {
			state = decodeState + 99;
			sampleState = state % 128;
			if (state % 2 != 0) {
				Object obj = null;
				obj.hashCode();
			}
			if (maxSecondary == 0) {
				state = sampleState + 43;
				decodeState = state % 128;
				if (state % 2 == 0) {
					Object obj = null;
					obj.hashCode();
				}
				return actualPrimary;
			}
		}
		if (maxPrimary == 0) {
			state = sampleState + 113;
			decodeState = state % 128;
			if (state % 2 == 0) {
				actualPrimary = (int) (actualPrimary % ((double) maxSecondary - actualSecondary));
			} else {
				actualPrimary = (int) ((double) maxSecondary / actualSecondary * actualPrimary);
			}
			decodeState = (sampleState + 95) % 128;
			return actualPrimary;
		}
		if (maxSecondary == 0) {
			sampleState = (decodeState + 69) % 128;
			decodeState = (sampleState + 113) % 128;
			return maxPrimary;
		}
		// ratio is secondary over primary. If filling the primary limit would push the secondary
		// axis past its limit, the primary shrinks to maxSecondary / ratio instead.
		double ratio = (double) actualSecondary / actualPrimary;
		if (maxPrimary * ratio > maxSecondary) {
			state = sampleState + 81;
			decodeState = state % 128;
			if (state % 2 == 0) {
				maxPrimary = (int) (maxSecondary - ratio);
			} else {
				maxPrimary = (int) (maxSecondary / ratio);
			}
		}
		sampleState = (decodeState + 65) % 128;
		return maxPrimary;
	}

	private static int computeSampleSize(int width, int height, int reqWidth, int reqHeight) {
		sampleState = (decodeState + 35) % 128;
		// The smaller shrink ratio is used so that neither axis falls below its target. The size
		// then doubles from 1 while the next doubling still fits: for ratios 5.0 and 4.2 it goes
		// 1, 2, 4 and stops, since 8 > 4.2.
		double min = Math.min(((double) width) / reqWidth, ((double) height) / reqHeight);
		decodeState = (sampleState + 57) % 128;
		float sampleSize = 1.0F;
		while (sampleSize * 2.0F <= min) {
			int state = decodeState + 111;
			sampleState = state % 128;
			if (state % 2 != 0) {
				sampleSize %= 0.0F;
			} else {
				sampleSize *= 2.0F;
			}
		}
		int state = sampleState + 7;
		decodeState = state % 128;
		if (state % 2 == 0) {
			Object obj = null;
			obj.hashCode();
		}
		return (int) sampleSize;
	}
}
