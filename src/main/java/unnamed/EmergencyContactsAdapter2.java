/*
 * Shows each Queue in the given list as one row whose btnCall button shows the Queue's name, and
 * passes the Queue of a tapped row to the listener. The click handler is attached once per holder
 * in onCreateViewHolder, while onBindViewHolder only updates the button text. The list is kept by
 * reference and its size drives getItemCount.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * An adapter that binds a list of [Queue]s to call buttons.
 *
 */
public final class EmergencyContactsAdapter2 extends RecyclerView.Adapter<EmergencyContactsAdapter2.ContactViewHolder> {

  /**
   * Held by reference, not copied, so the row count follows whatever the list holds when
   * getItemCount runs.
   */
  private final List<Queue> items;

  private final Function1<Queue, Unit> listener;

  /**
   * Static accessor the anonymous click handler uses to reach the list.
   */
  public static final List getItems(EmergencyContactsAdapter2 adapter) {
    return adapter.items;
  }

  public final Function1<Queue, Unit> getListener() {
    return this.listener;
  }

  public EmergencyContactsAdapter2(List<Queue> items, Function1<? super Queue, Unit> listener) {
    super();
    Intrinsics.checkParameterIsNotNull(items, "items");
    Intrinsics.checkParameterIsNotNull(listener, "listener");
    this.items = items;
    // The listener accepts any supertype of Queue; the cast only narrows the stored type, and
    // every call still passes a Queue.
    this.listener = (Function1<Queue, Unit>) listener;
  }

  @Override
  public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkParameterIsNotNull(parent, "parent");
    final View view = LayoutInflater.from(parent.getContext()).inflate(
        2131492997, parent, false
    );
    Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…      false\n            )");
    final ContactViewHolder holder = new ContactViewHolder(view);
    View view2 = holder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
    // The handler looks up the Queue at click time from the holder's current position, so a row
    // that moved since binding reports the item it now shows.
    DialogUtilsKt.setOnClickListenerDebounced(view2, (Function1) new Function1<View, Unit>() {
      @Override
      public Unit invoke(View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Ignore clicks on a holder that is no longer bound to a position
        if (holder.getAdapterPosition() != -1) {
          ((Function1) getListener()).invoke(getItems(EmergencyContactsAdapter2.this).get(holder.getAdapterPosition()));
        }
        return Unit.INSTANCE;
      }
    });
    return holder;
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public void onBindViewHolder(ContactViewHolder holder, int position) {
    Intrinsics.checkParameterIsNotNull(holder, "holder");
    holder.bind(this.items.get(position));
  }

  public static final class ContactViewHolder extends RecyclerView.ViewHolder {
    public ContactViewHolder(View view) {
      super(view);
      Intrinsics.checkParameterIsNotNull(view, "view");
    }

    public final void bind(Queue emergencyContact) {
      Intrinsics.checkParameterIsNotNull(emergencyContact, "emergencyContact");

      View view = this.itemView;
      Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
      Button button = (Button) view.findViewById(R.id.btnCall);
      Intrinsics.checkExpressionValueIsNotNull(button, "itemView.btnCall");
      button.setText(emergencyContact.getName());
    }
  }
}
