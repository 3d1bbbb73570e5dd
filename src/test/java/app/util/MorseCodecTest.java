package app.util;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class MorseCodecTest {

    @Test
    public void unmappedCharactersRoundTripThroughBinary() {
        MorseCodec codec = new MorseCodec();
        // '#' has no Morse letter: written as its code point 35 in binary, read back from it
        String code = codec.encode("a#");
        assertEquals(".-/-...--/", code);
        assertEquals("A#", codec.decode(code));
    }

    @Test
    public void lowercaseIIsItsLetterInATurkishLocale() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            assertEquals("../", new MorseCodec().encode("i"));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
