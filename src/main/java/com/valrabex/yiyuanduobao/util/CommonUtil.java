/*
 * Static helpers shared across the app: building request URLs from a host and a string resource,
 * wrapping a list adapter in the slide-in animation, checking mobile numbers, emoji characters and
 * bank card numbers, and formatting times.
 */
package com.valrabex.yiyuanduobao.util;

import android.widget.BaseAdapter;
import android.widget.ListView;

import com.valrabex.mvp.MainApplication;
import com.valrabex.yiyuanduobao.widget.ListViewAnimation.AnimationAdpter.SwingBottomInAnimationAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 公共工具
 */
public class CommonUtil {

    /**
     * Matches exactly 11 digits: a 1, then one of the listed second/third digit pairs, then 8 more
     * digits. For example 13800000000 passes through 3[0-9], while 12000000000 fails because no
     * branch starts with 2.
     */
    private static final Pattern MOBILE = Pattern.compile("^1(3[0-9]|4[57]|5[0-35-9]|7[0135-8]|8[0-9])\\d{8}$");

    /**
     * @return 接口的完整地址：主机 + 接口路径（字符串资源）
     */
    public static String appendRequesturl(int resId) {
        // This is plain concatenation with no separator added, so the slash between host and path
        // has to be in one of the two strings.
        return Constant.host + MainApplication.getInstance().getString(resId);
    }

    /**
     * 列表项从底部滑入
     */
    public static void setSwingListAdapter(BaseAdapter adapter, ListView listView) {
        SwingBottomInAnimationAdapter swingAdapter = new SwingBottomInAnimationAdapter(adapter);
        // The list view is handed to the wrapper before setAdapter; without it the wrapper skips
        // every animation.
        swingAdapter.setAbsListView(listView);
        listView.setAdapter(swingAdapter);
    }

    /**
     * 手机号格式（2015年号段）
     */
    public static boolean isMobileNOBy2015(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * @return 是否是表情符号
     */
    public static boolean isEmojiCharacter(char codePoint) {
        // Any UTF-16 surrogate half counts, so each char of a code point above U+FFFF is reported;
        // the other tests check fixed single-char ranges and values.
        return Character.isSurrogate(codePoint)
                || (codePoint >= 0x2100 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0x3030 || codePoint == 0x303D
                || codePoint == 0x3297 || codePoint == 0x3299
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F);
    }

    /**
     * 银行卡号校验（Luhn）
     */
    public static boolean isBankCard(String cardNo) {
        // Only 15 to 19 plain digits pass, so spaces, dashes or null return false before the
        // checksum is computed.
        if (cardNo == null || !cardNo.matches("\\d{15,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = cardNo.length() - 1, n = 0; i >= 0; i--, n++) {
            int digit = cardNo.charAt(i) - '0';
            // Every second digit from the right is doubled, and a two-digit result drops by 9 (7
            // becomes 14, then 5). For 4111111111111111, seven 1s doubled to 14 plus the leading 4
            // doubled to 8 give 22, and the undoubled digits add 8, for a total of 30, so the
            // number passes.
            if (n % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /**
     * @return "yyyy-MM-dd HH:mm:ss"
     */
    public static String timeString(long time) throws ParseException {
        // The time is formatted in the device's default time zone; Locale.CHINA fixes the locale
        // but not the zone. Each call builds its own SimpleDateFormat, so calls from different
        // threads do not share one.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }
}
