/*
 * Holds an immutable boolean that also records whether it was set at all. Equality and hashing
 * both use the two flags.
 */
package app.listener;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class ListTypeToken15 extends BaseValue {

    public static final androidx.constraintlayout.core.state.ufe99u644ufea9u62c_2 ORDER_MARKER = new androidx.constraintlayout.core.state.ufe99u644ufea9u62c_2(2);
    public final boolean isSet;
    public final boolean value;

    /**
     * An unset value stores false, so it differs from new ListTypeToken15(false) only through
     * isSet, and equals returns false when the two are compared.
     */
    public ListTypeToken15() {
        this.isSet = false;
        this.value = false;
    }

    public ListTypeToken15(boolean z) {
        this.isSet = true;
        this.value = z;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects always get equal
        // hashes.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.isSet), Boolean.valueOf(this.value)});
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (!(obj instanceof ListTypeToken15)) {
            return false;
        }
        ListTypeToken15 listTypeToken15 = (ListTypeToken15) obj;
        if (this.value == listTypeToken15.value && this.isSet == listTypeToken15.isSet) {
            return true;
        }
        return false;
    }
}
