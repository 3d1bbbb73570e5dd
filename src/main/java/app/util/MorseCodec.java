/*
 * Converts text to and from dot-dash strings with '/' after every symbol. Two static tables,
 * filled once in the static initializer from decoded strings, map code points to sequences and
 * back. encode and decode both consult the tables first and fall back to a code point's binary
 * digits, so characters outside the table still round-trip. Instances carry no state; both methods
 * read only the shared tables.
 */
package app.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * A Morse code encoder/decoder.
 *
 */
public final class MorseCodec {
  public MorseCodec() {}

  /**
   * Keyed by Integer code point and filled only through addMapping.
   */
  public static final HashMap morseByCodePoint = new HashMap();

  /**
   * Reverse table keyed by sequence; if two characters shared a sequence, the later addMapping
   * call would win.
   */
  public static final HashMap codePointByMorse = new HashMap();

  /**
   * Writes both directions at once so each table stays the inverse of the other.
   */
  public static void addMapping(Character ch, String morse) {
    morseByCodePoint.put((int) ch, morse);
    codePointByMorse.put(morse, (int) ch);
  }

  // fill both lookup tables
  static {
        addMapping('A',decodeObfuscated("7948"));
        addMapping('B',decodeObfuscated("78484949"));
        addMapping('C',decodeObfuscated("78484848"));
        addMapping('D',decodeObfuscated("784849"));
        addMapping('E',decodeObfuscated("79"));
        addMapping('F',decodeObfuscated("79494848"));
        addMapping('G',decodeObfuscated("784948"));
        addMapping('H',decodeObfuscated("79494949"));
        addMapping('I',decodeObfuscated("7949"));
        addMapping('J',decodeObfuscated("79484949"));
        addMapping('K',decodeObfuscated("784848"));
        addMapping('L',decodeObfuscated("79484849"));
        addMapping('M',decodeObfuscated("7849"));
        addMapping('N',decodeObfuscated("7848"));
        addMapping('O',decodeObfuscated("784949"));
        addMapping('P',decodeObfuscated("79484948"));
        addMapping('Q',decodeObfuscated("78494848"));
        addMapping('R',decodeObfuscated("794848"));
        addMapping('S',decodeObfuscated("794949"));
        addMapping('T',decodeObfuscated("78"));
        addMapping('U',decodeObfuscated("794948"));
        addMapping('V',decodeObfuscated("79494948"));
        addMapping('W',decodeObfuscated("794849"));
        addMapping('X',decodeObfuscated("78484948"));
        addMapping('Y',decodeObfuscated("78484849"));
        addMapping('Z',decodeObfuscated("78494849"));
        addMapping('0',decodeObfuscated("7849494949"));
        addMapping('1',decodeObfuscated("7948494949"));
        addMapping('2',decodeObfuscated("7949484949"));
        addMapping('3',decodeObfuscated("7949494849"));
        addMapping('4',decodeObfuscated("7949494948"));
        addMapping('5',decodeObfuscated("7949494949"));
        addMapping('6',decodeObfuscated("7848494949"));
        addMapping('7',decodeObfuscated("7849484949"));
        addMapping('8',decodeObfuscated("7849494849"));
        addMapping('9',decodeObfuscated("7849494948"));
        addMapping('.',decodeObfuscated("794848484848"));
        addMapping(',',decodeObfuscated("784948494849"));
        addMapping('?',decodeObfuscated("794948494849"));
        addMapping('\'',decodeObfuscated("794849494948"));
        addMapping('!',decodeObfuscated("784848484849"));
        addMapping('/',decodeObfuscated("7848494848"));
        addMapping('(',decodeObfuscated("7848484948"));
        addMapping(')',decodeObfuscated("784848494848"));
        addMapping('&',decodeObfuscated("7948484949"));
        addMapping(':',decodeObfuscated("784949484949"));
        addMapping(';',decodeObfuscated("784848484848"));
        addMapping('=',decodeObfuscated("7848494948"));
        addMapping('+',decodeObfuscated("7948484848"));
        addMapping('-',decodeObfuscated("784849494948"));
        addMapping('_',decodeObfuscated("794948494848"));
        addMapping('"',decodeObfuscated("794848494848"));
        addMapping('$',decodeObfuscated("79494948484948"));
        addMapping('@',decodeObfuscated("794849484848"));
    }

