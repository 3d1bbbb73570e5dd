package androidx.concurrent.futures;

/** App helper (R8 outline): the parse address is the parse API followed by the video address. */
public final class ParseAddress {

    public static String of(String api, String videoUrl) {
        return api + videoUrl;
    }
}
