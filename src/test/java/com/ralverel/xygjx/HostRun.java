package com.ralverel.xygjx;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The host: starts one Activity of the program under Robolectric, lets it settle, prints the
 * texts on screen and writes a screenshot. Not part of the test suite (its name matches no test
 * pattern); run it as the README says:
 * mvn -q test -Dtest=HostRun -Dsurefire.failIfNoSpecifiedTests=false -Dactivity=.activity.MorseActivity
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostRun {

    /** Screens the app opens only from a gated entry, with no check of their own: started alone they would skip the gate. */
    static final List<String> BEHIND_GATE = List.of(".hide.chiguawang.CgwActivity", ".hide.chiguawang.CgwDetailActivity",
            ".hide.xiangjiao.XjListActivity", ".activity.LivePlayerActivity");

    @Test
    public void run() throws Exception {
        String name = System.getProperty("activity", ".activity.FirstActivity");
        if (BEHIND_GATE.contains(name) || BEHIND_GATE.contains(name.replace("com.ralverel.xygjx", ""))) {
            System.out.println("== " + name + " is refused: the app opens it only behind the unlock gate; start its gated entry instead");
            return;
        }
        if (name.startsWith(".")) name = "com.ralverel.xygjx" + name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + (activity.isFinishing() ? " (finishing)" : ""));
        printTexts(root, "");
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + type.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + file.getAbsolutePath());
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) System.out.println(indent + text);
            else if (hint != null && hint.length() > 0) System.out.println(indent + "[" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), indent);
        }
    }
}
