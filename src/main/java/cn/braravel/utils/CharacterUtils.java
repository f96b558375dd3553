/*
 * Builds a string of the requested length, picking each character at random from the 52 upper- and
 * lower-case ASCII letters.
 */
package cn.braravel.utils;

import java.util.Random;

public class CharacterUtils {
    /**
     * 获取指定长度的随机字符串
     * @param length 获取的字符串长度
     * @return 获取到的随机字符串
     */
    public static String getRandomString(int length){
        String base = "zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        // A zero or negative length skips the loop and returns "".
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }
}
