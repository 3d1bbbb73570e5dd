/*
 * Orders HashMap items so that those whose field under one decoded key equals one decoded value
 * come first, tied with each other, and the rest sort by the string form of that field. The key
 * and value strings are decoded again through decodeKey on every comparison.
 */
package app.util;

import java.util.Comparator;
import java.util.HashMap;

public final class ItemComparator implements Comparator
{
    @Override
    public final int compare(Object o, Object t1)
    {
        // Both arguments must be HashMap instances; anything else fails the cast with
        // ClassCastException.
        HashMap<String, Object> itemA = (HashMap<String, Object>) o;
        HashMap<String, Object> itemB = (HashMap<String, Object>) t1;

        // String.valueOf turns a missing field into the text "null", so items without the field
        // still compare as strings.
        if (String.valueOf(itemA.get(decodeKey("50322c3c3b2c"))).equals(decodeKey("03")))
        {
            return String.valueOf(itemB.get(decodeKey("50322c3c3b2c"))).equals(decodeKey("03")) ? 0 : -1;
        }
        else if (String.valueOf(itemB.get(decodeKey("50322c3c3b2c"))).equals(decodeKey("03")))
        {
            return 1;
        }
        else
            return String.valueOf(itemA.get(decodeKey("50322c3c3b2c"))).compareTo(String.valueOf(itemB.get(decodeKey("50322c3c3b2c"))));
    }
    /**
     * Reads hex digit pairs into bytes, XORs the first with 0x20 and each later byte with the
     * already-decoded previous byte and 0x2b, then reads the result as UTF-8; any exception prints
     * a stack trace and yields an empty string.
     */
    public static String decodeKey(String hexString) {
        try {
            int keyLength = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] decoded = new byte[keyLength];
            String hexChars2 = "0123456789abcdef";
            for (int i = 0; i < decoded.length; i++) {
                int high = hexChars2.indexOf(hexChars[i * 2]);
                int low = hexChars2.indexOf(hexChars[i * 2 + 1]);
                decoded[i] = (byte) ((high << 4) | low);
            }
            byte chaosKey = (byte) 0x2b;
            byte[] decodedBytes = decoded.clone();
            decodedBytes[0] = (byte) (decodedBytes[0] ^ 0x20);
            for (int i = 1; i < decodedBytes.length; i++) {
                decodedBytes[i] = (byte) (decodedBytes[i] ^ decodedBytes[i - 1] ^ chaosKey);
            }
            return new String(decodedBytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
