package helper;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * The nine-grid job: crops the picture to a square and cuts it into 3 x 3 tiles, off the main thread,
 * then hands the tiles to the callback (or the error to onError).
 */
public class PictureTask implements Runnable {
    public interface Callback {
        void onTiles(List<Bitmap> tiles);

        void onError(Throwable error);
    }

    public final Bitmap source;
    public final Callback callback;

    public PictureTask(Bitmap source, Callback callback) {
        this.source = source;
        this.callback = callback;
    }

    public static List<Bitmap> split(Bitmap source) {
        int side = Math.min(source.getWidth(), source.getHeight());
        int left = (source.getWidth() - side) / 2;
        int top = (source.getHeight() - side) / 2;
        int tile = side / 3;
        List<Bitmap> tiles = new ArrayList<>();
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                tiles.add(Bitmap.createBitmap(source, left + c * tile, top + r * tile, tile, tile));
            }
        }
        return tiles;
    }

    @Override
    public void run() {
        try {
            List<Bitmap> tiles = split(source);
            if (callback != null) callback.onTiles(tiles);
        } catch (Throwable e) {
            if (callback != null) callback.onError(e);
        }
    }
}
