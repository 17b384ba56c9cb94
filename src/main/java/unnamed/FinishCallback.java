/*
 * Zero-argument Kotlin callback that finishes the activity hosting the ChangePasswordFragment it
 * reaches through its ResultObserver; if the fragment has no activity, getActivity() returns null
 * and nothing happens.
 */
package unnamed;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class FinishCallback extends Lambda implements Function0 {
  final ResultObserver this$0;

  @Override
  public Object invoke() {
    this.finishActivity();
    return Unit.INSTANCE;
  }

  public final void finishActivity() {
    FragmentActivity activity = this.this$0.this$0.getActivity();
    if (activity != null) {
      activity.finish();
    }

  }

   FinishCallback(ResultObserver outer) {
    super(0);
    this.this$0 = outer;
  }
}
