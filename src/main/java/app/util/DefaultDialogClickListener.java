/*
 * Declares a final subclass of FilterBase with no members of its own.
 */
package app.util;

public final class DefaultDialogClickListener extends FilterBase {
}
