/*
 * Observes the change-password result for ChangePasswordFragment. A code of exactly "1" shows a
 * message with FinishCallback as its listener, which finishes the activity; any other code, or a
 * null result, shows a different message. Nothing is shown when the fragment has no activity.
 */
package unnamed;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

final class ResultObserver<T> implements Observer {
  final ChangePasswordFragment this$0;

  @Override
  public void onChanged(Object value) {
    this.onResultChanged((AccessCode)value);
  }

  public final void onResultChanged(AccessCode errorCode) {
    FragmentActivity activity;
    // The comparison is case-sensitive, and a null result skips it and takes the else branch.
    if (errorCode != null && StringsKt.equals(errorCode.getCode(), "1", false)) {
      activity = this.this$0.getActivity();
      if (activity != null) {
        DialogUtilsKt.showMessageResWithListener(activity, 2131689663, (Function0)(new FinishCallback(this)));
      }

    } else {
      activity = this.this$0.getActivity();
      if (activity != null) {
        DialogUtilsKt.showMessageRes(activity, 2131689662);
      }

    }
  }

  ResultObserver(ChangePasswordFragment fragment) {
    this.this$0 = fragment;
  }
}
