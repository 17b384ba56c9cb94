/*
 * LaunchFragment.showUpdateNotice passes this as the listener of the message dialog it shows for
 * return code 6, so the host activity ends when that dialog calls it.
 */
package unnamed;
import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Finishes the captured activity when invoked, always returning Unit.INSTANCE.
 */
final class FinishOnCloseAction extends Lambda implements Function0 {
  final FragmentActivity activity;

  FinishOnCloseAction(FragmentActivity activity) {
    // Arity zero, because a Function0 takes no arguments.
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
