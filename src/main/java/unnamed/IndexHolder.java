/*
 * Immutable holder for one int index, fixed at construction.
 */
package unnamed;

public final class IndexHolder {
  private final int index;

  public IndexHolder(int index) {
    this.index = index;
  }

  public final int getIndex() {
    return index;
  }
}
