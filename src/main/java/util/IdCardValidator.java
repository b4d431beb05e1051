/*
 * A static check that tests the format by regex first, then lets a weighted sum of the first 17
 * digits pick the expected check character.
 */
package util;

import java.util.regex.Pattern;

/**
 * Mainland China resident ID numbers: 18 characters, 17 digits and a check character (0-9 or X) that the ISO 7064
 * MOD 11-2 sum of the first 17 digits decides.
 */
public final class IdCardValidator {
    private static final Pattern FORMAT = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARS = "10X98765432";

    private IdCardValidator() {
    }

    public static boolean isValid(String idNo) {
        if (idNo == null || !FORMAT.matcher(idNo).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * WEIGHTS[i];
        }
        // Worked example: seventeen 1s give the weight total, 100, and 100 % 11 = 1 selects '0'; a
        // lowercase x passes through toUpperCase.
        return CHECK_CHARS.charAt(sum % 11) == Character.toUpperCase(idNo.charAt(17));
    }
}
