/*
 * Adapts a list of Document objects to a RecyclerView, one row per document showing its name. The
 * list is stored by reference, so rows reflect in-place changes to it once the owner calls
 * notifyDataSetChanged; DocumentsFragment works this way.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivitra.lib.ui.TextView;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DocumentsAdapter extends RecyclerView.Adapter {
	private final List<Document> documents;

	/**
	 * Inflates the row layout with attachToRoot false, so the parent supplies layout params only
	 * and RecyclerView attaches the row itself.
	 */
	public DocumentsAdapter.DocumentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkParameterIsNotNull(parent, "parent");
		View view = LayoutInflater.from(parent.getContext()).inflate(2131492989, parent, false);
		Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…ment_item, parent, false)");
		return new DocumentsAdapter.DocumentViewHolder(view);
	}

	@Override
	public int getItemCount() {
		// The count is read from the shared list on each call, so items added by the owner appear
		// after it notifies the adapter.
		return ((List)this.documents).size();
	}

	public void bindViewHolder(DocumentsAdapter.DocumentViewHolder holder, int position) {
		Intrinsics.checkParameterIsNotNull(holder, "holder");
		// The position indexes the shared list directly. It is valid only while the list still
		// holds at least position + 1 items.
		holder.bind((Document)((List)this.documents).get(position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return (RecyclerView.ViewHolder)this.createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// This cast holds because onCreateViewHolder only ever creates DocumentViewHolder
		// instances.
		this.bindViewHolder((DocumentsAdapter.DocumentViewHolder)holder, position);
	}

	public DocumentsAdapter(List<Document> list) {
		super();
		Intrinsics.checkParameterIsNotNull(list, "list");
		this.documents = list;
	}

	public final class DocumentViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Holds the inflated row view; bind finds the name view through itemView instead.
		 */
		private final View rootView;

		public final void bind(Document item) {
			Intrinsics.checkParameterIsNotNull(item, "item");
			// The name view is looked up again on every bind; the holder keeps no reference to it.
			TextView nameView = (TextView)this.itemView.findViewById(R.id.tvName);
			Intrinsics.checkExpressionValueIsNotNull(nameView, "tvName");
			nameView.setText(item.getDocumentName());
		}

		public DocumentViewHolder(View view) {
			super(view);
			Intrinsics.checkParameterIsNotNull(view, "view");
			this.rootView = view;
		}
	}
}
