/*
 * Listener for long presses and selections of string items by position, and for view clicks.
 */
package unnamed;

import android.view.View;

public interface ItemListener {
    void onItemLongPressed(int position, String value);

    void onItemSelected(int position, String value);

    void onViewClicked(View view);
}
