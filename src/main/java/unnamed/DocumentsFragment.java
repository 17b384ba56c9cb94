/*
 * Displays documents loaded by DocumentsViewModel in a pull-to-refresh list and opens
 * DocumentDetailActivity for a tapped row. onViewCreated empties the documents list, attaches a
 * DocumentsAdapter over that same list, starts a load and observes the view model's documents.
 * Each non-empty result is appended to the list. A swipe refresh clears the list and loads again.
 * View lookups go through an id cache that is emptied in onDestroyView.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvalix.driver.ui.documents.detail.DocumentDetailActivity;
import com.mivitra.lib.ui.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class DocumentsFragment extends AppFragment<DocumentsViewModel> implements PlateTouchListener.OnItemClickListener {
	/**
	 * Maps a view id to the View found under the fragment's root. It fills on demand in
	 * findViewById and is cleared when the view is destroyed, so views from an old layout are not
	 * handed out.
	 */
	private HashMap viewCache;
	/**
	 * The single list read by both this fragment and its adapter. It is final and changed only in
	 * place by clear and addAll, so the adapter always sees the current contents.
	 */
	private final List<Document> documents = new ArrayList();
	private final int layoutResId;

	@Inject
	public DocumentsFragment() {
		this.layoutResId = 2131492991;
	}

	@Override
	public int getLayoutId() {
		int layoutId = this.layoutResId;
		return layoutId;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(view, "view");
		super.onViewCreated(view, savedInstanceState);
		this.setHasOptionsMenu(true);
		String title = this.getString(2131689790);
		Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.documents)");
		this.setTitle(title);
		// The list outlives onDestroyView, so clearing it here removes rows left from an earlier
		// view of this fragment before the adapter is attached.
		this.documents.clear();
		this.setupRecyclerView();
		DocumentsViewModel viewModel = this.getViewModel();
		// Non-null assertion: a missing view model throws a NullPointerException here instead of
		// failing later.
		if (viewModel == null) {
			Intrinsics.throwNpe();
		}

		viewModel.loadDocuments();
		DocumentsViewModel observedViewModel = this.getViewModel();
		if (observedViewModel == null) {
			Intrinsics.throwNpe();
		}

		// Observing with the view lifecycle owner ties the subscription to this view. It ends at
		// onDestroyView and is not stacked when the view is recreated.
		observedViewModel.getDocuments().observe(this.getViewLifecycleOwner(), new Observer() {
			@Override
			public void onChanged(Object value) {
				this.onChanged((ArrayList)value);
			}

			public final void onChanged(ArrayList documents) {
				SwipeRefreshLayout swipeDocuments = (SwipeRefreshLayout)DocumentsFragment.this.findViewById(R.id.swipeDocuments);
				Intrinsics.checkExpressionValueIsNotNull(swipeDocuments, "swipeDocuments");
				// The refresh spinner stops on every emission, empty or not, so a reload that
				// returns nothing still ends the refresh.
				swipeDocuments.setRefreshing(false);
				boolean isEmpty = true;
				Collection collection = documents;
				// A null result and an empty result are handled alike: nothing is added.
				if (collection != null && !collection.isEmpty()) {
					isEmpty = false;
				}

				if (!isEmpty) {
					// Results are appended, not swapped in, and onRefresh empties the list before
					// reloading. For example, with 3 rows shown, a refresh clears to 0, and an
					// emission of 4 then shows 4 rows rather than 7.
					DocumentsFragment.getDocuments(DocumentsFragment.this).addAll((Collection)documents);
					RecyclerView rvDocuments = (RecyclerView)DocumentsFragment.this.findViewById(R.id.rvDocuments);
					Intrinsics.checkExpressionValueIsNotNull(rvDocuments, "rvDocuments");
					RecyclerView.Adapter adapter = rvDocuments.getAdapter();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}

				} else {
					// The empty message appears only when nothing is displayed yet. An empty
					// emission after earlier rows leaves those rows in place.
					if (DocumentsFragment.getDocuments(DocumentsFragment.this).size() <= 0) {
						TextView noDocumentView = (TextView)DocumentsFragment.this.findViewById(R.id.tvNoDocument);
						Intrinsics.checkExpressionValueIsNotNull(noDocumentView, "tvNoDocument");
						DialogUtilsKt.makeVisible(noDocumentView);
					}

				}
			}
		});
		((SwipeRefreshLayout)this.findViewById(R.id.swipeDocuments)).setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener)(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public final void onRefresh() {
				TextView noDocumentView = (TextView)DocumentsFragment.this.findViewById(R.id.tvNoDocument);
				Intrinsics.checkExpressionValueIsNotNull(noDocumentView, "tvNoDocument");
				// Hides the empty message first so it does not stay over a list that is about to
				// reload.
				DialogUtilsKt.makeGone(noDocumentView);
				DocumentsFragment.getDocuments(DocumentsFragment.this).clear();
				RecyclerView rvDocuments = (RecyclerView)DocumentsFragment.this.findViewById(R.id.rvDocuments);
				if (rvDocuments != null && rvDocuments.getAdapter() != null) {
					// The adapter is notified at once so it stops drawing rows whose items were
					// just removed from the shared list.
					rvDocuments.getAdapter().notifyDataSetChanged();
				}
				((SwipeRefreshLayout)DocumentsFragment.this.findViewById(R.id.swipeDocuments)).setColorSchemeResources(new int[]{2131099722, 2131099722, 2131099722});
				DocumentsViewModel viewModel = DocumentsFragment.this.getViewModel();
				if (viewModel == null) {
					Intrinsics.throwNpe();
				}

				// The new result arrives through the observer registered above, which appends it
				// and stops the spinner.
				viewModel.loadDocuments();
			}
		}));
	}

	/**
	 * Clicks are detected for the whole list by a PlateTouchListener that reports to this
	 * fragment, not by per-row listeners. The adapter is then bound to the shared documents list.
	 */
	private final void setupRecyclerView() {
		RecyclerView recyclerView = (RecyclerView)this.findViewById(R.id.rvDocuments);
		Context context = recyclerView.getContext();
		Intrinsics.checkExpressionValueIsNotNull(context, "context");
		PlateTouchListener.OnItemClickListener clickListener = this;
		Intrinsics.checkExpressionValueIsNotNull(recyclerView, "this");
		recyclerView.addOnItemTouchListener(new PlateTouchListener(context, clickListener, recyclerView));
		recyclerView.setAdapter(new DocumentsAdapter(this.documents));
		recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
	}

	@Override
	public void onItemClick(View view, int position) {
		Intrinsics.checkParameterIsNotNull(view, "view");
		// A position of -1 is ignored. Any other value indexes the documents list directly, so it
		// must lie within the current list size.
		if (position != -1) {
			Document document = this.documents.get(position);
			DocumentDetailActivity.Companion companion = DocumentDetailActivity.Companion;
			Context context = this.getContext();
			// getContext returns null once the fragment is detached. The assertion throws here
			// instead of starting the activity.
			if (context == null) {
				Intrinsics.throwNpe();
			}

			Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
			// The DocumentDetailActivity companion builds the intent from the chosen Document, and
			// this fragment starts it.
			Intent intent = companion.createIntent(context, document);
			this.startActivity(intent);
		}
	}

	@Override
	public void onItemLongClick(View view, int position) {
	}

	@Override
	public <T extends View> T findViewById(int id) {
		if(this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		View view = (View)this.viewCache.get(Integer.valueOf(id));
		if(view == null) {
			View root = this.getView();
			if(root == null) {
				return null;
			}

			view = root.findViewById(id);
			this.viewCache.put(Integer.valueOf(id), view);
		}

		return (T) view;
	}

	@Override
	public void clearViewCache() {
		if(this.viewCache != null) {
			this.viewCache.clear();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs after super.onDestroyView so the cached views of the old layout are dropped. The
		// next onViewCreated then finds views in the new layout.
		this.clearViewCache();
	}

	/**
	 * Static accessor through which the anonymous observer and refresh listener reach the private
	 * documents list.
	 */
	public static final List getDocuments(DocumentsFragment fragment) {
		return fragment.documents;
	}
}
