/*
 * Runs the change-password form. Three text fields re-check on each edit whether the save menu
 * item is enabled. The save action validates the input locally before asking
 * ChangePasswordViewModel to change the password, and a lifecycle-bound observer reports the view
 * model's result. Views are looked up through a per-fragment cache that is emptied when the view
 * is destroyed. The save item only exists after onCreateOptionsMenu, and every access to it checks
 * for null first.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.HashMap;

import javax.inject.Inject;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ChangePasswordFragment extends AppFragment<ChangePasswordViewModel> {

    /**
     * Null until onCreateOptionsMenu runs; updateSaveButton leaves it alone while it is null.
     */
    private MenuItem saveMenuItem;

    private final int layoutId;

    @Inject
    public ChangePasswordFragment() {
        layoutId = 2131492948;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    /**
     * Maps view ids to found views; findViewById creates it on first use.
     */
    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Emptying the cache after the view is destroyed means a recreated view hierarchy is looked up
    // afresh rather than answered with View objects from the old one.
    clearViewCache();
  }

    /**
     * All three callbacks do the same thing and differ only in the field they are attached to.
     */
    final class CurrentPasswordCallback extends Lambda implements Function1 {
        @Override
        public Object invoke(Object value) {
            this.invoke((String) value);
            return Unit.INSTANCE;
        }

        public final void invoke(String it) {
            ChangePasswordFragment.onPasswordTextChanged(ChangePasswordFragment.this);
        }

        CurrentPasswordCallback() {
            super(1);
        }
    }

    final class NewPasswordCallback extends Lambda implements Function1 {
        @Override
        public Object invoke(Object value) {
            this.invoke((String) value);
            return Unit.INSTANCE;
        }

        public final void invoke(String it) {
            ChangePasswordFragment.onPasswordTextChanged(ChangePasswordFragment.this);
        }

        NewPasswordCallback() {
            super(1);
        }
    }

    final class ConfirmPasswordCallback extends Lambda implements Function1 {
        @Override
        public Object invoke(Object value) {
            this.invoke((String) value);
            return Unit.INSTANCE;
        }

        public final void invoke(String it) {
            ChangePasswordFragment.onPasswordTextChanged(ChangePasswordFragment.this);
        }

        ConfirmPasswordCallback() {
            super(1);
        }
    }

    @Override
    public void onViewCreated( View view,
                               Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Without this, onCreateOptionsMenu is never called and saveMenuItem stays null, so the
        // save button can never be enabled.
        setHasOptionsMenu(true);
        String title = this.getString(2131689661 /* string.change_password */);
        this.setTitle(title);
        AppCompatEditText passwordInput = (AppCompatEditText)this.findViewById(R.id.edtCurrentPassword);
        // Each field's callback re-runs updateSaveButton, so an edit in any of the three fields
        // can enable or disable save.
        DialogUtilsKt.addTextChangedCallback(passwordInput, new CurrentPasswordCallback());
        passwordInput = (AppCompatEditText)this.findViewById(R.id.edtNewPassword);
        DialogUtilsKt.addTextChangedCallback(passwordInput, new NewPasswordCallback());
        passwordInput = (AppCompatEditText)this.findViewById(R.id.edtConfirmPassword);
        DialogUtilsKt.addTextChangedCallback(passwordInput, new ConfirmPasswordCallback());
        // The observer is tied to this fragment's lifecycle, so LiveData delivers results only
        // while the fragment is at least started; ResultObserver shows the outcome messages.
        AppViewModel viewModel = this.getViewModel();
        ((ChangePasswordViewModel)viewModel).getChangePasswordState().observe(
                this, new ResultObserver(this));
    }

    public static final void onPasswordTextChanged(ChangePasswordFragment $this) {
        $this.updateSaveButton();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        // The save item starts disabled and is enabled only by a later updateSaveButton call after
        // a text change.
        inflater.inflate(2131558409, menu);
        this.saveMenuItem = menu.findItem(2131296311 /* id.miContinue */);
        MenuItem menuItem = this.saveMenuItem;
        if (menuItem != null) {
            menuItem.setEnabled(false);
        }

        super.onCreateOptionsMenu(menu, inflater);


    }

  // The save action is enabled only when all three password fields are filled in
  private final void updateSaveButton() {
    AppCompatEditText passwordInput = (AppCompatEditText)this.findViewById(R.id.edtCurrentPassword);
    Editable text = passwordInput.getText();

    boolean enabled = true;
    Editable value = text;
    boolean hasNewPassword;
    // Lengths are checked on the untrimmed text, so a field holding only spaces counts as filled
    // here even though submitPasswordChange trims it.
    boolean hasCurrentPassword = value.length() > 0;
    passwordInput = (AppCompatEditText)this.findViewById(R.id.edtNewPassword);
    text = passwordInput.getText();

    value = text;
    if (value.length() > 0) {
        hasNewPassword = true;
    } else {
        hasNewPassword = false;
    }

    passwordInput = (AppCompatEditText)this.findViewById(R.id.edtConfirmPassword);
    text = passwordInput.getText();

    value = text;
    MenuItem menuItem;
    // For example, current "a", new "b" and an empty confirmation make this condition false, so
    // save is disabled.
    if (value.length() > 0 && hasCurrentPassword && hasNewPassword) {
        menuItem = this.saveMenuItem;
        if (menuItem != null) {
            menuItem.setEnabled(enabled);
        }

    } else {
        menuItem = this.saveMenuItem;
        if (menuItem != null) {
            menuItem.setEnabled(false);
        }

    }
}

    /**
     * Returns the cached view for the id, or finds it under getView() and caches it. Before a view
     * exists it returns null and caches nothing. A miss under an existing root caches null, and
     * because a null entry reads as a miss, the next call searches again.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return (T) view;
    }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    FragmentActivity activity;
    // Any item other than the save item finishes the host activity; every selection returns true,
    // marking it as handled.
    if (item.getItemId() != 2131296311 /* id.miContinue */) {
      activity = this.getActivity();
      if (activity != null) {
        activity.finish();
      }
    } else {
      this.submitPasswordChange();
    }

    return true;
  }

    /**
     * Trims all three fields, then runs the checks in order: the current password against the view
     * model's password hint ignoring case, then the new password against the current one ignoring
     * case, then the new password against the confirmation exactly. The first failing check shows
     * its message and focuses its field, and only input that passes all three reaches
     * changePassword.
     */
    private final void submitPasswordChange() {
        AppCompatEditText passwordInput = (AppCompatEditText)this.findViewById(R.id.edtCurrentPassword);
        Editable text = passwordInput.getText();
        String currentPass = StringsKt.trim((CharSequence) text).toString();

        passwordInput = (AppCompatEditText)this.findViewById(R.id.edtNewPassword);
        text = passwordInput.getText();
        String newPassA = StringsKt.trim((CharSequence) text).toString();

        passwordInput = (AppCompatEditText)this.findViewById(R.id.edtConfirmPassword);
        text = passwordInput.getText();
        String newPassB = StringsKt.trim((CharSequence) text).toString();

        AppViewModel viewModel = this.getViewModel();
        FragmentActivity activity;

            // The third argument true ignores case, so current "Abc" with hint "abc" passes this
            // check.
            if (!StringsKt.equals(currentPass, ((ChangePasswordViewModel)viewModel).getPasswordHint(), true)) {
                activity = this.getActivity();
                if (activity != null) {
                    DialogUtilsKt.showMessageRes(activity, 2131689760);
                }

                ((AppCompatEditText)this.findViewById(R.id.edtCurrentPassword)).requestFocus();
                } else if (StringsKt.equals(newPassA, currentPass, true)) {
                     // Reached when the new password equals the current one ignoring case, for
                     // example "Abc" and "ABC"; such input is rejected.
                     activity = this.getActivity();
                     if (activity != null) {
                         DialogUtilsKt.showMessageRes(activity, 2131690218);
                }

                   ((AppCompatEditText)this.findViewById(R.id.edtNewPassword)).requestFocus();
               } else if (!StringsKt.equals(newPassA, newPassB, false)) {
                 // ignoreCase is false here, so "abc" and "Abc" count as a mismatch.
                 activity = this.getActivity();
                if (activity != null) {
                    DialogUtilsKt.showMessageRes(activity, 2131689731);
                }

               ((AppCompatEditText)this.findViewById(R.id.edtConfirmPassword)).requestFocus();
            } else {
                // newPassB is sent; it equals newPassA here because the previous check passed.
                viewModel = this.getViewModel();

                ((ChangePasswordViewModel)viewModel).changePassword(currentPass, newPassB);
            }
    }

}
