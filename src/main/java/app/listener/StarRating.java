/*
 * Holds a star rating as a maximum star count and a value in [0, maxStars], with -1 marking an
 * unset rating. Both constructors reject a maximum below 1, and equality and hashing use both
 * fields.
 */
package app.listener;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import java.util.Arrays;

import util.Checks;

public final class StarRating extends RatingBase {
    @IntRange(from = 1)
    public final int maxStars;
    public final float rating;
    
    public static final androidx.constraintlayout.core.state.ufe99u644ufea9u62c_2 TYPE_DEFAULT = new androidx.constraintlayout.core.state.ufe99u644ufea9u62c_2(3);
    
    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.maxStars), Float.valueOf(this.rating)});
    }
    
    public StarRating(@IntRange(from = 1) int n) {
        Checks.checkArgument(n > 0, "maxStars must be a positive integer");
        this.maxStars = n;
        // -1 lies outside the allowed [0, maxStars] range, so it marks an unset rating; for
        // example, new StarRating(5) gives maxStars 5 and rating -1.
        this.rating = -1.0f;
    }
    
    public StarRating(@FloatRange(from = 0.0) float rating, @IntRange(from = 1) int n) {
        Checks.checkArgument(n > 0, "maxStars must be a positive integer");
        Checks.checkArgument(rating >= 0.0f && rating <= n, "starRating is out of range [0, maxStars]");
        this.maxStars = n;
        this.rating = rating;
    }
    
    @Override
    public final boolean equals(@Nullable final Object o) {
        if (!(o instanceof StarRating)) {
            return false;
        }
        final StarRating starRating = (StarRating)o;
        // Floats are compared with ==, so 2.5f out of 5 equals only another rating of 2.5f out of
        // 5.
        return this.maxStars == starRating.maxStars && this.rating == starRating.rating;
    }
}
