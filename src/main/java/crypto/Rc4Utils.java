/*
 * Runs the RC4 stream cipher. rc4 fills a 256-entry state from the key bytes, then XORs each data
 * byte with the next keystream byte, so one routine both encrypts and decrypts. encrypt returns
 * the raw cipher bytes, while decrypt first turns a hex string back into bytes and then builds
 * text from the result.
 */
package crypto;

import java.nio.charset.Charset;

/** RC4 stream cipher: encrypt gives the raw cipher bytes, decrypt reads them back from hex. */
public final class Rc4Utils {
    private Rc4Utils() {
    }

    public static byte[] encrypt(String key, byte[] data) {
        // getBytes() with no charset uses the platform default, so the key bytes depend on that
        // default.
        return rc4(key.getBytes(), data);
    }

    public static String decrypt(String hex, String key, String charset) {
        // Reads two hex digits per byte, and an odd trailing digit is dropped: "4a3" gives one
        // byte, 0x4a; a non-hex pair makes parseInt throw NumberFormatException.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        byte[] plain = rc4(key.getBytes(), data);
        // A null or empty charset falls back to the platform default for building the text.
        return charset == null || charset.isEmpty() ? new String(plain) : new String(plain, Charset.forName(charset));
    }

    private static byte[] rc4(byte[] key, byte[] data) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) s[i] = i;
        for (int i = 0, j = 0; i < 256; i++) {
            // key[i % key.length] repeats the key across all 256 swaps, and & 0xFF keeps j within
            // 0..255.
            j = (j + s[i] + (key[i % key.length] & 0xFF)) & 0xFF;
            int t = s[i]; s[i] = s[j]; s[j] = t;
        }
        byte[] out = new byte[data.length];
        for (int k = 0, i = 0, j = 0; k < data.length; k++) {
            i = (i + 1) & 0xFF;
            j = (j + s[i]) & 0xFF;
            int t = s[i]; s[i] = s[j]; s[j] = t;
            // The output has the same length as the input; each byte is XORed with s[(s[i] + s[j])
            // mod 256] after the swap.
            out[k] = (byte) (data[k] ^ s[(s[i] + s[j]) & 0xFF]);
        }
        return out;
    }
}
