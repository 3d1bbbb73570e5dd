package kotlinx.coroutines.internal;

/** App static holder (placed in this package by R8): the smoothed decibel value DecibelActivity updates and shows. */
public final class DecibelLevel {
    public static float smoothed;
}
