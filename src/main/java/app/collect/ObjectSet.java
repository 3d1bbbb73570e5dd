/*
 * Keeps distinct non-null objects in a power-of-two array with linear probing: add walks from a
 * key's home slot to an equal entry or an empty slot, doubling and rehashing at three-quarters
 * load, and shiftBack deletes by sliding later chain entries back, using whichever table and mask
 * its caller passes.
 */
package app.collect;

public final class ObjectSet<T> {
    public T[] table;
    public int size;
    public int mask;
    public int threshold;

    public ObjectSet() {
        // 32 minus the 28 leading zeros of 15 is 4, so capacity starts at 16, mask 15 and
        // threshold 12.
        int cap = 1 << 32 - Integer.numberOfLeadingZeros(15);
        mask = cap - 1;
        threshold = (int) (cap * 0.75f);
        table = (T[]) new Object[cap];
    }

    public final void add(Object k) {
        T[] t = table;
        int max = mask;
        // Multiplying by the golden-ratio constant and folding the high half into the low bits
        // spreads hash codes before masking; a null k throws here.
        int idx = k.hashCode() * -1640531527;
        idx = (idx ^ idx >>> 16) & max;
        Object key = t[idx];
        for (;;) {
            if (key != null) {
                if (key.equals(k))
                    return;
            } else {
                t[idx] = (T)k;
                break;
            }
            idx = ++idx & max;
            key = t[idx];
        }

        int sz = ++size;
        if (sz >= threshold) {
            // grow to twice the capacity and rehash every entry
            int i = (t = table).length;
            int h = i << 1;
            max = h - 1;
            Object[] obj = new Object[h];

            // Runs once per stored entry, with the inner loop skipping empty slots while walking
            // down from the old end.
            while (--sz != -1) {
                do {
                    i--;
                    key = t[i];
                } while (key == null);

                int s = key.hashCode() * -1640531527;
                int j;
                for (j = (s ^ s >>> 16) & max; obj[j] != null; j = ++j & max) {
                }

                obj[j] = t[i];
            }

            mask = max;
            threshold = (int) (h * 0.75f);
            table = (T[]) obj;
        }
    }

    // Empties slot idx and moves later entries of the probe chain back into the gap.
    public final void shiftBack(int idx, int max, Object[] t) {
        --size;

        Object k;
        int dst = idx;
        for (; (k = t[idx = ++idx & max]) != null;) {
            int objIdx = k.hashCode() * -1640531527;
            objIdx = (objIdx ^ objIdx >>> 16) & max;
            // The entry may fill the gap only if its home slot does not lie cyclically in (dst,
            // idx]; this first branch covers a probe that wrapped past the array's end.
            if (dst > idx) {
                if (dst < objIdx || objIdx <= idx) {
                    continue;
                }
            } else if (dst < objIdx && objIdx <= idx) {
                continue;
            }

            t[dst] = k;
            dst = idx;
        }

        t[dst] = null;
    }
}
