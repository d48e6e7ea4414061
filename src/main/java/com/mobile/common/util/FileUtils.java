/*
 * Wraps java.io.File for existence checks, size queries and recursive deletion; each method treats
 * a null path as a missing file.
 */
package com.mobile.common.util;

import java.io.File;

/**
 * 文件操作。
 */
public class FileUtils {

	public static boolean isFileExists(String path) {
		return path != null && new File(path).exists();
	}

	/**
	 * 文件字节数，不存在时为0。
	 */
	public static int getFileSize(String path) {
		if (path == null) {
			return 0;
		}
		// File.length gives 0 for a missing file; sizes above Integer.MAX_VALUE wrap in the int
		// cast.
		return (int) new File(path).length();
	}

	/**
	 * 删除文件或整个目录。
	 */
	public static boolean deleteFiles(String path) {
		return path != null && delete(new File(path));
	}

	private static boolean delete(File file) {
		// listFiles is null for plain files, so the recursion stops there. If a child fails to
		// delete, that shows only as the parent's delete returning false.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		return file.delete();
	}
}
