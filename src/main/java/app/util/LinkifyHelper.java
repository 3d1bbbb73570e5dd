/*
 * Turns regex matches in a TextView's text into underlined, clickable LinkSpan links. The
 * constructor decodes and compiles the pattern once; each linkify call clears the two match lists,
 * fills them in step from the matcher, then rebuilds the text in a SpannableStringBuilder. Gaps
 * between matches are copied from the original, and each match is appended with an UnderlineSpan
 * plus a LinkSpan over the same range. matchRanges and matchedTexts are instance fields refilled
 * by every call, so they hold only the latest text's matches.
 */
package app.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LinkifyHelper
{
    public Matcher matcher;

    /**
     * Start and end of each match, index-aligned with matchedTexts.
     */
    public final LinkedList<LinkifyHelper.MatchRange> matchRanges = new LinkedList<>();

    public final LinkedList<String> matchedTexts = new LinkedList<>();

    public final Context context;

    /**
     * Set to 33, the value of Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the spans do not grow when text
     * is inserted at their edges.
     */
    public final int spanFlags;

    public final Pattern pattern;

    public final void linkify(TextView textView) {
        // LinkMovementMethod is needed for taps on a ClickableSpan to reach LinkSpan.onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();
        this.matchedTexts.clear();
        this.matchRanges.clear();
        // A null text is treated as empty, which yields no matches and falls through to the plain
        // copy below.
        if (text == null) {
            text = "";
        }

        this.matcher = this.pattern.matcher(text);

        // find() resumes after the previous match, so recorded ranges ascend and never overlap.
        while (this.matcher.find()) {
            LinkifyHelper.MatchRange match = new LinkifyHelper.MatchRange();
            match.start = this.matcher.start();
            match.end = this.matcher.end();
            this.matchedTexts.add(this.matcher.group());
            this.matchRanges.add(match);
        }

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // The one-match branch builds the same result the loop would: prefix, linked match, then
        // the tail to the end of the text.
        if (this.matchedTexts.size() > 0) {
            if (this.matchedTexts.size() == 1) {
                stringBuilder.append(text.toString().subSequence(0, this.matchRanges
                        .get(0).start));
                String matchedText = this.matchedTexts.get(0);
                LinkSpan link = new LinkSpan(this.context, matchedText);
                int start = stringBuilder.length();
                stringBuilder.append(matchedText, new UnderlineSpan(), this.spanFlags);
                int end = stringBuilder.length();
                // Skips the LinkSpan when the regex matched an empty string, since an empty range
                // has nothing to click.
                if (start >= 0 && end > 0 && end > start) {
                    stringBuilder.setSpan(link, start, end, this.spanFlags);
                }

                // Text is copied through toString, so spans already on the TextView text are not
                // carried into the rebuilt text.
                CharSequence fullText = text.toString();
                stringBuilder.append(fullText.subSequence(this.matchRanges
                        .get(0).end, fullText.length()));
            } else {
                int i;
                // Example: "see A and B" with matches at [4,5) and [10,11): i=0 appends "see ",
                // the linked "A", then " and " up to the next start; i=1 is last, so it appends
                // the linked "B" and the empty tail from 11.
                for(i = 0; i < this.matchedTexts.size(); ++i) {
                    String matchedText = this.matchedTexts.get(i);
                    LinkSpan link = new LinkSpan(this.context, matchedText);
                    if (i == 0) {
                        stringBuilder.append(text.toString().subSequence(0, this.matchRanges.get(0).start));
                    }

                    int start;
                    int end;
                    // The last match is followed by the rest of the text; every other match is
                    // followed by the gap up to the next match's start.
                    if (i == this.matchedTexts.size() - 1) {
                        start = stringBuilder.length();
                        stringBuilder.append(this.matchedTexts.get(i), new UnderlineSpan(), this.spanFlags);
                        end = stringBuilder.length();
                        if (start >= 0 && end > 0 && end > start) {
                            stringBuilder.setSpan(link, start, end, this.spanFlags);
                        }

                        stringBuilder.append(text.toString().subSequence(this.matchRanges.get(i).end, text.length()));
                    }

                    if (i != this.matchedTexts.size() - 1) {
                        start = stringBuilder.length();
                        stringBuilder.append(this.matchedTexts.get(i), new UnderlineSpan(), this.spanFlags);
                        end = stringBuilder.length();
                        if (start >= 0 && end > 0 && end > start) {
                            stringBuilder.setSpan(link, start, end, this.spanFlags);
                        }

                        stringBuilder.append(text.toString().subSequence(this.matchRanges.get(i).end, this.matchRanges.get(i + 1).start));
                    }
                }
            }
        } else {
            // With no matches the text is appended unchanged, keeping any spans it already has.
            stringBuilder.append(text);
        }

        textView.setText(stringBuilder);
    }

    /**
     * Decodes the regex from a hex string: pairs become bytes, the first is XORed with 0x3c and
     * each later byte with the decoded previous byte and 0x32, read as UTF-8. If decoding throws,
     * patternParam keeps its initial value and that is what gets compiled.
     */
    public LinkifyHelper(FragmentActivity activity) {
            String patternParam = "";
            try {
                    int keyLength = "1432722e32363e2820363e262e3236316821273234333241087e65095e45582f26574043404244454047087e65095e4535147b2c287966676641592f265614782f2d7c134047592f265614782f2d7c134047592f265614782f2d7c134047592f265614782f2d7c6632332053592f265614782f2a7b6631303546087e65095e45582f26574831483140333061614245312471663241087e65095e45582f26574043404244454047087e65095e4535147b2c287966676641592f265614782f2d7c134047592f265614782f2d7c134047592f265614782f2d7c134047592f265614782f2d7c6632332053592f265614782f2a7b6631303546087e65095e45582f265748314831403330616142453124".length() / 2;
                    char[] hexChars = "1432722e32363e2820363e262e3236316821273234333241087e65095e45582f26574043404244454047087e65095e4535147b2c287966676641592f265614782f2d7c134047592f265614782f2d7c134047592f265614782f2d7c134047592f265614782f2d7c6632332053592f265614782f2a7b6631303546087e65095e45582f26574831483140333061614245312471663241087e65095e45582f26574043404244454047087e65095e4535147b2c287966676641592f265614782f2d7c134047592f265614782f2d7c134047592f265614782f2d7c134047592f265614782f2d7c6632332053592f265614782f2a7b6631303546087e65095e45582f265748314831403330616142453124".toCharArray();
                    byte[] decoded = new byte[keyLength];
                    String hexChars2 = "0123456789abcdef";
                    for (int i = 0; i < decoded.length; i++) {
                        int high = hexChars2.indexOf(hexChars[i * 2]);
                        int low = hexChars2.indexOf(hexChars[i * 2 + 1]);
                        decoded[i] = (byte) ((high << 4) | low);
                    }
                    byte chaosKey = (byte) 0x32;
                    byte[] decodedBytes = decoded.clone();
                    decodedBytes[0] = (byte) (decodedBytes[0] ^ 0x3c);
                    for (int i = 1; i < decodedBytes.length; i++) {
                        decodedBytes[i] = (byte) (decodedBytes[i] ^ decodedBytes[i - 1] ^ chaosKey);
                    }
                    patternParam = new String(decodedBytes, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
         this.pattern = Pattern.compile(patternParam);
        this.spanFlags = 33;
        // The activity serves as the Context for every LinkSpan created later.
        this.context = activity;
    }

     /**
      * Declared volatile so a write from one thread is seen by readers on other threads.
      */
     public static volatile LinkifyHelper instance;

    /**
     * Half-open bounds from Matcher: start inclusive, end exclusive.
     */
    public final class MatchRange
    {
        public int start;
        public int end;
    }
}
