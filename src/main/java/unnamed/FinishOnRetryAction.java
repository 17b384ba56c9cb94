package unnamed;
import androidx.fragment.app.FragmentActivity;

/**
 * This ends the held activity on invoke and returns cob.a.
 */
final class FinishOnRetryAction extends csg implements cqy {
  final FragmentActivity activity;

  FinishOnRetryAction(FragmentActivity activity) {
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
