/*
 * Provides the booking id from the "bookId" string extra of the intent that started the
 * DispatchActivity. The static provideBookId forwards to one Companion instance created when the
 * class loads.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.ralvalix.driver.ui.dipatching.DispatchActivity;

import dagger.Provides;
import kotlin.jvm.internal.Intrinsics;

@dagger.Module
public abstract class DispatchModule {

  @dagger.Module
  public static final class Companion {
    private Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    @Provides
    public final String provideBookId(DispatchActivity activity) {
      // A null activity fails here with an exception that names the "activity" parameter.
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      String stringExtra = activity.getIntent().getStringExtra("bookId");
      // When the intent lacks a "bookId" extra, getStringExtra yields null and this check throws.
      // The activity must therefore be launched with that extra.
      Intrinsics.checkExpressionValueIsNotNull(stringExtra, "activity.intent.getStringExtra(\"bookId\")");
      return stringExtra;
    }
  }
  public static final DispatchModule.Companion companion = new DispatchModule.Companion(null);

  @Provides
  public static final String provideBookId(DispatchActivity dispatchActivity) {
    return companion.provideBookId(dispatchActivity);
  }
}
