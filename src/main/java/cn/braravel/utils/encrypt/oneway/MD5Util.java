package cn.braravel.utils.encrypt.oneway;

import android.text.TextUtils;

import cn.braravel.utils.encrypt.base.CloseUtils;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要工具：字符串（可加盐、可迭代）与文件的 MD5 计算
 */

public class MD5Util {
    /**
     * 加密 md5("123"); -> "202cb962ac59075b964b07152d234b70";
     *
     * @param src 要加密的字符串
     * @return 加密后的字符串 注意： 不可逆
     */
    public static String md5(String src) {
        // Same as salting with "", so this is the plain digest of src.
        return !TextUtils.isEmpty(src) ? MD5Util.md5(src, "") : "";
    }

    /**
     * 加密 md5("123", "timestamp"); -> 加盐后的 MD5 序列
     *
     * @param src  要加密的字符串
     * @param salt 盐
     * @return 加密后的字符串
     */
    public static String md5(final String src, final String salt) {
        // The salt goes after src, and a null salt adds the text "null".
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        try {
            // 创建具有指定算法名称的信息摘要
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // 使用指定的字节数组对摘要进行最后更新
            byte[] results = md5.digest((src + salt).getBytes());
            // Each byte becomes two lowercase hex digits, so the result is always 32 chars, e.g.
            // 0x0a gives "0a".
            String dst = "";
            int length = results.length;
            for (int i = 0; i < length; i++) {
                // 将整数转换为十六进制数字的字符串形式
                String h = Integer.toHexString(0xFF & results[i]);
                // 判断值是否为小于两位数的值
                if (h.length() == 1) {
                    // 当小于两位时前面补0
                    h = '0' + h;
                }
                dst += h;
            }
            return dst;
        } catch (NoSuchAlgorithmException e) {
            // 捕获异常
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 迭代加密 times 次
     *
     * @param src   原字符串
     * @param times 迭代的次数
     * @return 迭代加密后的字符串；src 为 null 或 "" 时返回 ""
     */
    public static String md5(final String src, int times) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        String newPassword = src;
        for (int i = 0; i < times; i++) {
            // Each round hashes the previous hex string with no salt; times of zero or less
            // returns src unchanged.
            newPassword = md5(newPassword);
        }
        return newPassword;
    }

    /**
     * 生成文件的md5码
     *
     * @param file 要生成MD5校验的文件
     */
    public static String md5(final File file) {
        //获取文件的md5校验码时，若不是文件，直接返回空字符串
        if (!file.isFile()) {
            // Directories and missing paths give "".
            return "";
        }
        MessageDigest digest;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                // Only the len bytes just read are hashed, since the last chunk may be shorter
                // than 1024.
                digest.update(buffer, 0, len);
            }
            BigInteger bigInt = new BigInteger(1, digest.digest());
            // Leading zero digits are kept, so the result is always 32 chars, like the string
            // version.
            return String.format("%032x", bigInt);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // Runs on every path, including when opening the file failed and in is still null.
            CloseUtils.close(in);
        }
    }

}
