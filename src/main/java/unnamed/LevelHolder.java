/*
 * Response whose level is set to 4 and cannot change.
 */
package unnamed;

public final class LevelHolder extends BaseResponse {
  private final int level;

  public final int getLevel() {
    return this.level;
  }

  public LevelHolder() {
    this.level = 4;
  }
}