    /**
     * Hex pairs become bytes; the first is XORed with 0x49 and each later byte with the decoded
     * previous byte and 0x49, then read as UTF-8. Exceptions print a stack trace and return an
     * empty string.
     */
    public static String decodeObfuscated(String encodedHex) {
        try {
            int byteLength = encodedHex.length() / 2;
            char[] hexChars = encodedHex.toCharArray();
            byte[] decodedBytes = new byte[byteLength];
            String hexChars2 = "0123456789abcdef";
            for (int i = 0; i < byteLength; i++) {
                int high = hexChars2.indexOf(hexChars[i * 2]);
                int low = hexChars2.indexOf(hexChars[i * 2 + 1]);
                decodedBytes[i] = (byte) ((high << 4) | low);
            }
            byte chaosKey = (byte) 0x49;
            byte[] decoded = decodedBytes.clone();
            decoded[0] = (byte) (decoded[0] ^ chaosKey);
            for (int i = 1; i < decoded.length; i++) {
                decoded[i] = (byte) (decoded[i] ^ decoded[i - 1] ^ chaosKey);
            }
            return new String(decoded, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


  /**
   * Encodes the given text as Morse code. Characters without a mapping are
   * written as their code point in binary.
   *
   * @param text	a text to encode
   * @return a string in Morse code. Only dots, dashes and slashes.
   */
  public final String encode(final String text) {
    final StringBuilder morseBuffer = new StringBuilder();
    final String textCapitalized = text.toUpperCase(Locale.ROOT);
    // Iterates by code point, so a surrogate pair is encoded as one symbol rather than two.
    for (int i = 0; i < textCapitalized.codePointCount(0, textCapitalized.length()); i++) {
      int codePoint = textCapitalized.codePointAt(textCapitalized.offsetByCodePoints(0, i));
      String morse = (String) morseByCodePoint.get(codePoint);
      if (morse == null) {
        // Example: '#' (35) has no table entry, gives binary 100011, and is written as -...--/.
        morse = Integer.toBinaryString(codePoint);
      }
      // Table entries go through the same 0-to-dot, 1-to-dash substitution as binary fallbacks,
      // and decode applies the inverse.
      morseBuffer.append(morse.replace('0', '.').replace('1', '-'));
      morseBuffer.append('/');
    }
    return morseBuffer.toString();
  }

  /**
   * Decodes the given Morse code text.
   *
   * @param text	a Morse code string to decode. Only dots, dashes and slashes.
   * @return the decoded text
   */
  public final String decode(final String text) {
    final StringBuilder textBuffer = new StringBuilder();
    // StringTokenizer skips empty tokens, so repeated or trailing slashes add nothing and an empty
    // input returns an empty string.
    final StringTokenizer st = new StringTokenizer(text, String.valueOf('/'));
    while (st.hasMoreTokens()) {
      String morse = st.nextToken();
      morse = morse.replace('.', '0').replace('-', '1');
      Integer codePoint = (Integer) codePointByMorse.get(morse);
      if (codePoint == null) {
        // Reverses the encode example: -...-- becomes 100011, parsed in base 2 to 35, '#'. A token
        // with characters other than dots and dashes makes Integer.valueOf throw
        // NumberFormatException.
        codePoint = Integer.valueOf(morse, 2);
      }
      // appendCodePoint throws IllegalArgumentException for values outside the Unicode range.
      textBuffer.appendCodePoint(codePoint);
    }
    return textBuffer.toString();
  }

}
