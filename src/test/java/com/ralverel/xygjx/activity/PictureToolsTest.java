/*
 * Runs each picture tool on small generated bitmaps and checks either the bitmap it displays or
 * the files it saves. Pictures arrive through pick(), which writes them to a cache file, answers
 * the screen's picker request with that file's Uri and idles the looper. Work that finishes later
 * is waited on with await(). NATIVE graphics mode makes Bitmap pixel reads and writes real.
 * Several tools save into the shared PictureTools.folder, so the file checks look for a matching
 * file among others rather than counting them.
 */
package com.ralverel.xygjx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralverel.xygjx.IconMakerActivity;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.fragment.IconFragment$2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/** Picture tools, each fed a small picture through the picker result the screen registers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureToolsTest {

    private static Bitmap solid(int width, int height, int colour) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Every pixel of the new ARGB_8888 bitmap is set to the one colour.
        bitmap.eraseColor(colour);
        return bitmap;
    }

    private static Bitmap twoColours(int width, int height) {
        Bitmap bitmap = solid(width, height, Color.RED);
        // The left half is red and the right half blue: with a width of 8, columns 0 to 3 are red
        // and 4 to 7 are blue. With an odd width, the extra middle column stays red.
        for (int y = 0; y < height; y++) for (int x = width / 2; x < width; x++) bitmap.setPixel(x, y, Color.BLUE);
        return bitmap;
    }

    /** Taps the pick button and answers the picker with the picture. */
    private static void pick(Activity activity, View button, Bitmap picture, String name) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The format follows the file name. PNG is lossless, so the screens see exact pixel
        // values; the JPEG branch is for the compress tool.
        picture.compress(name.endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, png);
        pick(activity, button, png, name);
    }

    private static void pick(Activity activity, View button, ByteArrayOutputStream png, String name) throws Exception {
        // a file the screens can read by path or, as often as they open it, through the content resolver
        File file = new File(activity.getCacheDir(), name);
        Files.write(file.toPath(), png.toByteArray());
        Uri uri = Uri.fromFile(file);
        // The supplier builds a new stream on every call, so repeated opens of the Uri each read
        // from the start.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        button.performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The click must have started an activity for a result. If nothing was started, this line
        // fails, and the action check below requires a content picker request.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // Delivers RESULT_OK with the file Uri as if the picker had returned; the idle then runs
        // whatever handling the screen posted.
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        shadowMainLooper().idle();
    }

    private static Bitmap shown(ImageView view) {
        // Requires the view to hold a BitmapDrawable; any other drawable, or none, fails here.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 750 times at 20 ms, about 15 seconds, idling the main looper each round so
        // results posted from background work get applied. The final assertion turns a timeout
        // into a failure.
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowMainLooper().idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void greyscaleTurnsThePickedPictureGrey() throws Exception {
        PictureGreyActivity activity = Robolectric.buildActivity(PictureGreyActivity.class).setup().get();
        pick(activity, activity.binding.button1, twoColours(8, 8), "grey.png");
        activity.binding.button2.performClick();
        // (1,1) lies in the red half. After greyscale its three channels must match, and red must
        // differ from 255.
        int pixel = shown(activity.binding.img).getPixel(1, 1);
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.green(pixel), Color.blue(pixel));
        assertNotEquals(Color.red(Color.RED), Color.red(pixel));
    }

    @Test
    public void nineGridShowsAndSavesNineTiles() throws Exception {
        PictureNineActivity activity = Robolectric.buildActivity(PictureNineActivity.class).setup().get();
        Bitmap grid = solid(30, 30, Color.BLACK);
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < 9; i++) {
            // Tile i gets rgb(20i, 200 − 20i, 90) and sits at column i % 3 and row i / 3, each
            // tile 10 pixels square. The last tile, i = 8, is rgb(160, 40, 90) in the bottom-right
            // corner.
            int colour = Color.rgb(20 * i, 200 - 20 * i, 90);
            colours.add(colour);
            for (int y = 0; y < 10; y++) for (int x = 0; x < 10; x++) grid.setPixel(i % 3 * 10 + x, i / 3 * 10 + y, colour);
        }
        pick(activity, activity.binding.button1, grid, "nine.png");
        await(() -> activity.binding.layoutResult.getChildCount() == 9);
        // Child 8 is the ninth tile, so it must be 30 / 3 = 10 wide and carry tile 8's colour.
        Bitmap last = shown((ImageView) activity.binding.layoutResult.getChildAt(8));
        assertEquals(10, last.getWidth());
        assertEquals(Color.rgb(160, 40, 90), last.getPixel(0, 0));
        activity.binding.button2.performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), PictureTools.folder(activity));
        // Creating the folder keeps listFiles() from returning null, and so the stream from
        // throwing, before the first save lands.
        folder.mkdirs();
        // nine files, each one whole tile of its own colour
        await(() -> Arrays.stream(folder.listFiles()).map(file -> BitmapFactory.decodeFile(file.getPath()))
                .filter(saved -> saved != null && saved.getWidth() == 10 && saved.getPixel(0, 0) == saved.getPixel(9, 9))
                .map(saved -> saved.getPixel(0, 0)).collect(Collectors.toSet()).containsAll(colours));
    }

    @Test
    public void compressShowsBothSizesAndTheJpeg() throws Exception {
        PictureCompressActivity activity = Robolectric.buildActivity(PictureCompressActivity.class).setup().get();
        activity.binding.button2.performClick();
        // Pressing compress before any pick must leave the text empty.
        assertEquals("", String.valueOf(activity.binding.textview.getText()));
        pick(activity, activity.binding.button1, twoColours(40, 40), "big.jpg");
        activity.binding.button2.performClick();
        // the original size is the picked file's own
        long picked = new File(activity.getCacheDir(), "big.jpg").length();
        // The shown text must contain the picked file's byte length, formatted the same way
        // Formatter.formatFileSize does.
        assertTrue(String.valueOf(activity.binding.textview.getText()).contains(Formatter.formatFileSize(activity, picked)));
        // The displayed result keeps the picked picture's width of 40.
        assertEquals(40, shown(activity.binding.img).getWidth());
    }

    @Test
    public void solidColourImageIsSavedInTheGivenSize() throws Exception {
        PictureColorMakeActivity activity = Robolectric.buildActivity(PictureColorMakeActivity.class).setup().get();
        activity.binding.textInputEditText1.setText("3");
        activity.binding.textInputEditText2.setText("5");
        // A width of 3 and a height of 5 are typed in before saving.
        activity.binding.button1.performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), PictureTools.folder(activity));
        // Created up front for the same null-safe listFiles() as in the nine-grid test.
        folder.mkdirs();
        // other tools save to the same folder, some still saving from their own tests
        await(() -> Arrays.stream(folder.listFiles()).map(file -> BitmapFactory.decodeFile(file.getPath()))
                .anyMatch(saved -> saved != null && saved.getWidth() == 3 && saved.getHeight() == 5
                        && saved.getPixel(2, 4) == Color.WHITE));
    }

    @Test
    public void watermarkIsDrawnOnlyWithText() throws Exception {
        PictureWaterActivity activity = Robolectric.buildActivity(PictureWaterActivity.class).setup().get();
        Bitmap dark = solid(120, 120, Color.BLACK);
        pick(activity, activity.binding.button1, dark, "water.png");
        // After a pick with no text typed, the input shows an error.
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        // No idle follows, so the marked picture must be redrawn during setText itself.
        activity.binding.textInputEditText.setText("MARK MARK MARK");
        Bitmap marked = shown(activity.binding.img);
        boolean drawn = false;
        // Scans all 120 × 120 pixels, stopping at the first one that is not black.
        for (int y = 0; y < 120 && !drawn; y++) for (int x = 0; x < 120 && !drawn; x++) drawn = marked.getPixel(x, y) != Color.BLACK;
        assertTrue(drawn);
        activity.binding.textInputEditText.setText("");
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        Bitmap plain = shown(activity.binding.img);
        // Once the text is cleared, every pixel must be black again, so no trace of the mark is
        // left.
        for (int y = 0; y < 120; y++) for (int x = 0; x < 120; x++) assertEquals(Color.BLACK, plain.getPixel(x, y));
    }

    @Test
    public void aPickedFileThatIsNoPictureLeavesTheScreensAsTheyWere() throws Exception {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        // Plain text bytes, which no bitmap decoder accepts.
        text.write("not a picture".getBytes(StandardCharsets.UTF_8));
        PictureSketchActivity sketch = Robolectric.buildActivity(PictureSketchActivity.class).setup().get();
        // Apart from the watermark screen's empty image, the test passes as long as none of the
        // three pick flows throws.
        pick(sketch, sketch.binding.button1, text, "sketch.txt");
        PictureWaterActivity water = Robolectric.buildActivity(PictureWaterActivity.class).setup().get();
        pick(water, water.binding.button1, text, "water.txt");
        assertNull(water.binding.img.getDrawable());
        PictureColorActivity colour = Robolectric.buildActivity(PictureColorActivity.class).setup().get();
        pick(colour, colour.binding.xztp, text, "colour.txt");
    }

    private static boolean waiting() {
        // The shared loading dialog counts as a wait only while it exists and is showing.
        return app.util.CommonUtils.loadingDialog != null && app.util.CommonUtils.loadingDialog.isShowing();
    }

    @Test
    public void savingBeforeAPictureIsShownStartsNoSave() {
        // On both screens the save button is pressed before any picture has been shown, and no
        // loading dialog may appear.
        BuyerWelfareActivity welfare = Robolectric.buildActivity(BuyerWelfareActivity.class).setup().get();
        shadowMainLooper().idle();
        welfare.binding.button2.performClick();
        assertFalse(waiting());
        PlacardActivity placard = Robolectric.buildActivity(PlacardActivity.class).setup().get();
        placard.binding.button1.performClick();
        assertFalse(waiting());
    }

    @Test
    public void aPlacardThatCannotBeLoadedEndsTheWait() throws Exception {
        PlacardActivity placard = Robolectric.buildActivity(PlacardActivity.class).setup().get();
        placard.binding.textInputEditText.setText("hello");
        placard.binding.button2.performClick();
        // Loading starts at once on the click, and await then requires the dialog to close after
        // the load fails.
        assertTrue(waiting());
        await(() -> !waiting());
    }

    @Test
    public void sketchShowsAnOutlineOfThePicture() throws Exception {
        PictureSketchActivity activity = Robolectric.buildActivity(PictureSketchActivity.class).setup().get();
        pick(activity, activity.binding.button1, twoColours(40, 40), "sketch.png");
        await(() -> activity.binding.img.getDrawable() instanceof BitmapDrawable);
        Bitmap sketch = shown(activity.binding.img);
        // (5,20) lies inside the flat red half, where the result must have equal red and blue.
        // (20,20) is the first blue column, at the edge, and must differ from it.
        int flat = sketch.getPixel(5, 20);
        assertEquals(Color.red(flat), Color.blue(flat));
        assertNotEquals(flat, sketch.getPixel(20, 20));
    }

    @Test
    public void hiddenPictureShowsOneImageOnWhiteAndTheOtherOnBlack() throws Exception {
        PictureHideActivity activity = Robolectric.buildActivity(PictureHideActivity.class).setup().get();
        Bitmap light = solid(16, 16, Color.WHITE);
        pick(activity, activity.binding.button1, light, "surface.png");
        pick(activity, activity.binding.button2, twoColours(16, 16), "hidden.png");
        activity.binding.button3.performClick();
        await(() -> activity.binding.img.getDrawable() instanceof BitmapDrawable);
        // (2,2) lies in the red half of the hidden picture and under the white surface.
        int pixel = shown(activity.binding.img).getPixel(2, 2);
        int alpha = Color.alpha(pixel);
        int value = Color.red(pixel);
        // over white the surface (white) shows, over black the hidden red at half brightness
        assertEquals(255, (value * alpha + 255 * (255 - alpha)) / 255, 2);
        // Over black only v·a / 255 remains. The red weight 0.299 of the standard luminance
        // formula gives 299 × 255 / 1000 = 76, and half of that is 38, within 2.
        assertEquals((299 * 255 / 1000) / 2, value * alpha / 255, 2);
        // Progress reaching 100 marks the work as done.
        assertEquals(100, activity.binding.progress.getProgress());
    }

    @Test
    public void sharpenDeepensTheEdgeAndKeepsFlatAreas() throws Exception {
        PictureClarityActivity activity = Robolectric.buildActivity(PictureClarityActivity.class).setup().get();
        Bitmap grey = solid(10, 10, Color.rgb(100, 100, 100));
        // Columns 0 to 4 are grey 100 and columns 5 to 9 grey 150, so the edge lies between x = 4
        // and x = 5.
        for (int y = 0; y < 10; y++) for (int x = 5; x < 10; x++) grey.setPixel(x, y, Color.rgb(150, 150, 150));
        pick(activity, activity.binding.button1, grey, "soft.png");
        activity.binding.button2.performClick();
        Bitmap sharp = shown(activity.binding.img);
        // The flat area away from the edge stays at 100, while the two pixels beside the edge are
        // pushed 50 further apart: 100 becomes 50 and 150 becomes 200.
        assertEquals(Color.rgb(100, 100, 100), sharp.getPixel(1, 5));
        assertEquals(Color.rgb(50, 50, 50), sharp.getPixel(4, 5));
        assertEquals(Color.rgb(200, 200, 200), sharp.getPixel(5, 5));
    }

    @Test
    public void textArtDrawsDarkCharactersForDarkCells() throws Exception {
        PictureTextActivity activity = Robolectric.buildActivity(PictureTextActivity.class).setup().get();
        Bitmap half = solid(200, 100, Color.WHITE);
        // The left 100 columns of the 200 × 100 image are black and the rest white.
        for (int y = 0; y < 100; y++) for (int x = 0; x < 100; x++) half.setPixel(x, y, Color.BLACK);
        pick(activity, activity.binding.button1, half, "art.png");
        activity.binding.button2.performClick();
        Bitmap art = shown(activity.binding.img);
        int dark = 0, light = 0;
        for (int y = 0; y < art.getHeight(); y++) {
            for (int x = 0; x < art.getWidth(); x++) {
                if (art.getPixel(x, y) == Color.WHITE) continue;
                // Non-white pixels are counted separately for the left and right halves of the
                // rendered art.
                if (x < art.getWidth() / 2) dark++; else light++;
            }
        }
        // the black half is written in '@', the white half in spaces
        assertTrue(dark > 0);
        assertEquals(0, light);
    }

    @Test
    public void iconMakerSavesThePickedIconAsASquarePng() throws Exception {
        // the icon library hands the name and the SVG text on under its own keys
        Intent icon = new Intent(RuntimeEnvironment.getApplication(), IconMakerActivity.class)
                .putExtra(IconFragment$2.decryptString("7662626776"), "square")
                .putExtra(IconFragment$2.decryptString("717a6e"), "<svg xmlns='http://www.w3.org/2000/svg' "
                        + "viewBox='0 0 10 10'><rect width='10' height='10' fill='#ff0000'/></svg>");
        // The SVG is a red 10 × 10 square, so at 512 pixels its centre pixel (256,256) must be
        // red.
        IconMakerActivity activity = Robolectric.buildActivity(IconMakerActivity.class, icon).setup().get();
        activity.binding.save.performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name))
                .listFiles((folder, name) -> name.startsWith("icon_"));
        // Exactly one icon must have been saved by this click.
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        assertTrue(saved[0].delete());  // the other tools save to the same folder
        assertEquals(512, png.getWidth());
        assertEquals(Color.RED, png.getPixel(256, 256));
    }

    @Test
    public void avatarMakerWithNoFramesRequestsThePackAndTellsTheError() throws Exception {
        // Only setup runs here; the dialog it leads to appears later, so it is waited on.
        Robolectric.buildActivity(AvatarMakeActivity.class).setup();
        // no frames yet: the save-file dialog offers the pack, whose hidden address ("") fails the request
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.textInputEditText)).setText("frames.zip");
        // The file name is typed and button2 pressed; the toast then has to report
        // IllegalArgumentException.
        dialog.findViewById(R.id.button2).performClick();
        // other tools' tests may still announce their saves: wait for this one's own message
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("IllegalArgumentException"));
        // After the failure the dialog must still be showing.
        assertTrue(dialog.isShowing());
    }
}
