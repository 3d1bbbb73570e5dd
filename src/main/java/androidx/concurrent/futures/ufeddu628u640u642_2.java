package androidx.concurrent.futures;

/** App helper (R8 outline): the parse address is the parse API followed by the video address. */
public final class ufeddu628u640u642_2 {

    public static String ﺵﺱﻭع(String api, String videoUrl) {
        return api + videoUrl;
    }
}
