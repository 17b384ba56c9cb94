package unnamed;
import androidx.fragment.app.FragmentActivity;

/**
 * Finishes the held activity when invoked and always returns cob.a.
 */
final class FinishOnDismissAction extends csg implements cqy {
  final FragmentActivity activity;

  FinishOnDismissAction(FragmentActivity activity) {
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
