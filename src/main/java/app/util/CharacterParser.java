package app.util;

import android.icu.text.Transliterator;
import android.os.Build;

/** Chinese characters to pinyin (Latin letters, no tones), for sorting and indexing by initial. */
public final class CharacterParser {
    public static final CharacterParser INSTANCE = new CharacterParser();

    private Transliterator transliterator;

    private CharacterParser() {
    }

    public String toPinyin(String text) {
        if (text == null) return "";
        // ICU's Han-Latin transliterator exists from Android 10; older systems keep the characters.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return text;
        if (transliterator == null) transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        return transliterator.transliterate(text).replace(" ", "");
    }
}
