/*
 * Runs a stored action at most once on disposal: the action lives in the AtomicReference and is
 * cleared by the first dispose.
 */
package app.disposable;

import java.util.concurrent.atomic.AtomicReference;

import app.scheduling.TaskScheduler;

/**
 * A Disposable that runs its Runnable action once when disposed.
 */
public final class RunnableDisposable extends AtomicReference<Runnable> implements Disposable {

    @Override
    public void dispose() {
        Runnable r = get();
        if (r != null) {
            // getAndSet lets only one concurrent caller receive the non-null action, so later
            // calls do nothing.
            r = getAndSet(null);
            if (r != null) {
                r.run();
            }
        }
    }

    @Override
    public String toString() {
        return "RunnableDisposable(disposed=" + (get() == null) + ", " + get() + ")";
    }

	public RunnableDisposable(TaskScheduler.TaskWorker.DisposeAction value) {
		super(value);
	}
}
