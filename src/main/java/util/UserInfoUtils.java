/*
 * getLoginUser reads user_id from the default SPUtils store and passes it to
 * UserInfoDbHelper.query. All the format methods share label(), which maps a 1-based code to an
 * entry of a fixed array, so reordering an array changes every label it yields.
 */
package util;

import com.blankj.utilcode.util.SPUtils;
import com.sz.bjbs.model.db.UserInfoDb;

/**
 * The signed-in user's stored profile, and the labels of the profile's coded values.
 */
public class UserInfoUtils {
    private static final String[] STARS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
    private static final String[] SALARIES = {"3千以下", "3千-5千", "5千-8千", "8千-1.2万", "1.2万-2万", "2万以上"};
    private static final String[] EDUCATIONS = {"高中及以下", "中专", "大专", "本科", "硕士", "博士"};
    private static final String[] MARRIES = {"未婚", "离异", "丧偶"};
    private static final String[] CHILDREN = {"无子女", "有子女，和我住", "有子女，偶尔和我住", "有子女，不和我住"};

    /** The profile of the user in SPUtils' user_id, or null. */
    public static UserInfoDb getLoginUser() {
        return UserInfoDbHelper.getInstance().query(SPUtils.getInstance().getString("user_id"));
    }

    public static String formatStar(String code) {
        return label(STARS, code);
    }

    public static String formatSalary(String code) {
        return label(SALARIES, code);
    }

    public static String formatEducation(String code) {
        return label(EDUCATIONS, code);
    }

    public static String formatMarry(String code) {
        return label(MARRIES, code);
    }

    public static String formatChild(String code) {
        return label(CHILDREN, code);
    }

    /** The label of a code from 1, an empty text for none, the value itself when it is no code. */
    private static String label(String[] labels, String code) {
        if (code == null || code.isEmpty() || "0".equals(code)) return "";
        try {
            // For example, formatMarry("2") gives MARRIES[1]. "9" is out of MARRIES' range and "x"
            // fails to parse; both exceptions are caught and the code itself is returned. A
            // negative code such as "-1" also lands in the catch.
            return labels[Integer.parseInt(code) - 1];
        } catch (RuntimeException e) {
            return code;
        }
    }
}
