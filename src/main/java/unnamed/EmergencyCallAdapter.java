/*
 * Shows each EmergencyContact as a row whose button is labelled with the contact's name, and
 * passes a tapped contact to the listener given at construction. The click handler is attached
 * once per row at creation. It reads the holder's adapter position at click time, so a recycled
 * row reports the contact it currently shows.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class EmergencyCallAdapter extends RecyclerView.Adapter {
	private final List<EmergencyContact> items;
	/**
	 * Callback that receives the tapped contact. Its Unit result is discarded.
	 */
	private final Function1<EmergencyContact, Unit> listener;

	public EmergencyCallAdapter.EmergencyCallViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkParameterIsNotNull(parent, "parent");
		// Inflated with attachToRoot false, so RecyclerView attaches the row itself and the parent
		// only supplies layout params.
		final View view = LayoutInflater.from(parent.getContext()).inflate(2131492997, parent, false);
		Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…      false\n            )");
		final EmergencyCallAdapter.EmergencyCallViewHolder holder = new EmergencyCallAdapter.EmergencyCallViewHolder(view);
		View itemView = holder.itemView;
		Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
		// Kotlin function object. The bridging invoke(Object) casts its argument to View and
		// returns Unit.INSTANCE as Kotlin expects.
		Function1 clickListener = (Function1)(new Function1() {
			@Override
			public Object invoke(Object arg) {
				this.invoke((View)arg);
				return Unit.INSTANCE;
			}

			public final void invoke(View it) {
				Intrinsics.checkParameterIsNotNull(it, "it");
				// getAdapterPosition returns -1 when the holder is not bound to an item. Such a
				// click is dropped instead of indexing the list with -1.
				if(holder.getAdapterPosition() != -1) {
					((Function1)EmergencyCallAdapter.this.getListener()).invoke(EmergencyCallAdapter.getItems(EmergencyCallAdapter.this).get(holder.getAdapterPosition()));
				}

			}
		});
		// Attached here rather than in bind, so rebinding a recycled row never adds another
		// listener.
		DialogUtilsKt.setOnClickListenerDebounced(itemView, clickListener);
		return holder;
	}

	@Override
	public int getItemCount() {
		return ((List)this.items).size();
	}

	public void bindViewHolder(EmergencyCallAdapter.EmergencyCallViewHolder holder, int position) {
		Intrinsics.checkParameterIsNotNull(holder, "holder");
		holder.bind((EmergencyContact)((List)this.items).get(position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return (RecyclerView.ViewHolder)this.createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		this.bindViewHolder((EmergencyCallAdapter.EmergencyCallViewHolder)holder, position);
	}

	/**
	 * Read by the click function to reach the listener from inside the anonymous class.
	 */
	public final Function1<EmergencyContact, Unit> getListener() {
		return this.listener;
	}

	public EmergencyCallAdapter(List<EmergencyContact> items, Function1<? super EmergencyContact, Unit> listener) {
		super();
		Intrinsics.checkParameterIsNotNull(items, "items");
		Intrinsics.checkParameterIsNotNull(listener, "listener");
		this.items = items;
		this.listener = (Function1<EmergencyContact, Unit>) listener;
	}

	/**
	 * Static accessor through which the click function reads the private items list.
	 */
	public static final List getItems(EmergencyCallAdapter adapter) {
		return adapter.items;
	}

	public static final class EmergencyCallViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Looks up btnCall on every bind and sets its text to the contact's name. The holder does
		 * not cache the button.
		 */
		public final void bind(EmergencyContact emergencyContact) {
			Intrinsics.checkParameterIsNotNull(emergencyContact, "emergencyContact");
			View itemView = this.itemView;
			Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
			Button callButton = (Button)itemView.findViewById(R.id.btnCall);
			Intrinsics.checkExpressionValueIsNotNull(callButton, "itemView.btnCall");
			callButton.setText(emergencyContact.getName());
		}

		/**
		 * The holder adds no fields; the row view is kept by the superclass as itemView.
		 */
		public EmergencyCallViewHolder(View view) {
			super(view);
			Intrinsics.checkParameterIsNotNull(view, "view");
		}
	}
}
