/*
 * Turns a version string into a VersionInfo by splitting it on any of - _ . / ; : and reading the
 * leading digits of the first three pieces as numbers.
 */
package util;

import java.util.regex.Pattern;

import version.VersionInfo;

public abstract class VersionParser
{
    private final static Pattern SEPARATORS = Pattern.compile("[-_./;:]");

    /**
     * Parses a version string into up to three numeric parts and an optional
     * fourth part; returns the unknown version for null or blank input.
     */
    public static VersionInfo parse(String versionStr, String groupId, String artifactId) {
        String versionString = versionStr;
        if (null == versionString) {
            return VersionInfo.unknown();
        }
        versionString = versionString.trim();
        if (versionString.length() > 0) {
            String[] parts = SEPARATORS.split(versionString);
            // For example, "2.10.3-rc1" splits into 2, 10, 3 and "rc1"; missing number parts
            // become 0, a missing fourth part becomes null, and pieces after the fourth are
            // ignored.
            return new VersionInfo(parseLeadingInt(parts[0]), parts.length > 1 ? parseLeadingInt(parts[1]) : 0, parts.length > 2 ? parseLeadingInt(parts[2]) : 0, parts.length > 3 ? parts[3] : null, groupId, artifactId);
        }
        return VersionInfo.unknown();
    }

    /**
     * Reads digits until the first non-digit: "12b" gives 12, while "b" or "" gives 0; a very long
     * digit run overflows int arithmetic.
     */
    protected static int parseLeadingInt(String str) {
        int length = str.length();
        int value = 0;
        for (int idx = 0; idx < length; ++idx) {
            int ch = (int) str.charAt(idx);
            // 48 to 57 are the char codes of '0' to '9'.
            if ((ch > 57) || (ch < 48)) {
                break;
            }
            ch -= 48;
            value = value * 10 + ch;
        }
        return value;
    }

    /**
     * Always throws.
     */
    public final static void failUnreachable() {
        throw new RuntimeException("Internal error: this code path should never get executed");
    }

}
