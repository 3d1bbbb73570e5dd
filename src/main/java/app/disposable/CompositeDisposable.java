/*
 * Keeps a group of Disposable objects so they can be disposed together: add stores each one in a
 * lazily created ObjectSet, remove and delete take one out, and dispose detaches the set and
 * disposes its entries. The volatile disposed flag gives a lock-free early exit, and changes to
 * the set happen under the instance monitor after the flag is checked again.
 */
package app.disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.collect.Exceptions;
import app.collect.ObjectSet;
import app.errors.CompositeException;
import app.exceptions.ErrorReporter;

/**
 * A disposable container that can hold onto multiple other disposables.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {
    /** The set of disposables being held onto. */
    public ObjectSet<Disposable> disposables;
    /** Indicates the container has been disposed. */
    public volatile boolean disposed;

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
		ObjectSet<Disposable> set;
        List<Throwable> errors = null;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            // The set is detached under the lock but disposed outside it, so child dispose calls
            // never run while this monitor is held.
            set = disposables;
            disposables = null;
        }

        if (set != null) {
            for (Object o : set.table) { if (!(o instanceof Disposable)) continue;
				try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    // A child that throws does not stop the loop; each error is reported and
                    // collected, then rethrown alone or as one CompositeException after all
                    // children are tried.
                    ErrorReporter.report(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
			}
            if (errors != null) {
                if (errors.size() == 1) {
                    throw Exceptions.wrap(errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }

    @Override
    public boolean add(Disposable d) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    ObjectSet<Disposable> a = disposables;
                    if (a == null) {
                        a = new ObjectSet<>();
                        disposables = a;
                    }
                    a.add(d);
                    return true;
                }
            }
        }
        // Reached only after disposal, so the caller's disposable is released here instead of
        // being stored.
        d.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable disposable) {
		Objects.requireNonNull(disposable, "disposable is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
			ObjectSet<Disposable> set = disposables;
            if (set == null) {
                return false;
            }
			boolean isFound = false;
			var objects = set.table;
			int mask = set.mask;

			// scrambled hash, then linear probing until an empty slot
			int hash = disposable.hashCode() * -1640531527;
			// The probe slot folds the hash's upper half into its low bits, then masks the result
			// to the table size.
			int idx = (hash ^ hash >>> 16) & mask;

			Object e = objects[idx];
			if (e != null) {
				isFound = e.equals(disposable);
				if (!isFound)
					do {
						// Probing wraps with the mask: with mask 15, slot 15 is followed by slot
						// 0. A null slot ends the search as not found.
						e = objects[idx = (idx + 1) & mask];
						if (e == null)
							break;
						isFound = e.equals(disposable);
					} while (!isFound);
			}
			if (isFound) {
				set.shiftBack(idx, mask, objects);
				return true;
			}
        }
        return false;
    }

    @Override
    public boolean delete(Disposable disposable) {
        // Only a disposable that was actually removed is disposed. A disposed container or an
        // absent entry leaves it untouched and returns false.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }
}
