/*
 * A palette callback that, for kind 9, colours a history row's card from the finished Palette.
 */
package listeners;

import androidx.palette.graphics.Palette;

import com.ralverel.xygjx.databinding.ItemHistoryBinding;

/** Merged palette lambdas: kind 9 tints a history row's card with the picture's muted colour. */
public final class PaletteListener implements Palette.PaletteAsyncListener {
    public final int kind;
    public final Object target;

    public PaletteListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGenerated(Palette palette) {
        switch (kind) {
            case 9:
                // The palette can be null, and then the card keeps its colour. If no muted swatch
                // exists, Integer.MIN_VALUE (0x80000000, half-transparent black) is used.
                if (palette != null) {
                    ((ItemHistoryBinding) target).layout.setCardBackgroundColor(palette.getMutedColor(Integer.MIN_VALUE));
                }
                break;
        }
    }
}
