package androidx.appcompat.graphics.drawable;

import com.google.android.material.slider.LabelFormatter;
import com.ralverel.xygjx.activity.WordBoardActivity;

/** Merged label-formatter lambda: shows a slider value as a whole number. */
public final class WholeNumberLabelFormatter implements LabelFormatter {
    @Override
    public final String getFormattedValue(float value) {
        return WordBoardActivity.formatSliderLabel(value);
    }
}
