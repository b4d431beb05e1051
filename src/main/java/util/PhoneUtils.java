/*
 * One anchored regex test; Pattern.matcher throws on null, so callers must pass a string.
 */
package util;

import java.util.regex.Pattern;

/**
 * Mainland China mobile numbers: 11 digits, starting 13 to 19.
 */
public final class PhoneUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private PhoneUtils() {
    }

    public static boolean isPhoneNumber(String phone) {
        return PHONE.matcher(phone).matches();
    }
}
