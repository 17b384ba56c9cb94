/*
 * Swaps the fragment shown in an activity's container view by running a replace transaction on the
 * activity's support fragment manager.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.jetbrains.annotations.NotNull;

public final class ActivityExtensionsKt {
   // Replaces the fragment shown in the given container and commits at once
   public static final void replaceFragment(@NotNull AppCompatActivity activity, @NotNull Fragment fragment, int frameId) {
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
       FragmentTransaction transaction = fragmentManager.beginTransaction();
       transaction.replace(frameId, fragment);
       // commit() queues the transaction to run later on the main thread, and throws
       // IllegalStateException if the activity has already saved its state.
       transaction.commit();
   }
}
