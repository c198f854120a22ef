/*
 * Holds shared static lists of picked bitmaps and paths, plus a loader that reads a local image
 * file scaled down so both sides end up at 1000 pixels or less. revitionImageSize opens the file
 * twice: a bounds-only decode reads the size, then a second stream is decoded with a power-of-two
 * sample size.
 */
package com.example.dudao.author.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Bimp {
	//列表显示的选中图片位图——bmp
	//选中图片路径drr
	public static int max = 0;

	public static boolean act_bool = true;
	public static List<Bitmap> bmp = new ArrayList<Bitmap>();
	public static List<String> drr = new ArrayList<String>();
	
	/**
	 * 以最省内存的方式读取本地资源的图片
	 */
	public static Bitmap revitionImageSize(String path) throws IOException {
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(
				new File(path)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled in, so no pixel
		// memory is used by this pass.
		Bitmap b = BitmapFactory.decodeStream(in, null, options);
		in.close();
		// 宽高都不超过1000时的缩放次数
		int i = 0;
		// Finds the smallest shift that brings both sides to 1000 or less; for example, 4000x3000
		// needs i=2 because 4000>>2 is 1000, so inSampleSize becomes 4 and the result is about
		// 1000x750.
		while (true) {
			if ((options.outWidth >> i <= 1000)
					&& (options.outHeight >> i <= 1000)) {
				break;
			}
			i += 1;
		}
		in = new BufferedInputStream(new FileInputStream(new File(
				path)));
		options.inSampleSize = (int) Math.pow(2.0D, i);
		options.inJustDecodeBounds = false;
		try {
			b = BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
		return b;
	}

}
