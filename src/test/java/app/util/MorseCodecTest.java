package app.util;

import static org.junit.Assert.assertEquals;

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
}
