/*
 * Replays every keyword branch of FeatureRouter through routeByKeyword and checks each outcome
 * against what that branch's own source text names. The test reads FeatureRouter.java as text,
 * finds each branch with a regex and cuts the source into one body per branch. For each branch it
 * routes the keyword on a fresh MorseActivity. A branch whose body calls FileUtils.isFilePath must
 * start nothing and show a new dialog. A branch that builds an explicit Intent must start that
 * class. Any other branch must start something or show a dialog. Two further tests check the
 * device-info dialog's text, and that the profile and group dialogs open different addresses for
 * one typed number.
 */
package app.router;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.xygjx.R;

import com.ralverel.xygjx.activity.MorseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every branch of the router, fed its own (hidden) keyword as the home tabs feed a chip's text: the branch's
 * screen starts, or its dialog shows; a gated screen shows the task dialog instead while the gate file is absent.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureRouterTest {

    /**
     * Captures the lowercase hex argument of each decryptString call inside a keyword
     * contains/equals test; a branch written in any other form is not counted.
     */
    private static final Pattern BRANCH = Pattern.compile("if \\(keyword\\.(?:contains|equals)\\(decryptString\\(\"([0-9a-f]+)\"\\)\\)\\)");
    /**
     * Takes the simple class name from the first explicit Intent in a branch body.
     */
    private static final Pattern TARGET = Pattern.compile("new Intent\\(context, (\\w+)\\.class\\)");

    @Test
    public void everyKeywordOpensItsScreenOrDialog() throws Exception {
        String source = new String(Files.readAllBytes(Paths.get("src/main/java/app/router/FeatureRouter.java")), StandardCharsets.UTF_8);
        // Cutting at decryptString's declaration keeps its code out of the matches and ends the
        // last branch's body there; if the declaration is absent, indexOf gives -1 and substring
        // throws.
        source = source.substring(0, source.indexOf("public static String decryptString"));
        Matcher branch = BRANCH.matcher(source);
        List<Integer> starts = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        while (branch.find()) {
            starts.add(branch.start());
            keys.add(branch.group(1));
        }
        // Guards against the pattern silently matching few or no branches after the source's
        // layout changes.
        assertTrue(keys.size() > 80);
        for (int i = 0; i < keys.size(); i++) {
            // A body runs from its own match to the next one: with matches at offsets 100 and 340,
            // branch 0's body is source[100, 340), and the last body runs to the cut end.
            String body = source.substring(starts.get(i), i + 1 < starts.size() ? starts.get(i + 1) : source.length());
            // A fresh host for each keyword keeps one branch's started intents from being read as
            // the next branch's.
            Activity host = Robolectric.buildActivity(MorseActivity.class).setup().get();
            // The latest dialog is global across hosts, so a branch counts as showing a dialog
            // only if this reference changes.
            Dialog before = ShadowDialog.getLatestDialog();
            try {
                FeatureRouter.routeByKeyword(host, FeatureRouter.decryptString(keys.get(i)), host.findViewById(android.R.id.content));
                shadowMainLooper().idle();
            } catch (IllegalStateException e) {
                // the task dialog's animation is an asset under a hidden name, which the tree does not hold
                assertTrue(body.contains("FileUtils.isFilePath"));
            }
            List<String> started = new ArrayList<>();
            // Drains every intent the host started, recording implicit ones by their action.
            for (Intent intent; (intent = shadowOf(host).getNextStartedActivity()) != null; ) {
                started.add(intent.getComponent() == null ? String.valueOf(intent.getAction()) : intent.getComponent().getShortClassName());
            }
            Matcher target = TARGET.matcher(body);
            String branchName = "branch " + i + " " + keys.get(i) + " started " + started;
            if (body.contains("FileUtils.isFilePath")) {
                // A gated branch must have started nothing while the gate file is absent.
                assertNull(branchName, started.isEmpty() ? null : started.get(0));
                assertNotSame(branchName, before, ShadowDialog.getLatestDialog());
            } else if (target.find()) {
                String expected = target.group(1);
                // The leading dot in the suffix makes an expected "Foo" fail to match "BarFoo".
                assertTrue(branchName + " expected " + expected, started.stream().anyMatch(name -> name.endsWith("." + expected)));
            } else {
                assertTrue(branchName, !started.isEmpty() || ShadowDialog.getLatestDialog() != before);
            }
        }
    }

    @Test
    public void deviceInfoDialogDescribesThisDevice() {
        Activity host = Robolectric.buildActivity(MorseActivity.class).setup().get();
        FeatureRouter.routeByKeyword(host, FeatureRouter.decryptString("8e47115a4022625a1f46662f"), host.findViewById(android.R.id.content));
        shadowMainLooper().idle();
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(String.valueOf(message.getText()).contains(android.os.Build.MODEL));
        assertTrue(String.valueOf(message.getText()).contains(String.valueOf(android.os.Build.VERSION.SDK_INT)));
    }

    @Test
    public void qqProfileAndGroupDialogsOpenDifferentAddressesForOneNumber() {
        Activity host = Robolectric.buildActivity(MorseActivity.class).setup().get();
        Uri profile = openedFor(host, "80770d7a52174a720b797e19df01");
        Uri group = openedFor(host, "80770d7a52174a720b797e19dfb7581b");
        assertTrue(profile.toString().contains("12345"));
        assertTrue(group.toString().contains("12345"));
        assertNotEquals(profile, group);
    }

    /** Routes the keyword, types the number into its dialog and confirms: the address that starts. */
    private static Uri openedFor(Activity host, String keyword) {
        FeatureRouter.routeByKeyword(host, FeatureRouter.decryptString(keyword), host.findViewById(android.R.id.content));
        shadowMainLooper().idle();
        // The cast and lookup need an AppCompat AlertDialog holding textInputEditText; otherwise
        // the test fails with ClassCastException or NullPointerException.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.textInputEditText)).setText("12345");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Reads the data URI of the first activity started after the confirm click.
        return shadowOf(host).getNextStartedActivity().getData();
    }
}
