package unnamed;
import androidx.fragment.app.FragmentActivity;

/**
 * Finishes the captured activity when invoked, always returning cob.a.
 */
final class FinishOnCloseAction extends csg implements cqy {
  final FragmentActivity activity;

  FinishOnCloseAction(FragmentActivity activity) {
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
