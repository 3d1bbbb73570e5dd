/*
 * Holds a percentage that the checked constructor keeps within 0 to 100 inclusive. The no-argument
 * form stores -1, which lies outside that range.
 */
package app.listener;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import java.util.Arrays;

public final class PercentValue extends BaseValue {
    public final float percent;

    static {
        new androidx.appcompat.graphics.drawable.WholeNumberLabelFormatter();
    }

    public PercentValue() {
        this.percent = -1.0f;
    }

    public PercentValue(@FloatRange(from = 0.0d, to = 100.0d) float f) {
        // NaN fails both comparisons, so it is rejected along with values such as 100.5.
        util.Preconditions.checkArgument(f >= 0.0f && f <= 100.0f, "percent must be in the range of [0, 100]");
        this.percent = f;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.percent)});
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (!(obj instanceof PercentValue)) {
            return false;
        }
        // Uses float ==, so a value of 50 equals another value of 50.
        if (this.percent == ((PercentValue) obj).percent) {
            return true;
        }
        return false;
    }
}
