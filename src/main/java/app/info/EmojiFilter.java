/*
 * Builds a static set of char values once, when the class loads, and answers whether a string
 * contains any of them. The static initializer fills emojiCodePoints through addCodePoint and
 * addCodePointRange. containsEmoji then walks the string's chars and folds each surrogate pair
 * into a single char before each lookup.
 */
package app.info;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class EmojiFilter {
    /**
     * Log tag used only by the static initializer for its timing and size messages.
     */
    public static final String TAG = "k";
    /**
     * Lookup set shared by the whole class. The static block below fills it, and containsEmoji
     * reads it on every call.
     */
    public static Set<Character> emojiCodePoints = new HashSet<>(1801);

    /**
     * Narrows codePoint to a 16-bit char before adding it, so a value above 65535 would keep only
     * its low 16 bits; every call in the static block passes 65039 or less. A null set is ignored.
     */
    public static void addCodePoint(Set<Character> set, int codePoint) {
        if (set == null) {
            return;
        }
        set.add(Character.valueOf((char) codePoint));
    }

    /**
     * Adds each value from start to end, both ends included, with one addCodePoint call per value,
     * so 8596..8601 adds six entries. If start is greater than end, nothing is added.
     */
    public static void addCodePointRange(Set<Character> set, int start, int end) {
        if (set == null) {
            return;
        }
        while (start <= end) {
            addCodePoint(set, start);
            start++;
        }
    }

    /**
     * Scans left to right and returns on the first char found in emojiCodePoints. An empty string
     * returns false, and a null one throws from toCharArray.
     */
    public static boolean containsEmoji(String text) {
        char[] charArray = text.toCharArray();
        int length = charArray.length;
        int i = 0;
        while (i < length) {
            char c = charArray[i];
            // A high surrogate is merged with the following char. A high surrogate in last
            // position has no partner and is looked up as it stands.
            if (c >= '\ud800' && c <= '\udbff') {
                int next = i + 1;
                if (next < length) {
                    // Combine the surrogate pair into its code point, truncated to a char
                    c = (char) ((((c - '\ud800') * 1024) + 65536) + (charArray[next] - '\udc00'));
                    // Moving i onto the low surrogate here, together with the i++ below, skips
                    // that char so it is not looked up on its own. Example: 0xD83D then 0xDE00
                    // gives 61*1024 + 65536 + 512 = 128512, which as a char is 62976, inside the
                    // 62790..63055 range added below.
                    i = next;
                }
            }
            if (emojiCodePoints.contains(Character.valueOf(c))) {
                return true;
            }
            i++;
        }
        return false;
    }

    static {
        // Runs once, the first time the class is used, so that first containsEmoji call pays for
        // filling the set. The two time logs bracket that work.
        Log.d(TAG, "init start:" + System.currentTimeMillis());
        addCodePoint(emojiCodePoints, 127);
        addCodePoint(emojiCodePoints, 169);
        addCodePoint(emojiCodePoints, 174);
        addCodePoint(emojiCodePoints, 8205);
        addCodePoint(emojiCodePoints, 8252);
        addCodePoint(emojiCodePoints, 8265);
        addCodePoint(emojiCodePoints, 8419);
        addCodePoint(emojiCodePoints, 8482);
        addCodePoint(emojiCodePoints, 8505);
        addCodePointRange(emojiCodePoints, 8596, 8601);
        addCodePointRange(emojiCodePoints, 8617, 8618);
        addCodePointRange(emojiCodePoints, 8986, 8987);
        addCodePoint(emojiCodePoints, 9000);
        addCodePoint(emojiCodePoints, 9096);
        addCodePoint(emojiCodePoints, 9167);
        addCodePointRange(emojiCodePoints, 9193, 9203);
        addCodePointRange(emojiCodePoints, 9208, 9210);
        addCodePoint(emojiCodePoints, 9410);
        addCodePointRange(emojiCodePoints, 9642, 9643);
        addCodePoint(emojiCodePoints, 9654);
        addCodePoint(emojiCodePoints, 9664);
        addCodePointRange(emojiCodePoints, 9723, 9726);
        addCodePointRange(emojiCodePoints, 9728, 9733);
        addCodePointRange(emojiCodePoints, 9735, 9746);
        addCodePointRange(emojiCodePoints, 9748, 9861);
        addCodePointRange(emojiCodePoints, 9872, 9989);
        addCodePointRange(emojiCodePoints, 9992, 10002);
        addCodePoint(emojiCodePoints, 10004);
        addCodePoint(emojiCodePoints, 10006);
        addCodePoint(emojiCodePoints, 10013);
        addCodePoint(emojiCodePoints, 10017);
        addCodePoint(emojiCodePoints, 10024);
        addCodePointRange(emojiCodePoints, 10035, 10036);
        addCodePoint(emojiCodePoints, 10052);
        addCodePoint(emojiCodePoints, 10055);
        addCodePoint(emojiCodePoints, 10060);
        addCodePoint(emojiCodePoints, 10062);
        addCodePointRange(emojiCodePoints, 10067, 10069);
        addCodePoint(emojiCodePoints, 10071);
        addCodePointRange(emojiCodePoints, 10083, 10087);
        addCodePointRange(emojiCodePoints, 10133, 10135);
        addCodePoint(emojiCodePoints, 10145);
        addCodePoint(emojiCodePoints, 10160);
        addCodePoint(emojiCodePoints, 10175);
        addCodePointRange(emojiCodePoints, 10548, 10549);
        addCodePointRange(emojiCodePoints, 11013, 11015);
        addCodePointRange(emojiCodePoints, 11035, 11036);
        addCodePoint(emojiCodePoints, 11088);
        addCodePoint(emojiCodePoints, 11093);
        addCodePoint(emojiCodePoints, 12336);
        addCodePoint(emojiCodePoints, 12349);
        addCodePoint(emojiCodePoints, 12951);
        addCodePoint(emojiCodePoints, 12953);
        // Entries from here up are reached both by single chars and by folded surrogate pairs,
        // because containsEmoji narrows a pair to a char the same way addCodePoint narrows an int.
        addCodePointRange(emojiCodePoints, 61440, 61483);
        addCodePointRange(emojiCodePoints, 61488, 61587);
        addCodePointRange(emojiCodePoints, 61600, 61614);
        addCodePointRange(emojiCodePoints, 61617, 61631);
        addCodePointRange(emojiCodePoints, 61633, 61647);
        addCodePointRange(emojiCodePoints, 61649, 61685);
        addCodePoint(emojiCodePoints, 61743);
        addCodePointRange(emojiCodePoints, 61808, 61809);
        addCodePointRange(emojiCodePoints, 61822, 61823);
        addCodePoint(emojiCodePoints, 61838);
        addCodePointRange(emojiCodePoints, 61841, 61850);
        addCodePointRange(emojiCodePoints, 61926, 61951);
        addCodePointRange(emojiCodePoints, 61953, 61954);
        addCodePoint(emojiCodePoints, 61978);
        addCodePoint(emojiCodePoints, 61999);
        addCodePointRange(emojiCodePoints, 62002, 62010);
        addCodePointRange(emojiCodePoints, 62032, 62033);
        addCodePointRange(emojiCodePoints, 62048, 62053);
        addCodePointRange(emojiCodePoints, 62208, 62781);
        addCodePointRange(emojiCodePoints, 62790, 63055);
        addCodePointRange(emojiCodePoints, 63104, 63188);
        addCodePointRange(emojiCodePoints, 63200, 63212);
        addCodePointRange(emojiCodePoints, 63216, 63225);
        addCodePointRange(emojiCodePoints, 63445, 63448);
        addCodePointRange(emojiCodePoints, 63760, 63802);
        addCodePointRange(emojiCodePoints, 63804, 63806);
        addCodePointRange(emojiCodePoints, 63808, 63813);
        addCodePointRange(emojiCodePoints, 63815, 63856);
        addCodePointRange(emojiCodePoints, 63859, 63862);
        addCodePoint(emojiCodePoints, 63866);
        addCodePointRange(emojiCodePoints, 63868, 63906);
        addCodePointRange(emojiCodePoints, 63920, 63929);
        addCodePointRange(emojiCodePoints, 63936, 63938);
        addCodePointRange(emojiCodePoints, 63952, 63999);
        addCodePointRange(emojiCodePoints, 64096, 64109);
        addCodePointRange(emojiCodePoints, 65038, 65039);
        Log.d(TAG, "init end  :" + System.currentTimeMillis());
        // Ranges that overlap or repeat a value count once here, since a set holds no duplicates.
        Log.d(TAG, "set size: " + emojiCodePoints.size());
    }
}
