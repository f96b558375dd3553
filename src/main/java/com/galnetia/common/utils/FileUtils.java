/*
 * Static helpers for Android file work: existence and permission checks, directory creation,
 * copying, text and int writes, Properties persistence, single-file zipping, archive extraction
 * and resolution of the app's storage folders. Many methods catch their own exceptions, log them
 * through LogUtils.e and report failure as false, null or -1 instead of throwing. The stream-based
 * methods close what they open in finally blocks through IOUtils.close, and writeFile(InputStream,
 * ...) also closes the stream the caller passed in. The ...FilesDir getters use external storage
 * when it is mounted and otherwise fall back to the internal files directory from
 * UIUtils.getContext(); all of them return paths ending in "/".
 */
package com.galnetia.common.utils;

import android.os.Environment;

import cn.braravel.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class FileUtils {
	/**
	 * Holds the same value as GALNETIA_CACHE_DIR_NAME, so getAppFilesDir and getGalnetiaFilesDir
	 * resolve to the same folder on external storage.
	 */
	public static final String APP_CACHE_DIR_NAME = "Galnetia";
	public static final String GALNETIA_CACHE_DIR_NAME = "Galnetia";
	public static final String SNAP_CACHE_DIR_NAME = "Snap";
	public static final String SNAP_VIDEO_CACHE_DIR_NAME = "Video";
	public static final String SNAP_LOG_CACHE_DIR_NAME = "Log";
	/**
	 * Read buffer for unZip and readBytes; copyFile and writeFile(InputStream, ...) use 1024-byte
	 * buffers and zip uses 32 bytes.
	 */
	private static final int BUFFER_SIZE = 8192;

	/**
	 * Returns false for a null or empty path, for a missing file, and when the check throws.
	 */
	public static boolean exists(String strFile) {
		try {
			if (StringUtils.isEmpty(strFile) == false) {
				if (new File(strFile).exists()) {
					return true;
				}
				return false;
			}
		} catch (Exception e) {
			LogUtils.e(e.toString());
		}
		return false;
	}

	/**
	 * Succeeds at once if a directory is already there. File.mkdir creates only the last level, so
	 * this fails when the parent is missing or when a plain file already has the name.
	 */
	public static boolean createDir(String strDir) {
		File dir = new File(strDir);
		if (dir.exists()) {
			if (dir.isDirectory()) {
				return true;
			}
		}
		return dir.mkdir();
	}

	/**
	 * Same as createDir, but mkdirs also creates any missing parent directories.
	 */
	public static boolean createDirs(String strDir) {
		File dir = new File(strDir);
		if (dir.exists()) {
			if (dir.isDirectory()) {
				return true;
			}
		}
		return dir.mkdirs();
	}

	public static boolean deleteFile(String strFile) {
		File file = new File(strFile);
		return file.delete();
	}

	/**
	 * Wraps both paths in File objects and hands off to copyFile(File, File).
	 */
	public static boolean copyFile(String strOldFile, String strNewFile) {
		return copyFile(new File(strOldFile), new File(strNewFile));
	}

	/**
	 * Despite the name, the source is deleted once the copy has been flushed, so a successful call
	 * moves the file. The return value does not report whether that delete worked.
	 */
	public static boolean copyFile(File oldFile, File newFile) {
		if (false == oldFile.exists()) {
			return false;
		}
		if (false == oldFile.isFile()) {
			return false;
		}

		boolean bRe = false;
		FileInputStream InputStream = null;
		FileOutputStream outputStream = null;
		try {
			InputStream = new FileInputStream(oldFile);
			outputStream = new FileOutputStream(newFile);
			byte[] buffer = new byte[1024];
			int len;
			// The loop ends on a read of 0 or less, which includes the -1 returned at end of
			// stream.
			while ((len = InputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, len);
			}
			outputStream.flush();
			oldFile.delete();
			bRe = true;
		} catch (Exception e) {
			LogUtils.e(e.toString());
			bRe = false;
		} finally {
			IOUtils.close(outputStream);
			IOUtils.close(InputStream);
		}
		return bRe;
	}

	/**
	 * Returns true only if the path is non-empty, exists and File.canRead allows reading; a
	 * missing file returns false.
	 */
	public static boolean isReadable(String strFile) {
		try {
			if (StringUtils.isEmpty(strFile)) {
				return false;
			}
			File file = new File(strFile);
			if (file.exists()) {
				if (file.canRead()) {
					return true;
				}
				return false;
			}
		} catch (Exception e) {
			LogUtils.e(e.toString());
		}
		return false;
	}

	/**
	 * Same rules as isReadable, using File.canWrite. A file that does not exist yet reports false
	 * even if it could be created.
	 */
	public static boolean isWriteable(String strFile) {
		try {
			if (StringUtils.isEmpty(strFile)) {
				return false;
			}
			File file = new File(strFile);
			if (file.exists()) {
				if (file.canWrite()) {
					return true;
				}
				return false;
			}
		} catch (Exception e) {
			LogUtils.e(e.toString());
		}
		return false;
	}

	/**
	 * Passes the int through string concatenation, so 755 becomes "755"; the shell command reads
	 * that text as a mode.
	 */
	public static void chmod(String strFile, int nMode) {
		chmod(strFile, "" + nMode);
	}

	public static void chmod(String strFile, String strMod) {
		try {
			// 以参数数组执行,路径中含空格时不会被拆开
			String[] strCmd = new String[] { "chmod", strMod, strFile };
			// Runtime.exec starts the process and returns without waiting, and the exit status is
			// never checked, so the caller cannot tell whether the mode changed.
			Runtime.getRuntime().exec(strCmd);
		} catch (IOException e) {
			LogUtils.e(e.toString());
		}
	}

	/**
	 * Returns -1 for a null path or a directory. For a path that does not exist, File.length
	 * returns 0.
	 */
	public static long getFileSize(String filePath) {
		if (filePath == null) {
			return -1;
		} else {
			File file = new File(filePath);
			if (file.isDirectory()) {
				return -1;
			} else {
				return file.length();
			}
		}
	}

	/**
	 * Adds up file sizes recursively. A null argument gives -1, a plain file gives its own length,
	 * and a directory that cannot be listed (listFiles returns null) counts as 0.
	 */
	public static long getDirLength(File dir) throws IOException {
		if (dir == null)
			return -1;
		if (dir.isFile())
			return dir.length();
		File[] subFiles = dir.listFiles();
		if (subFiles == null)
			return 0;
		long length = 0;
		for (File subFile : subFiles) {
			if (subFile.isFile()) {
				length += subFile.length();
			} else {
				length += getDirLength(subFile);
			}
		}
		return length;
	}

	/**
	 * With bOverwrite false and an existing target, nothing is written and false is returned. A
	 * null stream also gives false. The stream is closed in every case.
	 */
	public static boolean writeFile(InputStream InputStream, String strFile, boolean bOverwrite) {
		boolean bRe = false;
		FileOutputStream out = null;

		try {
			File file = new File(strFile);
			// Deleting first lets the exists check below pass, so overwrite mode falls through to
			// a fresh write.
			if (bOverwrite) {
				if (file.exists()) {
					file.delete();
				}
			}
			if (false == file.exists()) {
				if (InputStream != null) {
					int nReadLen = 0;
					byte[] buffer = new byte[1024];
					out = new FileOutputStream(file);
					while ((nReadLen = InputStream.read(buffer)) != -1) {
						out.write(buffer, 0, nReadLen);
					}
					bRe = true;
				}
			}
		} catch (FileNotFoundException e) {
			LogUtils.e(e.toString());
		} catch (IOException e) {
			LogUtils.e(e.toString());
		} catch (Exception e) {
			LogUtils.e(e.toString());
		} finally {
			IOUtils.close(out);
			IOUtils.close(InputStream);
		}
		return bRe;
	}

	/**
	 * Always writes the text plus "\r\n", encoded with the platform default charset. In append
	 * mode the bytes go to the end of the current contents; otherwise the file is recreated empty
	 * first.
	 */
	public static boolean writeFile(String strText, String strFile, boolean bAppend) {
		boolean bRe = false;
		RandomAccessFile RAFile = null;

		try {
			File file = new File(strFile);
			strText += "\r\n";
			if (file.exists()) {
				if (bAppend == false) {
					file.delete();
					file.createNewFile();
				}
			} else {
				// Only the branch that creates a new file makes missing parent directories; for an
				// existing file they are already there.
				makeParentsDir(file.getAbsolutePath());
				file.createNewFile();
			}

			if (file.canWrite()) {
				RAFile = new RandomAccessFile(file, "rw");
				// Seeking to the length places the write at the end, which appends when the file
				// was kept and writes at offset 0 when it was just recreated.
				RAFile.seek(RAFile.length());
				RAFile.write(strText.getBytes());
				bRe = true;

			}
		} catch (FileNotFoundException e) {
			LogUtils.e(e.toString());
		} catch (IOException e) {
			LogUtils.e(e.toString());
		} catch (Exception e) {
			LogUtils.e(e.toString());
		} finally {
			IOUtils.close(RAFile);
		}

		return bRe;
	}

	/**
	 * Walks up the path recursively and creates each missing ancestor from the top down, since
	 * mkdir needs its parent to exist. Returns false when an existing parent is a plain file.
	 */
	public static boolean makeParentsDir(String strFile) {
		if (StringUtils.isEmpty(strFile)) {
			return false;
		}

		File file = new File(strFile);
		File parentFile = file.getParentFile();
		if (!parentFile.exists()) {
			makeParentsDir(parentFile.getAbsolutePath());
			parentFile.mkdir();
			return true;
		} else {
			if (parentFile.isDirectory()) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Writes the int as four big-endian bytes through RandomAccessFile.writeInt. Unlike the text
	 * overload, it does not create missing parent directories.
	 */
	public static boolean writeFile(int input, String strFile, boolean bAppend) {
		boolean bRe = false;
		RandomAccessFile RAFile = null;

		try {
			File file = new File(strFile);
			if (file.exists()) {
				if (bAppend == false) {
					file.delete();
					file.createNewFile();
				}
			} else {
				file.createNewFile();
			}

			if (file.canWrite()) {
				RAFile = new RandomAccessFile(file, "rw");
				RAFile.seek(RAFile.length());
				RAFile.writeInt(input);
				bRe = true;

			}
		} catch (FileNotFoundException e) {
			LogUtils.e(e.toString());
		} catch (IOException e) {
			LogUtils.e(e.toString());
		} catch (Exception e) {
			LogUtils.e(e.toString());
		} finally {
			IOUtils.close(RAFile);
		}

		return bRe;
	}

	/**
	 * Reads only the first four bytes of the file, so after several appended writes it returns the
	 * first int written. Returns null if the file is missing, unreadable, shorter than four bytes,
	 * or on any error.
	 */
	public static Integer readInt(String strFile) {
		Integer nRe = null;
		RandomAccessFile fileOut = null;

		try {
			File file = new File(strFile);
			if (file.exists()) {
				if (file.canRead() == false) {
					return null;
				}

				fileOut = new RandomAccessFile(file, "r");
				nRe = fileOut.readInt();
			}
		} catch (FileNotFoundException e) {
			LogUtils.e(e.toString());
		} catch (IOException e) {
			LogUtils.e(e.toString());
		} catch (Exception e) {
			LogUtils.e(e.toString());
		} finally {
			IOUtils.close(fileOut);
		}

		return nRe;
	}

	/**
	 * Rewrites the whole file: it loads every existing entry, sets one key and stores them all
	 * again. An empty key or path does nothing. strDesc becomes the header comment that
	 * Properties.store writes.
	 */
	public static void writeProperties(String strFile, String strKeyName, String strValue, String strDesc) {
		if (StringUtils.isEmpty(strKeyName)) {
			return;
		}

		if (StringUtils.isEmpty(strFile)) {
			return;
		}

		File file = new File(strFile);
		FileInputStream fis = null;
		FileOutputStream fos = null;
		Properties properties = null;
		try {
			if ((false == file.exists()) || (false == file.isFile())) {
				file.createNewFile();
			}
			fis = new FileInputStream(file);
			properties = new Properties();
			// The file must be fully loaded before the FileOutputStream below is opened, because
			// opening it truncates the file.
			properties.load(fis);
			properties.setProperty(strKeyName, strValue);
			fos = new FileOutputStream(file);
			properties.store(fos, strDesc);
		} catch (IllegalArgumentException e) {
			LogUtils.e(e.toString());
		} catch (IOException e) {
			LogUtils.e(e.toString());
		} finally {
			IOUtils.close(fis);
			IOUtils.close(fos);
		}
	}

	/**
	 * With bAppend false the file's old entries are dropped and only the map's entries are stored.
	 * A null or empty map, or an empty path, leaves the file untouched.
	 */
	public static void writeMap(String strFile, Map<String, String> map, boolean bAppend, String strDesc) {
		if ((null == map) || (0 == map.size())) {
			return;
		}

		if (StringUtils.isEmpty(strFile)) {
			return;
		}

		File file = new File(strFile);
		FileInputStream fis = null;
		FileOutputStream fos = null;
		Properties properties = null;
		try {
			if ((false == file.exists()) || (false == file.isFile())) {
				file.createNewFile();
			}
			// 追加时先读入已有的记录
			properties = new Properties();
			if (bAppend) {
				fis = new FileInputStream(file);
				properties.load(fis);
			}
			// When appending, map entries replace file entries that have the same key.
			properties.putAll(map);
			fos = new FileOutputStream(file);
			properties.store(fos, strDesc);
		} catch (IllegalArgumentException e) {
			LogUtils.e(e.toString());
		} catch (IOException e) {
			LogUtils.e(e.toString());
		} finally {
			IOUtils.close(fis);
			IOUtils.close(fos);
		}
	}

	/**
	 * Has a side effect: a missing file is created empty. Returns strDefault when the key is
	 * absent, and null for an empty key or path or when reading fails.
	 */
	public static String readProperties(String strFile, String strKeyName, String strDefault) {
		if (StringUtils.isEmpty(strKeyName)) {
			return null;
		}
		if (StringUtils.isEmpty(strFile)) {
			return null;
		}
		File file = new File(strFile);
		String strRe = null;
		FileInputStream fis = null;
		try {
			if ((false == file.exists()) || (false == file.isFile())) {
				file.createNewFile();
			}
			fis = new FileInputStream(file);
			Properties properties = new Properties();
			properties.load(fis);
			strRe = properties.getProperty(strKeyName, strDefault);
		} catch (IOException e) {
			LogUtils.e(e.toString());
		} finally {
			IOUtils.close(fis);
		}

		return strRe;
	}

	/**
	 * Also creates the file if it is missing, so a new path yields an empty map rather than null.
	 * strDesc is not read.
	 */
	public static Map<String, String> readMap(String strFile, String strDesc) {
		if (StringUtils.isEmpty(strFile)) {
			return null;
		}
		File file = new File(strFile);
		FileInputStream fis = null;
		HashMap<String, String> mapRe = null;
		try {
			if ((false == file.exists()) || (false == file.isFile())) {
				file.createNewFile();
			}
			fis = new FileInputStream(file);
			Properties properties = new Properties();
			properties.load(fis);
			// Properties is a Hashtable of Objects, so a raw cast is needed to copy it into a
			// String map; keys and values from load are always strings.
			mapRe = new HashMap<String, String>((Map) properties);
		} catch (IllegalArgumentException e) {
			LogUtils.e(e.toString());
		} catch (IOException e) {
			LogUtils.e(e.toString());
		} finally {
			IOUtils.close(fis);
		}

		return mapRe;
	}

	/**
	 * Returns the last path component. Examples: "/a/b/c.txt" gives "c.txt", "/abc" gives "abc",
	 * "abc" and "/" come back unchanged, and "/a/b/" gives "b" when bMustInFolder is true (the
	 * trailing slash is cut off and the method recurses) but "" when it is false.
	 */
	public static String getPathName(String strPathName, boolean bMustInFolder) {
		int nIndex = strPathName.lastIndexOf('/');
		if (nIndex != -1) {
			if (strPathName.equals("/")) {
				return strPathName;
			}
			if (0 == nIndex) {
				int strLength = strPathName.length();
				if (strLength > 1)
					return strPathName.substring(1);
				else
					return strPathName;
			}
			if (nIndex == strPathName.length() - 1) {
				if (bMustInFolder) {
					return getPathName(strPathName.substring(0, strPathName.length() - 1), bMustInFolder);
				}
			}
			return strPathName.substring(nIndex + 1);
		}
		return strPathName;
	}

	/**
	 * 获取app文件目录,以"/"结尾.优先文件系统
	 */
	public static String getAppFilesDir() {
		if (isSDcardExist()) {
			return getSDCardPath() + APP_CACHE_DIR_NAME + "/";
		}
		return getAppFilesDirByData();
	}

	public static String getGalnetiaFilesDir() {
		if (isSDcardExist()) {
			return getSDCardPath() + GALNETIA_CACHE_DIR_NAME + "/";
		}
		return getGalnetiaFilesDirByData();
	}

	public static String getSnapFilesDir() {
		if (isSDcardExist()) {
			return getSDCardPath() + GALNETIA_CACHE_DIR_NAME + "/" + SNAP_CACHE_DIR_NAME + "/";
		}
		return getSnapFilesDirByData();
	}

	public static String getSnapLogFilesDir() {
		if (isSDcardExist()) {
			return getSDCardPath() + GALNETIA_CACHE_DIR_NAME + "/" + SNAP_CACHE_DIR_NAME + "/" + SNAP_LOG_CACHE_DIR_NAME + "/";
		}
		return getSnapLogFilesDirByData();
	}
	
	/**
	 * A path relative to the storage root with no trailing slash; it matches the Video folder that
	 * getSnapVideoFilesDir builds under internal storage.
	 */
	public static final String pub_down_load = GALNETIA_CACHE_DIR_NAME + "/" + SNAP_CACHE_DIR_NAME + "/" + SNAP_VIDEO_CACHE_DIR_NAME;

	/**
	 * 判断是否挂载了SD卡
	 */
	public static boolean isSDcardExist() {
		String state = Environment.getExternalStorageState();
		return state.equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取SD卡路径
	 */
	public static String getSDCardPath() {
		File sdcardDir = Environment.getExternalStorageDirectory();
		return sdcardDir.getAbsolutePath() + "/";
	}

	/**
	 * 获取app文件目录,以"/"结尾.优先data系统
	 */
	public static String getAppFilesDirByData() {
		return UIUtils.getContext().getFilesDir().getAbsolutePath() + "/";
	}

	public static String getGalnetiaFilesDirByData() {
		return UIUtils.getContext().getFilesDir().getAbsolutePath() + "/" + GALNETIA_CACHE_DIR_NAME + "/";
	}

	public static String getSnapFilesDirByData() {
		return UIUtils.getContext().getFilesDir().getAbsolutePath() + "/" + GALNETIA_CACHE_DIR_NAME + "/" + SNAP_CACHE_DIR_NAME + "/";
	}

	public static String getSnapLogFilesDirByData() {
		return UIUtils.getContext().getFilesDir().getAbsolutePath() + "/" + GALNETIA_CACHE_DIR_NAME + "/" + SNAP_CACHE_DIR_NAME + "/" + SNAP_LOG_CACHE_DIR_NAME
				+ "/";
	}

	/**
	 * Unlike the other Snap getters, this one never checks external storage and always returns the
	 * internal files path.
	 */
	public static String getSnapVideoFilesDir() {
		return UIUtils.getContext().getFilesDir().getAbsolutePath() + "/" + GALNETIA_CACHE_DIR_NAME + "/" + SNAP_CACHE_DIR_NAME + "/" + SNAP_VIDEO_CACHE_DIR_NAME
				+ "/";
	}
	
	public static boolean zip(String strSourceFile, String strDestFile, String strDestFileInZip) {
		return zip(new File(strSourceFile), new File(strDestFile), strDestFileInZip);
	}

	/**
	 * Produces an archive with a single entry named strDestFileInZip that holds the source file's
	 * bytes. Any existing destination is deleted before it is written.
	 */
	public static boolean zip(File sourceFile, File destFile, String strDestFileInZip) {
		if ((null == sourceFile) || (false == sourceFile.exists()) || (false == sourceFile.canRead())) {
			return false;
		}
		boolean bRe = false;
		FileOutputStream fileOut = null;
		ZipOutputStream zipOut = null;
		FileInputStream fileIn = null;

		try {
			if (destFile.exists()) {
				destFile.delete();
			}
			fileOut = new FileOutputStream(destFile, false);
			zipOut = new ZipOutputStream(fileOut);
			zipOut.putNextEntry(new ZipEntry(strDestFileInZip));
			fileIn = new FileInputStream(sourceFile);
			byte[] buffer = new byte[32];
			int nLen;
			while ((nLen = fileIn.read(buffer)) != -1) {
				zipOut.write(buffer, 0, nLen);
			}
			zipOut.flush();
			bRe = true;
		} catch (FileNotFoundException e) {
			LogUtils.e(e.toString());
		} catch (Exception e) {
			LogUtils.e(e.toString());
		} finally {
			IOUtils.close(fileIn);
			// 先关闭zip流,使其结尾数据写入文件
			IOUtils.close(zipOut);
			IOUtils.close(fileOut);
		}

		return bRe;
	}

	public static boolean unZip(String strZipFile, String strDir) {
		return unZip(new File(strZipFile), new File(strDir));
	}

	/**
	 * Extracts each entry under dir and returns true only if every entry is written. If an entry's
	 * canonical path is neither dir itself nor inside it (for example a name containing "../"), a
	 * ZipException is thrown, logged, and false is returned, though entries already written stay
	 * on disk.
	 */
	public static boolean unZip(File fileZip, File dir) {
		if (null == fileZip || null == dir) {
			return false;
		}

		if (false == fileZip.exists()) {
			return false;
		}

		if (false == fileZip.canRead()) {
			return false;
		}

		FileOutputStream fileOut = null;
		InputStream InputStream = null;
		ZipFile zipFile = null;

		try {
			zipFile = new ZipFile(fileZip);
			String strDirCanonical = dir.getCanonicalPath();
			// Adding the separator stops a sibling such as "/data/out2" from matching the prefix
			// "/data/out".
			String strDirPrefix = strDirCanonical.endsWith(File.separator) ? strDirCanonical : strDirCanonical + File.separator;
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			int nLen;
			byte[] buffer = new byte[BUFFER_SIZE];
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				String strName = entry.getName();
				String strDest = dir.getAbsolutePath() + File.separator + strName;
				String strDestCanonical = new File(strDest).getCanonicalPath();
				if (!strDestCanonical.equals(strDirCanonical) && !strDestCanonical.startsWith(strDirPrefix)) {
					throw new ZipException("Entry is outside of the target dir: " + strName);
				}
				if (entry.isDirectory()) {
					new File(strDest).mkdirs();
				} else {
					// A file entry may come before any entry for its folder, so its parent
					// directories are created here.
					new File(strDest).getParentFile().mkdirs();
				}

				File desFile = new File(strDest);
				if (false == desFile.isDirectory()) {
					fileOut = new FileOutputStream(desFile);
					InputStream = zipFile.getInputStream(entry);
					while ((nLen = InputStream.read(buffer)) != -1) {
						fileOut.write(buffer, 0, nLen);
					}
					IOUtils.close(fileOut);
					IOUtils.close(InputStream);
				} else if (false == entry.isDirectory()) {
					File[] files = desFile.listFiles();
					for (File file : files) {
						fileOut = new FileOutputStream(file);
						InputStream = zipFile.getInputStream(entry);
						while ((nLen = InputStream.read(buffer)) != -1) {
							fileOut.write(buffer, 0, nLen);
						}
						IOUtils.close(fileOut);
						IOUtils.close(InputStream);
					}
				}
			}
			if (null != fileOut) {
				fileOut.flush();
			}
			return true;
		} catch (ZipException e) {
			LogUtils.e(e.toString());
		} catch (IOException e) {
			LogUtils.e(e.toString());
		} finally {
			IOUtils.close(fileOut);
			IOUtils.close(InputStream);
			IOUtils.close(zipFile);
		}

		return false;
	}

	/**
	 * Loads the whole file into memory. Returns null when the file is missing or a read fails;
	 * closing the buffered stream also closes the stream from readFile.
	 */
	public static byte[] readBytes(String strFile) {
		InputStream InputStream = readFile(strFile);
		if (InputStream == null)
			return null;

		BufferedInputStream bis = new BufferedInputStream(InputStream);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int lenTemp = 0;
		byte[] buf = new byte[BUFFER_SIZE];
		try {
			while ((lenTemp = bis.read(buf)) != -1) {
				out.write(buf, 0, lenTemp);
			}
			return out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				bis.close();
			} catch (IOException e) {
			}
			try {
				out.close();
			} catch (IOException e) {
			}
		}
		return null;
	}

	/**
	 * Returns an open stream that the caller must close, or null when the path is null, empty,
	 * missing, or cannot be opened.
	 */
	public static InputStream readFile(String strFile) {
		if (!fileIsExist(strFile)) {
			return null;
		}
		File file = new File(strFile);
		FileInputStream input = null;
		try {
			input = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return input;
	}

	public static boolean fileIsExist(String strFilePath) {
		if (strFilePath == null || strFilePath.length() < 1) {
			return false;
		} else {
			File f = new File(strFilePath);
			if (!f.exists()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Fixed when the class is loaded, so later changes to external storage state do not update
	 * this root.
	 */
	private static String sRoot = Environment.getExternalStorageDirectory().toString();

	/**
	 * Creates the DCIM/Camera/SnapDownload folder under the storage root when it is missing and
	 * returns its path without a trailing slash.
	 */
	public static String getDIRECTORY_DCIM() {
		String path = new File(sRoot, Environment.DIRECTORY_DCIM).toString() + "/Camera/SnapDownload";
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file.getPath();
	}
}
