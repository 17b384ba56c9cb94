package unnamed;
import androidx.fragment.app.FragmentActivity;

/**
 * Invoking this finishes the held activity and returns cob.a.
 */
final class FinishOnConfirmAction extends csg implements cqy {
  final FragmentActivity activity;

  FinishOnConfirmAction(FragmentActivity activity) {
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
