/*
 * A RecyclerView adapter that shows NotificationItem rows and can mark which ones are selected.
 * setNotifications and removeNotification change the rows, setSelectedNotifications changes the
 * selection, and each of them redraws everything with notifyDataSetChanged. onBindViewHolder lets
 * the holder fill in the title, date and read state, then shows a radio button, checked for items
 * in the selection list, or hides it. The showSelection flag from the constructor goes to each
 * holder, which forwards it to date formatting; radio visibility depends only on the selection
 * list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.mivitra.lib.ui.TextView;

import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    /**
     * Stays null until setSelectedNotifications runs; the caller's list is kept rather than a
     * copy, so later changes to it appear on the next bind.
     */
    private ArrayList<NotificationItem> selectedNotifications;
    /**
     * Starts empty so getItemCount returns 0 before any data arrives.
     */
    private List<NotificationItem> notifications = new ArrayList<>();
    private final boolean showSelection;

    public NotificationAdapter(boolean showSelection) {
        this.showSelection = showSelection;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_notification_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "LayoutInflater.from(pare\u2026tion_item, parent, false)");
        return new NotificationViewHolder(view, this.showSelection);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Holders are recycled, so every branch below sets the radio button state explicitly
        // rather than relying on what an earlier bind left behind.
        holder.bind(notifications.get(position));

        // The selection indicator is only shown while a non-empty selection list is set.
        ArrayList<NotificationItem> arrayList = selectedNotifications;
        if (arrayList == null || (arrayList != null ? arrayList.size() : 0) <= 0) {
            this.hideSelectionIndicator(holder);
        } else {
            this.showSelectionIndicator(holder);
            RadioButton radioButton = (RadioButton) holder.itemView.findViewById(R.id.rbSelected);
            Intrinsics.checkExpressionValueIsNotNull((Object) radioButton, "holder.itemView.rbSelected");
            // Membership uses List.contains and so depends on NotificationItem equality; with a
            // selection of [A], row A is checked and row B is unchecked.
            radioButton.setChecked(selectedNotifications.contains(notifications.get(position)));
        }
    }

    public final void setNotifications(List<NotificationItem> notifications) {
        Intrinsics.checkParameterIsNotNull(notifications, "notifications");
        // Kept by reference, and removeNotification later removes from this same list, so it must
        // allow removal.
        this.notifications = notifications;
        notifyDataSetChanged();
    }

    private final void showSelectionIndicator(NotificationViewHolder holder) {
        RadioButton radioButton = (RadioButton) holder.itemView.findViewById(R.id.rbSelected);
        Intrinsics.checkExpressionValueIsNotNull((Object) radioButton, "holder.itemView.rbSelected");
        radioButton.setVisibility(View.VISIBLE);
    }

    private final void hideSelectionIndicator(NotificationViewHolder holder) {
        RadioButton radioButton = (RadioButton) holder.itemView.findViewById(R.id.rbSelected);
        Intrinsics.checkExpressionValueIsNotNull((Object) radioButton, "holder.itemView.rbSelected");
        radioButton.setVisibility(View.GONE);
    }

    public final void removeNotification(NotificationItem notification) {
        Intrinsics.checkParameterIsNotNull(notification, "notification");
        // Removes the first equal element; if none matches, nothing changes, but the full redraw
        // still runs.
        this.notifications.remove(notification);
        this.notifyDataSetChanged();
    }

    public final void setSelectedNotifications(ArrayList<NotificationItem> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        this.selectedNotifications = list;
        notifyDataSetChanged();
    }

    public static final class NotificationViewHolder extends BaseViewHolder {

        /**
         * Passed as the second argument of DateUtils.formatDateOrTime, so what it does is decided
         * there.
         */
        private final boolean showSelectable;

        public NotificationViewHolder(View view, boolean showSelectable) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.showSelectable = showSelectable;
        }

        @Override
        public void bind(Object any) {
            Intrinsics.checkParameterIsNotNull(any, "any");
            // An argument that is not a NotificationItem is ignored, which leaves the recycled
            // row's previous contents on screen.
            NotificationItem notification = (NotificationItem) (!(any instanceof NotificationItem) ? null : any);
            if (notification != null) {
                View view = this.itemView;

                TextView textView = (TextView) view.findViewById(R.id.tvTitle);
                Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tvTitle");
                textView.setText(notification.getSubject());

                TextView textView2 = (TextView) view.findViewById(R.id.tvContent);
                Intrinsics.checkExpressionValueIsNotNull((Object) textView2, "tvContent");
                DateUtils dateUtils = DateUtils.INSTANCE;
                DateUtils dateUtils2 = DateUtils.INSTANCE;
                String createdDate = notification.getCreatedDate();
                // A null created date stops the bind with a NullPointerException from throwNpe, so
                // every bound item needs a created date.
                if (createdDate == null) {
                    Intrinsics.throwNpe();
                }
                textView2.setText(dateUtils.formatDateOrTime(dateUtils2.parseDate(createdDate), showSelectable));

                ImageView imageView = (ImageView) view.findViewById(R.id.imvRead);
                // Read state sets both this icon and the title colour below.
                imageView.setImageResource(notification.isRead() ? R.drawable.ic_notification_read :R.drawable.ic_notification_nread);

                TextView textView3 = (TextView) view.findViewById(R.id.tvTitle);
                textView3.setTextColor(ContextCompat.getColor(notification.isRead() ?
                        view.getContext() :
                        view.getContext(), notification.isRead() ?
                        R.color.notification_item_read_title :
                        R.color.notification_item_unread_title));
            }
        }

    }
}
