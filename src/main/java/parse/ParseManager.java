package parse;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The video-link parser: fetches url (a parse API followed by the video page) with the given user
 * agent and timeouts, looks for the media address (m3u8, mp4, flv, or an audio file) in the answer and reports it to
 * the listener on the UI thread.
 */
public class ParseManager {

    public interface Listener {
        void onParseSuccess(ParseTask result);

        void onParseError();
    }

    public static ParseManager instance;
    public static String userAgent;

    private static final Pattern MEDIA = Pattern.compile(
            "https?:(?:\\\\?/){2}[^\\s\"'<>]+?\\.(?:m3u8|mp4|flv|mp3|m4a|aac|flac)(?:\\?[^\\s\"'<>]*)?", Pattern.CASE_INSENSITIVE);

    private final Activity activity;
    public long connectTimeout;
    public long readTimeout;
    public Listener listener;
    public ParseTask task;
    public String url;

    public ParseManager(Activity activity) {
        this.activity = activity;
    }

    /** Parses url in the background; the result goes into task. */
    public void start() {
        final String address = url;
        final ParseTask result = task != null ? task : new ParseTask();
        final Listener target = listener;
        new Thread(() -> {
            String media = null;
            try {
                media = findMediaUrl(fetch(address));
            } catch (Exception e) {
                e.printStackTrace();
            }
            final String found = media;
            activity.runOnUiThread(() -> {
                if (target == null) return;
                if (found == null) {
                    target.onParseError();
                } else {
                    result.pageUrl = address;
                    result.url = found;
                    target.onParseSuccess(result);
                }
            });
        }).start();
    }

    private String fetch(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout((int) connectTimeout);
        connection.setReadTimeout((int) readTimeout);
        if (userAgent != null) connection.setRequestProperty("User-Agent", userAgent);
        connection.setInstanceFollowRedirects(true);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /** The first media address in text (JSON-escaped slashes are undone), or null. */
    public static String findMediaUrl(String text) {
        if (text == null) return null;
        Matcher m = MEDIA.matcher(text);
        return m.find() ? m.group().replace("\\/", "/") : null;
    }
}
