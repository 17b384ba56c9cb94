/*
 * Shows the list of emergency contacts. On view creation it sets the title and a description
 * containing the view model's phone, builds the recycler over the shared contacts list, asks the
 * view model to load contacts and observes its contact and error streams. Each contact update
 * refills the list in place and notifies the adapter, and each update or error rechecks whether
 * the add menu item is visible. Adding and editing both launch EmergencyAddActivity with request
 * code 12221, and a RESULT_OK for that code triggers a reload.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvalix.driver.ui.emergency.add.EmergencyAddActivity;
import com.mivitra.lib.ui.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmergencyContactsFragment extends BaseFragment<EmergencyViewModel> {
    public static final Companion Companion = new Companion(null);
    /**
     * Null until onCreateOptionsMenu runs, so visibility updates before then are skipped.
     */
    private MenuItem addMenuItem;
    /**
     * Maps view ids to found views; emptied in onDestroyView so a recreated view never gets views
     * from the old hierarchy.
     */
    private HashMap viewCache;
    /**
     * The same list object is handed to the adapter in setupRecycler, so it is only cleared and
     * refilled, never replaced.
     */
    private final List<EmergencyContact> contacts = (List)new ArrayList();
    private final int layoutRes;

    @Inject
    public EmergencyContactsFragment() {
        this.layoutRes = 2131492995;
    }

    @Override
    public int getLayoutId() {
        return this.layoutRes;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setHasOptionsMenu(true);
        String title = this.getString(2131689807);
        this.setTitle(title);
        TextView description = (TextView) this._$_findCachedViewById(R.id.tvDescription);
        Object[] args = new Object[1];
        // The view model is fetched again before each use and a null one fails with
        // NullPointerException, so getViewModel must already return a value here.
        EmergencyViewModel viewModel = this.getViewModel();
        if (viewModel == null) {
            throw new NullPointerException();
        }
        // The single format argument is the phone from the view model, substituted into the
        // description string.
        args[0] = viewModel.getPhone();
        description.setText(this.getString(2131689808, args));
        // The adapter is attached before the observer below is registered, so every contact update
        // finds an adapter to notify.
        this.setupRecycler();
        viewModel = this.getViewModel();
        if (viewModel == null) {
            throw new NullPointerException();
        }
        viewModel.loadContacts();
        viewModel = this.getViewModel();
        if (viewModel == null) {
            throw new NullPointerException();
        }
        // Observation is tied to the view lifecycle owner, so updates stop when the view is
        // destroyed and a recreated view registers again.
        viewModel.getContacts().observe(this.getViewLifecycleOwner(), new Observer<List<EmergencyContact>>() {
            @Override
            public void onChanged(List<EmergencyContact> resource) {
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(R.id.swipeRefreshContact);
                // The spinner is stopped on every update, including a null or empty one.
                refreshLayout.setRefreshing(false);
                // A null or empty result leaves the list empty; a result of three contacts
                // replaces whatever was shown with exactly those three.
                if (resource != null && !resource.isEmpty()) {
                    contacts.clear();
                    contacts.addAll(resource);
                } else {
                    contacts.clear();
                }
                updateAddItemVisibility();
                RecyclerView recycler = (RecyclerView) _$_findCachedViewById(R.id.rvContacts);
                RecyclerView.Adapter<?> adapter = recycler.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        viewModel = this.getViewModel();
        if (viewModel == null) {
            throw new NullPointerException();
        }
        // Errors only recheck the add item's visibility against the current list; the list itself
        // is left unchanged.
        viewModel.getErrors().observe(this.getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object it) {
                updateAddItemVisibility();
            }
        });
        ((SwipeRefreshLayout) this._$_findCachedViewById(R.id.swipeRefreshContact))
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden before the reload is requested; the contacts observer also
                // stops it when the result arrives.
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(R.id.swipeRefreshContact);
                refreshLayout.setRefreshing(false);
                ((SwipeRefreshLayout) _$_findCachedViewById(R.id.swipeRefreshContact))
                        .setColorSchemeResources(2131099722, 2131099722, 2131099722);
                EmergencyViewModel refreshViewModel = getViewModel();
                if (refreshViewModel == null) {
                    throw new NullPointerException();
                }
                refreshViewModel.loadContacts();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(2131558400, menu);
        // Stored so later updates can toggle it; the immediate update applies the current list
        // size to the freshly inflated menu.
        this.addMenuItem = menu.findItem(R.id.action_add);
        this.updateAddItemVisibility();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            this.startAddContact();
        }

        // The base handler still runs after the add screen is started, and its result is what this
        // returns.
        return super.onOptionsItemSelected(item);
    }

    private final void startAddContact() {
        Intent intent = new Intent(this.getContext(), EmergencyAddActivity.class);
        // The intent carries no contact extra, so EmergencyAddModule supplies null for this
        // launch.
        this.startActivityForResult(intent, 12221);
    }

    private final void setupRecycler() {
        final RecyclerView recycler = (RecyclerView) this._$_findCachedViewById(R.id.rvContacts);
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));

        // Opens the edit screen for the tapped contact.
        final class OpenContactCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((EmergencyContact) o);
                return Unit.INSTANCE;
            }

            /**
             * The tapped contact is passed to createIntent, and the same request code as adding is
             * used, so either result leads to a reload.
             */
            public final void invoke(EmergencyContact it) {
                EmergencyAddActivity.Companion companion = EmergencyAddActivity.Companion;
                Context context = recycler.getContext();
                startActivityForResult(companion.createIntent(context, it), 12221);
            }

            OpenContactCallback() {
                // Arity 1 for the Kotlin Lambda base, matching the one-argument invoke.
                super(1);
            }
        }
        // The adapter receives the fragment's own list object, so changes made in the contacts
        // observer are what it shows after notifyDataSetChanged.
        recycler.setAdapter(new EmergencyContactsAdapter(this.contacts, new OpenContactCallback()));
    }

    // Adding is only offered while fewer than five contacts exist.
    private final void updateAddItemVisibility() {
        MenuItem item = this.addMenuItem;
        if (item != null) {
            // With four contacts the item is shown; a fifth hides it until the list reloads with
            // fewer.
            item.setVisible(this.contacts.size() < 5);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded only for this request code with RESULT_OK. A cancelled add or
        // edit keeps the current list.
        if (requestCode == 12221 && resultCode == Activity.RESULT_OK) {
            EmergencyViewModel viewModel = this.getViewModel();
            if (viewModel == null) {
                throw new NullPointerException();
            }

            viewModel.loadContacts();
        }

    }

    /**
     * Looks a view up once per id and caches it, returning null when the fragment has no view; a
     * lookup that finds nothing stores null and is repeated on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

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
        // Clearing after the base teardown drops references to the destroyed views.
        this.clearViewCache();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
