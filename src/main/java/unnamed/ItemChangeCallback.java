/*
 * Callback that reports a changed value at a position, or a cancellation.
 */
package unnamed;

public interface ItemChangeCallback {
    void onItemChanged(int position, String value);

    void onCancel();
}
