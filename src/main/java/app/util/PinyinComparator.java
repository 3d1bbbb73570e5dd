package app.util;

import com.ralverel.xygjx.activity.IptvActivity;

import java.util.Comparator;
import java.util.HashMap;

/** Orders channels by the pinyin stored with them; names that start with no letter go last. */
public final class PinyinComparator implements Comparator<HashMap<String, Object>> {

    @Override
    public int compare(HashMap<String, Object> a, HashMap<String, Object> b) {
        String first = String.valueOf(a.get(IptvActivity.stringDecrypt("", 42)));
        String second = String.valueOf(b.get(IptvActivity.stringDecrypt("", 42)));
        boolean firstLetter = !first.isEmpty() && Character.isLetter(first.charAt(0));
        boolean secondLetter = !second.isEmpty() && Character.isLetter(second.charAt(0));
        if (firstLetter != secondLetter) return firstLetter ? -1 : 1;
        return first.compareTo(second);
    }
}
