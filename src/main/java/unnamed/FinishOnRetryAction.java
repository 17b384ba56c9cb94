/*
 * LaunchFragment.showRetryDialog pairs this with a second action that applies the stored fleet, so
 * one of the two dialog buttons ends the activity instead of retrying.
 */
package unnamed;
import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * This ends the held activity on invoke and returns Unit.INSTANCE.
 */
final class FinishOnRetryAction extends Lambda implements Function0 {
  final FragmentActivity activity;

  FinishOnRetryAction(FragmentActivity activity) {
    // Arity zero, matching Function0.
    super(0);
    this.activity = activity;
  }

  @Override
  public Object invoke() {
    this.finishActivity();
    return Unit.INSTANCE;
  }

  public final void finishActivity() {
    this.activity.finish();
  }
}
