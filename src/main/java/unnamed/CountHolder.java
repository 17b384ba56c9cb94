/*
 * Immutable holder for one int count, fixed at construction.
 */
package unnamed;

public final class CountHolder {
  private final int count;

  public CountHolder(int count) {
    this.count = count;
  }

  public final int getCount() {
    return count;
  }
}
