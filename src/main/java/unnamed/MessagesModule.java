/*
 * Provides the booking id String for a ChatFragment by reading the "bookId" extra of the
 * MessagesActivity intent. The static provideBookId forwards to the single Companion instance,
 * which does the reading and the null checks.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.ralvalix.driver.ui.messages.MessagesActivity;

import dagger.Provides;
import kotlin.jvm.internal.Intrinsics;

@dagger.Module
public abstract class MessagesModule {

  public static final MessagesModule.Companion companion = new MessagesModule.Companion(null);

  @dagger.Module
  public static final class Companion {

    @Provides
    public final String provideBookId(MessagesActivity activity) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      // getStringExtra returns null when the extra is absent; the check on the next line then
      // throws instead of passing null on.
      String bookId = activity.getIntent().getStringExtra("bookId");
      Intrinsics.checkExpressionValueIsNotNull(bookId, "activity.intent.getStringExtra(\"bookId\")");
      return bookId;
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }

  @Provides
  public static final String provideBookId(MessagesActivity activity) {
    return companion.provideBookId(activity);
  }
}
