/*
 * Maps the tail of a string to a paired value through a fixed table of hex-encoded key and value
 * strings, all decoded once when the class initializes. decode turns each hex pair into a byte,
 * runs the bytes through a chained XOR and reads the result as UTF-8. lookup decodes a marker,
 * cuts the input from its last occurrence onward, lower-cases that suffix and compares it with
 * every key, falling back to a fixed decoded default.
 */
package app.util;

import java.util.Locale;

public final class StringDecoder {

    /**
     * Each row is a key then its value, and several keys share one value. Because decode chains
     * each byte to the one before it, rows whose hex strings share a prefix decode to strings
     * sharing a prefix. Every key except the final empty one begins with the same hex pair as the
     * marker lookup searches for, so those decoded keys start with the marker's first byte, as the
     * compared suffix does. The last row's value is the same hex string lookup uses as its
     * default.
     */
    public static final String[][] table = new String[][]{
            {
                    decode("06470e4d"),
                    decode("5e45575b501a460e4d5a"),
            },
            {
                    decode("06154b41"),
                    decode("494b5a465f50584f475c5b1b034250101555504c475c5710044b5852505c581216494b515b4549"),
            },
            {
                    decode("0615484f"),
                    decode("5e45575b501a0d0f1a440416484f"),
            },
            {
                    decode("06154d45"),
                    decode("5e45575b501a0d0f1a445f45575b50"),
            },
            {
                    decode("0616515d"),
                    decode("494b5a465f50584f475c5b1b1a564d4b4b03045d5c4d5e56"),
            },
            {
                    decode("06165547"),
                    decode("415e565c5810175547"),
            },
            {
                    decode("0617"),
                    decode("5c4b475601054657525d"),
            },
            {
                    decode("06175557485a"),
                    decode("494b5a465f50584f475c5b1b1a564d4b4b03045d5c4d5e56"),
            },
            {
                    decode("0617565b52"),
                    decode("5c4b475601054657525d"),
            },
            {
                    decode("0617495a"),
                    decode("5c4b475601054657525d"),
            },
            {
                    decode("06105156"),
                    decode("494b5a465f50584f475c5b1b18445e42474c"),
            },
            {
                    decode("0610515641"),
                    decode("494b5a465f50584f475c5b1b18445e42474c"),
            },
            {
                    decode("06114747"),
                    decode("494b5a465f50584f475c5b1b1a564d4b4b03045d5c4d5e56"),
            },
            {
                    decode("06135455"),
                    decode("415e565c5810125455"),
            },
            {
                    decode("0613494f49"),
                    decode("494b5a465f50584f475c5b1b0d0f10494f49"),
            },
            {
                    decode("061347"),
                    decode("494b5a465f50584f475c5b1b0d0f10474943"),
            },
            {
                    decode("061c"),
                    decode("5c4b475601054657525d"),
            },
            {
                    decode("061c4643"),
                    decode("5c4b4756011d46435b"),
            },
            {
                    decode("061c46435b"),
                    decode("5c4b4756011d46435b"),
            },
            {
                    decode("061e5149"),
                    decode("494b5a465f50584f475c5b1b1f514d4d1616494b515b4549"),
            },
            {
                    decode("061e514d4d"),
                    decode("5c4b475601054657525d"),
            },
            {
                    decode("061e404f58"),
                    decode("415e565c58101f404f58"),
            },
            {
                    decode("061e404d"),
                    decode("415e565c58101f404f58"),
            },
            {
                    decode("061e43"),
                    decode("494b5a465f50584f475c5b1b0d0f1d514d4d484a4b41435e"),
            },
            {
                    decode("06185952"),
                    decode("5c4b475601054657525d"),
            },
            {
                    decode("0619041c"),
                    decode("494e4b575c1a0d0f1a474f58485d44"),
            },
            {
                    decode("0619030f"),
                    decode("494e4b575c1a18471e0f161b574f43"),
            },
            {
                    decode("0619030c"),
                    decode("494e4b575c1a18471e0f161b574f43"),
            },
            {
                    decode("0619031e"),
                    decode("494e4b575c1a18471e0f161b574f43"),
            },
            {
                    decode("0619031b"),
                    decode("5e45575b501a0342501019474f58485d44"),
            },
            {
                    decode("06190318"),
                    decode("5e45575b501a0d0f1a0318"),
            },
            {
                    decode("06195843"),
                    decode("5e45575b501a045e46505245475e52"),
            },
            {
                    decode("06194718"),
                    decode("494e4b575c1a0d0f1a474f58"),
            },
            {
                    decode("06194719"),
                    decode("494e4b575c1a0d0f1a474f58"),
            },
            {
                    decode("0619471e"),
                    decode("5e45575b501a18471e"),
            },
            {
                    decode("06194749"),
                    decode("494b5a465f50584f475c5b1b034250101947455d47411a175c4d5c47555550584f4b"),
            },
            {
                    decode("0619474f"),
                    decode("5e45575b501a18474f58"),
            },
            {
                    decode("0619474f58"),
                    decode("5e45575b501a18474f58"),
            },
            {
                    decode("0619474d"),
                    decode("5e45575b501a18474f58"),
            },
            {
                    decode("0619474d09"),
                    decode("5e45575b501a18471e"),
            },
            {
                    decode("0619474d5c"),
                    decode("494e4b575c1a18474f58"),
            },
            {
                    decode("0619444e"),
                    decode("494b5a465f50584f475c5b1b0342501019440418405b42595a5e"),
            },
            {
                    decode("061b525a"),
                    decode("494e4b575c1a1a525a"),
            },
            {
                    decode("06044e58"),
                    decode("494b5a465f50584f475c5b1b054e58"),
            },
            {
                    decode("06044453"),
                    decode("415e565c5810054453"),
            },
            {
                    decode("06045a59"),
                    decode("494b5a465f50584f475c5b1b03425010194404074542484d58455c5d40"),
            },
            {
                    decode("06045a5e"),
                    decode("494b5a465f50584f475c5b1b03425010194404074542484d58455c5d40"),
            },
            {
                    decode("0604584745"),
                    decode("5c4b475601054657525d"),
            },
            {
                    decode("06064949"),
                    decode("494b5a465f50584f475c5b1b0d0f0549490514565847584d4c5a4c5b"),
            },
            {
                    decode("06064b"),
                    decode("5c4b475601054657525d"),
            },
            {
                    decode("060645414e"),
                    decode("494e4b575c1a0d0f074419054d5e57574e4b575c"),
            },
            {
                    decode("06065c48"),
                    decode("494b5a465f50584f475c5b1b075c48"),
            },
            {
                    decode("060741"),
                    decode("5c4b475601054657525d"),
            },
            {
                    decode("06004f49"),
                    decode("494b5a465f50584f475c5b1b0d0f034f49"),
            },
            {
                    decode("06004947"),
                    decode("494b5a465f50584f475c5b1b0d0f14565847584d4c5a4c5b"),
            },
            {
                    decode("06005656"),
                    decode("5c4b475601054657525d"),
            },
            {
                    decode("06034c4d"),
                    decode("494e4b575c1a0d0f004c4d"),
            },
            {
                    decode("06034056"),
                    decode("494e4b575c1a0d0f1a4404004056"),
            },
            {
                    decode("06034041"),
                    decode("494e4b575c1a0d0f1a4404004041"),
            },
            {
                    decode("06035d59"),
                    decode("494b5a465f50584f475c5b1b034250101944040042474342"),
            },
            {
                    decode("060c4f5b"),
                    decode("5c4b475601054657525d"),
            },
            {
                    decode("060c4e45"),
                    decode("494b5a465f50584f475c5b1b034250101944041247415c53"),
            },
            {
                    decode("060c4e4551"),
                    decode("494b5a465f50584f475c5b1b034250101944041247415c53"),
            },
            {
                    decode("060e"),
                    decode("494b5a465f50584f475c5b1b0d0f14565847584d4c5a"),
            },
            {
                    decode("060e4943"),
                    decode("494b5a465f50584f475c5b1b0f4943"),
            },
            {
                    "",
                    decode("025f5f"),
            },
    };

