/*
 * Single-method callback that receives a header position as an int.
 */
package unnamed;

public interface PositionCallback {

    void onPosition(int headerPosition);
}
