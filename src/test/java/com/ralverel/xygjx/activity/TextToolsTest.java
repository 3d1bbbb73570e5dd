/*
 * Robolectric tests for the text tools: each test types into an activity's fields through its view
 * binding, clicks a button or the floating action button, and reads the output text view, a
 * recycler adapter or an input layout's error state. The Morse and RC4 tests run a value both
 * ways, encoding and then decoding it.
 */
package com.ralverel.xygjx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralverel.xygjx.base.BaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class TextToolsTest {

    @Test
    public void morseEncodesAndDecodesTypedText() {
        MorseActivity activity = Robolectric.buildActivity(MorseActivity.class).setup().get();
        activity.binding.textInputEditText.setText("SOS");
        // button1 encodes; the pattern asks for three groups of dots and dashes, each closed by a
        // slash, one per letter.
        activity.binding.button1.performClick();
        String code = activity.binding.textview.getText().toString();
        assertTrue(code, code.matches("([.-]+/){3}"));
        activity.binding.textInputEditText.setText(code);
        activity.binding.button2.performClick();
        assertEquals("SOS", activity.binding.textview.getText().toString());
    }

    @Test
    public void textReplaceReplacesEveryOccurrence() {
        TextReplaceActivity activity = Robolectric.buildActivity(TextReplaceActivity.class).setup().get();
        activity.binding.textInputEditText1.setText("a-b-c");
        activity.binding.textInputEditText2.setText("-");
        activity.binding.textInputEditText3.setText("+");
        activity.binding.fab.performClick();
        // The result is read only after idling the main looper, so any task the click posted there
        // has run.
        ShadowLooper.idleMainLooper();
        assertEquals("a+b+c", activity.binding.textview.getText().toString());
    }

    @Test
    public void rc4EncryptsToHexAndDecryptsBack() {
        Rc4Activity activity = Robolectric.buildActivity(Rc4Activity.class).setup().get();
        activity.binding.textInputEditText.setText("Plaintext");
        activity.binding.textInputEditText2.setText("Key");
        // button2 encrypts to lower-case hex and button1 decrypts hex; the expected string is the
        // known RC4 output for key "Key" and plaintext "Plaintext", the same one Rc4UtilsTest
        // checks.
        activity.binding.button2.performClick();
        assertEquals("bbf316e8d940af0ad3", activity.binding.textview.getText().toString());
        activity.binding.textInputEditText.setText("bbf316e8d940af0ad3");
        activity.binding.button1.performClick();
        assertEquals("Plaintext", activity.binding.textview.getText().toString());
    }

    @Test
    public void miniEnglishConvertsTypedText() {
        // the letter table is hidden (""), so what is left of the conversion is the upper-casing
        MiniEnglishActivity activity = Robolectric.buildActivity(MiniEnglishActivity.class).setup().get();
        activity.binding.textInputEditText.setText("abc");
        activity.binding.button2.performClick();
        assertEquals("ABC", activity.binding.textview.getText().toString());
        // button1 is expected to clear the input field.
        activity.binding.button1.performClick();
        assertEquals("", activity.binding.textInputEditText.getText().toString());
    }

    @Test
    public void randomFillsTheListWithNumbersInRange() {
        RandomActivity activity = Robolectric.buildActivity(RandomActivity.class).setup().get();
        activity.binding.textInputEditText1.setText("9");
        activity.binding.textInputEditText2.setText("3");
        // A lower bound of 9 above an upper bound of 3 is rejected with an error on the second
        // layout.
        activity.binding.button2.performClick();
        assertTrue(activity.binding.textInputLayout2.isErrorEnabled());
        activity.binding.textInputEditText2.setText("10");
        activity.binding.button2.performClick();
        BaseAdapter<?> adapter = (BaseAdapter<?>) activity.binding.rv.getAdapter();
        // seekbar1 sets how many numbers are drawn, and each drawn number must lie in 9..10, both
        // ends included.
        assertEquals((int) activity.binding.seekbar1.getValue(), adapter.getItemCount());
        for (Object item : adapter.list) {
            int n = Integer.parseInt(String.valueOf(((HashMap<?, ?>) item).get("")));
            assertTrue(String.valueOf(n), n == 9 || n == 10);
        }
    }

    @Test
    public void relationNamesTheRelativeAtTheEndOfTheChain() {
        RelationActivity activity = Robolectric.buildActivity(RelationActivity.class).setup().get();
        String[][] cases = {{"爸爸的妈妈", "奶奶"}, {"老婆的爸爸", "岳父"}, {"爸爸的老婆", "妈妈"}, {"妈妈的姐姐的儿子", "表兄弟"},
                {"姐姐的儿子的爸爸", "姐夫/妹夫"}};
        for (String[] c : cases) {
            activity.binding.textInputEditText.setText(c[0]);
            activity.binding.button2.performClick();
            // Each chain of kinship terms joined by 的 must resolve to the term for the last
            // relative, e.g. father's mother gives paternal grandmother; a sister's son's father
            // gives both brother-in-law terms.
            assertEquals(c[0], c[1], activity.binding.textview.getText().toString());
        }
        activity.binding.textInputEditText.setText("爸爸的同事");
        activity.binding.button2.performClick();
        // A term outside the known set, here a colleague, gives the unknown-relation string.
        assertEquals(activity.getString(com.ralverel.xygjx.R.string.tp_relation_unknown), activity.binding.textview.getText().toString());
    }
}
