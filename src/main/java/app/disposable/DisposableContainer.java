package app.disposable;

/**
 * Interface for containing disposables.
 */
public interface DisposableContainer {
    /**
     * Adds a disposable to this container or disposes it if the
     * container has been disposed.
     * @param d the disposable, not null
     * @return true if the disposable was successfully added
     */
    boolean add(Disposable d);

    /**
     * Removes (but does not dispose) the given disposable if it is part of this
     * container.
     * @param d the disposable, not null
     * @return true if the operation was successful
     */
    boolean remove(Disposable d);

    /**
     * Removes and disposes the given disposable if it is part of this
     * container.
     * @param d the disposable, not null
     * @return true if the operation was successful
     */
    boolean delete(Disposable d);
}
