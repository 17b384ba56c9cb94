/*
 * Shows each EmergencyContact as a row with a text view holding the contact's name, and passes a
 * tapped contact to the listener supplied at construction. A single click handler is attached per
 * row when it is created. That handler resolves the holder's adapter position only at click time,
 * so recycled rows report the contact they now display.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivitra.lib.ui.TextView;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class EmergencyContactsAdapter extends RecyclerView.Adapter {
	/**
	 * Assigned only in the constructor. Binding and click lookups both read this field, so they
	 * index the same list.
	 */
	private List<EmergencyContact> contacts;
	/**
	 * Callback receiving the tapped contact. Its Unit result is discarded.
	 */
	private final Function1<EmergencyContact, Unit> listener;

	public EmergencyContactsAdapter.EmergencyContactViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkParameterIsNotNull(parent, "parent");
		// Inflated with attachToRoot false; RecyclerView attaches the row and the parent only
		// provides layout params.
		final View view = LayoutInflater.from(parent.getContext()).inflate(2131492996, parent, false);
		Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…      false\n            )");
		final EmergencyContactsAdapter.EmergencyContactViewHolder holder = new EmergencyContactsAdapter.EmergencyContactViewHolder(view);
		View itemView = holder.itemView;
		Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
		// Kotlin function object whose bridging invoke(Object) casts to View and returns
		// Unit.INSTANCE.
		Function1 clickListener = (Function1)(new Function1() {
			@Override
			public Object invoke(Object arg) {
				this.invoke((View)arg);
				return Unit.INSTANCE;
			}

			public final void invoke(View it) {
				Intrinsics.checkParameterIsNotNull(it, "it");
				// A holder not bound to any item reports -1. Such clicks are ignored so the list
				// is never indexed with -1.
				if(holder.getAdapterPosition() != -1) {
					((Function1)EmergencyContactsAdapter.this.getListener()).invoke(EmergencyContactsAdapter.getContacts(EmergencyContactsAdapter.this).get(holder.getAdapterPosition()));
				}

			}
		});
		// Set once at creation, not in bind, so a recycled row never gets a second listener.
		DialogUtilsKt.setOnClickListenerDebounced(itemView, clickListener);
		return holder;
	}

	@Override
	public int getItemCount() {
		// Counts the current contacts list on each call.
		return ((List)this.contacts).size();
	}

	public void bindViewHolder(EmergencyContactsAdapter.EmergencyContactViewHolder holder, int position) {
		Intrinsics.checkParameterIsNotNull(holder, "holder");
		// The position indexes the contacts list directly and must be below its size.
		holder.bind((EmergencyContact)((List)this.contacts).get(position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return (RecyclerView.ViewHolder)this.createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// This cast holds because onCreateViewHolder only builds EmergencyContactViewHolder
		// instances.
		this.bindViewHolder((EmergencyContactsAdapter.EmergencyContactViewHolder)holder, position);
	}

	/**
	 * Lets the anonymous click function reach the listener.
	 */
	public final Function1<EmergencyContact, Unit> getListener() {
		return this.listener;
	}

	public EmergencyContactsAdapter(List<EmergencyContact> emergencyContacts, Function1<? super EmergencyContact, Unit> listener) {
		super();
		Intrinsics.checkParameterIsNotNull(emergencyContacts, "emergencyContacts");
		Intrinsics.checkParameterIsNotNull(listener, "listener");
		this.contacts = emergencyContacts;
		this.listener = (Function1<EmergencyContact, Unit>) listener;
	}

	/**
	 * Static accessor used by the click function to read the private contacts list.
	 */
	public static final List getContacts(EmergencyContactsAdapter adapter) {
		return adapter.contacts;
	}

	public static final class EmergencyContactViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Finds tvName on every bind and sets its text to the contact's name. No view is cached in
		 * the holder.
		 */
		public final void bind(EmergencyContact emergencyContact) {
			Intrinsics.checkParameterIsNotNull(emergencyContact, "emergencyContact");
			View itemView = this.itemView;
			Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
			TextView nameView = (TextView)itemView.findViewById(R.id.tvName);
			Intrinsics.checkExpressionValueIsNotNull(nameView, "itemView.tvName");
			nameView.setText(emergencyContact.getName());
		}

		public EmergencyContactViewHolder(View view) {
			super(view);
			Intrinsics.checkParameterIsNotNull(view, "view");
		}
	}
}
