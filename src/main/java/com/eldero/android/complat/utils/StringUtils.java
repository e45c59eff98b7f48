/*
 * Text checks that never throw on null: emptiness and blankness, whether the text holds
 * whitespace, Chinese characters, emoji or anything outside printable ASCII, and whether it
 * matches the email or mobile number pattern. It also turns an HTML fragment into plain text. Both
 * patterns are compiled once and reused.
 */
package com.eldero.android.complat.utils;

import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        // An empty string skips the loop and counts as blank.
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isSpace(String s) {
        return isBlank(s);
    }

    public static boolean isEmptyText(String s) {
        return isBlank(s);
    }

    public static boolean containsSpace(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (Character.isWhitespace(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsChinese(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Tests each char against two Unicode ranges of CJK ideographs.
            if ((c >= 0x4E00 && c <= 0x9FFF) || (c >= 0x3400 && c <= 0x4DBF)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsEmoji(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); ) {
            // Steps by code point, so an emoji stored as two chars is tested as one value: for
            // U+1F600, codePointAt gives 0x1F600 and charCount 2 moves past both halves.
            int cp = s.codePointAt(i);
            if (isEmoji(cp)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    /**
     * Passwords may hold printable ASCII only: a space, a Chinese character or an emoji is
     * invalid.
     */
    public static boolean hasInvalidChars(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // 0x21 to 0x7E is printable ASCII without the space: "ab c" fails at the space (0x20),
            // as does any non-ASCII char.
            if (c < 0x21 || c > 0x7E) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmail(CharSequence s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isPhoneNumber(String s) {
        return s != null && PHONE.matcher(s).matches();
    }

    /** The text of an HTML fragment: scripts, styles and tags removed, &nbsp; as spaces. */
    public static String removeHtmlTags(String html) {
        if (html == null) {
            return "";
        }
        // (?is) makes the match ignore case and lets . cross lines, and \1 ties the closing tag to
        // the opening name. Removing script and style blocks first keeps their contents from
        // surviving as text once the plain tag strip runs.
        return html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "")
                .replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ")
                .trim();
    }

    private static boolean isEmoji(int cp) {
        return cp >= 0x1F000
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2300 && cp <= 0x23FF)
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || cp == 0x200D || cp == 0xFE0F || cp == 0x3030 || cp == 0x303D;
    }
}