    public static String decode(String s) {
        try {
            //hex decode
            int len = s.length() / 2;
            // Two characters make one byte, so an odd-length input drops its last character; an
            // empty input gives a zero-length array, and the read of bytes[0] below then throws,
            // which the catch turns into an empty result.
            byte[] bytes = new byte[len];
            char[] cc = s.toCharArray();
            String table = "0123456789abcdef";
            for (int i = 0; i < len; i++) {
                // Each pair is read high nibble then low, so "4a" gives 4 << 4 | 10 = 74. Only
                // lowercase hex digits are found; any other character makes indexOf return -1, so
                // a bad first character forces the top four bits on and a bad second character
                // makes the whole byte 0xff.
                bytes[i] = (byte) (table.indexOf(cc[2 * i]) << 4 | table.indexOf(cc[2 * i + 1]));
            }

            //decrypt bytes
            byte key = (byte) 0x5a;
            // The first byte is unmasked on its own with 0x28, while every later output byte is
            // the previous output byte XOR the current input byte XOR the key 0x5a, so each
            // depends on all bytes before it. For input bytes 0x10, 0x20 the output is 0x10 ^ 0x28
            // = 0x38, then 0x38 ^ 0x20 ^ 0x5a = 0x42.
            byte last = (byte) (((int) bytes[0]) ^ 0x28);
            bytes[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (((int) last) ^ ((int) bytes[i]) ^ ((int) key));
                bytes[i] = last;
            }

            // This charset-name constructor declares UnsupportedEncodingException, a checked
            // exception, which the surrounding try absorbs.
            return new String(bytes,"UTF-8");
        } catch (Exception e) {
            // Any failure, such as the empty-input index error, is printed and yields an empty
            // string instead of propagating, so building the static table cannot fail through this
            // method.
            e.printStackTrace();
        }
        return "";
    }

    public static String lookup(String s) {
        // The default is decoded afresh on every call, as is the marker below, and it is returned
        // when no marker is present or no key matches.
        String def = decode("025f5f");
        // Taking the last occurrence means only the text from the final marker onward, marker
        // included, is compared; a null s throws here.
        int i = s.lastIndexOf(decode("06"));
        if (i < 0) {
            return def;
        }
        // Locale.ROOT keeps lower-casing independent of the device's locale, so the same input
        // matches the same key everywhere.
        String k = s.substring(i, s.length()).toLowerCase(Locale.ROOT);
        if (k == null || "".equals(k)) {
            return def;
        }
        // the last matching entry wins
        for (int j = 0; j < table.length; j++) {
            // A key must equal the whole lower-cased suffix, since nothing is trimmed, so any text
            // after the key prevents a match; the loop never breaks and always scans every row.
            if (k.equals(table[j][0])) {
                def = table[j][1];
            }
        }
        return def;
    }
}
