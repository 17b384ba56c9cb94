package unnamed;

/**
 * Finishes the captured activity when invoked, always returning cob.a.
 */
final class FinishOnCloseAction extends csg implements cqy {
  final kj activity;

  FinishOnCloseAction(kj activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public Object invoke() {
    this.finishActivity();
    return cob.a;
  }

  public final void finishActivity() {
    this.activity.finish();
  }
}
