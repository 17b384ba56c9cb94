/*
 * Shows ZoneInfo.Zone entries as checkbox rows labelled with the zone name and ticked when
 * isCurrentZone is true. Each holder gets one checked-change listener in createItem, which reports
 * the holder's current adapter position and new state to the listener passed at construction. The
 * adapter never changes zones itself; the caller owns the list and any update to it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ZoneSelectAdapter extends RecyclerView.Adapter {

    public static final class ZoneSelectViewHolder extends RecyclerView.ViewHolder {

        public final void bind( final ZoneInfo.Zone zone) {
            Intrinsics.checkParameterIsNotNull(zone, "zone");
            View itemView = this.itemView;
            AppCompatCheckBox checkBox = (AppCompatCheckBox)itemView.findViewById(R.id.rbSelect);
            Intrinsics.checkExpressionValueIsNotNull(checkBox, "rbSelect");
            checkBox.setText(zone.getZoneName());
            checkBox = (AppCompatCheckBox)itemView.findViewById(R.id.rbSelect);
            if (checkBox == null) {
                Intrinsics.throwNpe();
            }

            // areEqual against true treats a null isCurrentZone as unchecked. setChecked also
            // fires the listener from createItem when the state differs from what the recycled
            // view showed, so binding can report a change for this row.
            checkBox.setChecked(Intrinsics.areEqual(zone.isCurrentZone(), true));
        }

        public ZoneSelectViewHolder( View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
        }
    }

    /**
     * Held by reference as passed; getItemCount and bindItem read it on each call.
     */
    private List<ZoneInfo.Zone> zones;
    private final Function2<Integer, Boolean, Unit> zoneCheckListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ZoneSelectViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent,  int position) {
        // The second argument is RecyclerView's view type despite its name; there is one row
        // layout, so createItem ignores it.
        return this.createItem(parent, position);
    }

    public final Function2<Integer, Boolean, Unit> getZoneCheckListener() {
        return this.zoneCheckListener;
    }

    public ZoneSelectAdapter(List<ZoneInfo.Zone> zones, Function2<? super Integer, ? super Boolean, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(zones, "zones");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.zones = zones;
        this.zoneCheckListener = (Function2<Integer, Boolean, Unit>)listener;
    }

    public ZoneSelectAdapter.ZoneSelectViewHolder createItem(ViewGroup parent, int position) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_select_zone2, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026      false\n            )");
        final ZoneSelectViewHolder holder = new ZoneSelectViewHolder(view);
        ((CheckBox)holder.itemView.findViewById(R.id.rbSelect)).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // -1 is RecyclerView.NO_POSITION, returned while the holder has no adapter
                // position; events in that state are dropped.
                if (holder.getAdapterPosition() != -1) {
                    getZoneCheckListener().invoke(holder.getAdapterPosition(), isChecked);
                }

            }
        }));
        return holder;
    }

    @Override
    public int getItemCount() {
        return this.zones.size();
    }

    public void bindItem(ZoneSelectAdapter.ZoneSelectViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // position must be below zones.size(); List.get throws otherwise.
        ZoneInfo.Zone zone = this.zones.get(position);
        holder.bind(zone);
    }
}
