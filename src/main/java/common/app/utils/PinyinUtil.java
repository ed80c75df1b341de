package common.app.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * Pinyin of Chinese text (pinyin4j): each character's first reading, upper case, without tones;
 * other characters stay as they are.
 */
public class PinyinUtil {

    public static String formatToPinYin(String text) {
        if (text == null) {
            return null;
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            try {
                String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                sb.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
            } catch (Exception e) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** The first letter of a pinyin text, upper case ("" for empty text). */
    public static String firstPinYin(String pinyin) {
        if (pinyin == null || pinyin.isEmpty()) {
            return "";
        }
        return pinyin.substring(0, 1).toUpperCase();
    }
}
