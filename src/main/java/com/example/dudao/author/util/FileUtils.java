/*
 * Resolves file and folder names against SDPATH, a folder under external storage computed once
 * when the class loads, and then creates, tests or deletes entries there.
 */
package com.example.dudao.author.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * SD卡上应用目录里的文件操作
 */
public class FileUtils {
	public static String SDPATH = Environment.getExternalStorageDirectory() + "/dudao/";

	/**
	 * 在SD卡上的应用目录中创建目录
	 */
	public static void createSDDir(String dirName) throws IOException {
		File dir = new File(SDPATH + dirName);
		// If the path already exists, even as a plain file, no exception is thrown; otherwise a
		// failed mkdirs, which also creates missing parents, raises IOException.
		if (!dir.exists() && !dir.mkdirs()) {
			throw new IOException("无法创建目录：" + dir);
		}
	}

	public static boolean isFileExist(String fileName) {
		return new File(SDPATH + fileName).exists();
	}

	public static void delFile(String fileName) {
		new File(SDPATH + fileName).delete();
	}
}
