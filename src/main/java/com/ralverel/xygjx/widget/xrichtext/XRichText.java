package com.ralverel.xygjx.widget.xrichtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

import com.ralverel.xygjx.activity.SniffResultTask;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TextView that shows an HTML article; its pictures are fetched off the main thread by the
 * image downloader given, and the text is laid out again once they are in.
 */
public class XRichText extends AppCompatTextView {

    /** Events of the rich text; every method is optional. */
    public interface Callback {
        default void onImageClick(String source) {
        }
    }

    /** Loads one picture synchronously (called on a worker thread). */
    public interface ImageDownloader {
        Bitmap download(String source, XRichText target);
    }

    private Callback callback;
    private ImageDownloader imageDownloader;
    private final Map<String, Bitmap> images = new ConcurrentHashMap<>();
    private String html = "";

    public XRichText(Context context) {
        super(context);
    }

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRichText callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public XRichText imageDownloader(ImageDownloader downloader) {
        this.imageDownloader = downloader;
        return this;
    }

    public XRichText text(String html) {
        this.html = html == null ? "" : html;
        setMovementMethod(LinkMovementMethod.getInstance());
        render();
        loadImages();
        return this;
    }

    private void render() {
        Html.ImageGetter getter = source -> {
            Bitmap bitmap = images.get(source);
            if (bitmap == null) return null;
            Drawable drawable = new BitmapDrawable(getResources(), bitmap);
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            int height = width > 0 ? bitmap.getHeight() * width / Math.max(1, bitmap.getWidth()) : bitmap.getHeight();
            drawable.setBounds(0, 0, width > 0 ? width : bitmap.getWidth(), height);
            return drawable;
        };
        setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, getter, null));
    }

    private void loadImages() {
        if (imageDownloader == null) return;
        ImageHelper helper = new ImageHelper(this);
        Matcher m = Pattern.compile("<img[^>]+src=[\"']([^\"']+)[\"']").matcher(html);
        while (m.find()) {
            StringArgCommand done = (source, bitmap) -> {
                if (bitmap == null) return;
                images.put(source, bitmap);
                post(this::render);
            };
            new Thread(new SniffResultTask(helper, new ImageSource(m.group(1)), done, 2)).start();
        }
    }

    /** One picture of the text. */
    public static final class ImageSource {
        public final String source;

        public ImageSource(String source) {
            this.source = source;
        }
    }

    /** Receives a loaded picture (null when it failed); called on the loading thread. */
    public interface StringArgCommand {
        void run(String source, Bitmap bitmap);
    }

    /** Loads the pictures of one XRichText with its image downloader. */
    public static final class ImageHelper {
        private final XRichText view;

        public ImageHelper(XRichText view) {
            this.view = view;
        }

        public static void onLoadImage(ImageHelper helper, ImageSource source, StringArgCommand command) {
            Bitmap bitmap = null;
            try {
                bitmap = helper.view.imageDownloader.download(source.source, helper.view);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            command.run(source.source, bitmap);
        }
    }
}
