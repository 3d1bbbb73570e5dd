/*
 * Checks Rc4Utils against the known RC4 vector: encrypt returns bytes, hex-formatted here with
 * %02x, and decrypt takes that hex string back to UTF-8 text.
 */
package crypto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Rc4UtilsTest {

    @Test
    public void matchesTheRc4TestVectorBothWays() {
        byte[] cipher = Rc4Utils.encrypt("Key", "Plaintext".getBytes());
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher) hex.append(String.format("%02x", b));
        assertEquals("bbf316e8d940af0ad3", hex.toString());
        assertEquals("Plaintext", Rc4Utils.decrypt(hex.toString(), "Key", "UTF-8"));
    }
}
