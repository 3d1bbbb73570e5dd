/*
 * Boolean test over T plus composition helpers: and() builds its result as a lambda, while
 * negate(), or() and isEqual() pass their inputs to separate classes, and the private bodies below
 * hold the matching logic behind static entry points.
 */
package androidx.core.util;

import android.annotation.SuppressLint;

import androidx.core.content.u641ufecdufea5ufed9_2;
import androidx.core.content.ufe9du645u62dufeaf_2;
import androidx.core.content.ufed5ufe8fufeadufe8e_2;
import androidx.core.content.ufeddu641ufef1u647_2;

import java.util.Objects;

@SuppressLint("UnknownNullness")
public interface Predicate<T> {

    boolean test(T t);

    @SuppressLint("MissingNullability")
    default Predicate<T> and(@SuppressLint("MissingNullability") Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        // The null check above makes a null argument fail when composing rather than on the first
        // test; && skips predicate whenever this test is false.
        return t -> test(t) && predicate.test(t);
    }

    @SuppressLint("MissingNullability")
    default Predicate<T> negate() {
        // Built by a separate class from the tag 1 and this predicate; the inverted test itself is
        // the body of _lambda$negate$1.
        return new ufeddu641ufef1u647_2(1, this);
    }

    @SuppressLint("MissingNullability")
    default Predicate<T> or(@SuppressLint("MissingNullability") Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        return new ufe9du645u62dufeaf_2(this, predicate);
    }

    @SuppressLint("MissingNullability")
    static <T> Predicate<T> isEqual(@SuppressLint("MissingNullability") Object obj) {
        // Null and non-null obj go to different classes, matching the two bodies below: a plain
        // null check for null, and obj.equals(...) otherwise, which needs a non-null receiver.
        return obj == null ? new ufed5ufe8fufeadufe8e_2(1) : new u641ufecdufea5ufed9_2(1, obj);
    }

    @SuppressLint("MissingNullability")
    static <T> Predicate<T> not(@SuppressLint("MissingNullability") Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        // Relies on the argument's own negate(); the cast is unchecked because a Predicate<? super
        // T> is returned as Predicate<T>.
        return (Predicate<T>) predicate.negate();
    }

    private boolean _lambda$negate$1(Object o) {
        return !test((T) o);
    }

    private boolean _lambda$or$2(Predicate predicate, Object o) {
        // Short-circuits: predicate runs only when this test is false.
        return test((T) o) || predicate.test(o);
    }

    private static boolean _lambda$isEqual$3(Object o) {
        return Objects.isNull(o);
    }

    private static boolean _lambda$isEqual$4(Object o, Object o1) {
        // o is the receiver, so it must be non-null; o1 may be null.
        return o.equals(o1);
    }

    // Entry points used by the predicate classes created in negate(), or() and isEqual().
    static boolean ثيغه(Predicate predicate, Object o) {
        return predicate._lambda$negate$1(o);
    }

    static boolean ﺯﺵتﻝ(Predicate predicate, Predicate predicate1, Object o) {
        return predicate._lambda$or$2(predicate1, o);
    }

    static boolean ﺵﺱﻭع(Object o) {
        return _lambda$isEqual$3(o);
    }

    static boolean ﻝبـق(Object o, Object o1) {
        return _lambda$isEqual$4(o, o1);
    }
}
