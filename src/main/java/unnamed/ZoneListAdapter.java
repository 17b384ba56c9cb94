/*
 * Lists RouteDetail entries as rows showing the two location names, the first seat price and the
 * distance, with the distance unit chosen from the presenter's setting. RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which delegate to createItem and bindItem; bindItem
 * picks the entry by position and ZoneViewHolder.bind fills the row. Each bind also sets a click
 * handler that passes the row's RouteDetail to the listener given at construction.
 */
package unnamed;

import kotlin.text.StringsKt;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ZoneListAdapter extends RecyclerView.Adapter {
    /**
     * Read only for getDistanceUnit while binding, to choose the distance unit.
     */
    private final DriverViewModel presenter;
    /**
     * Held by reference as passed, so getItemCount and bindItem see later changes the caller makes
     * to the list.
     */
    private final List<RouteDetail> zones;


    public final class ZoneViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;

        public final void bind( final RouteDetail item) {
            Intrinsics.checkParameterIsNotNull(item, "item");
            final View itemView = this.itemView;
            TextView textView = (TextView)itemView.findViewById(R.id.tvZoneName1);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvZoneName1");
            RouteDetail.SimpleLocation location = item.getFirstLocation();
            // A missing location sets null text, which shows as an empty field.
            textView.setText(location != null ? location.getName() : null);
            textView = (TextView)itemView.findViewById(R.id.tvZoneName2);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvZoneName2");
            location = item.getSecondLocation();
            textView.setText(location != null ? location.getName() : null);
            // Only the first price entry is shown, in its own currency. A null or empty list
            // leaves tvPrice empty.
            ((TextView)itemView.findViewById(R.id.tvPrice)).setText((CharSequence) null);
            if (item.getPricePerSeat() != null) {
                List pricePerSeat = item.getPricePerSeat();
                // getPricePerSeat is called again on each use, and throwNpe raises a
                // NullPointerException if a later call returns null.
                if (pricePerSeat == null) {
                    Intrinsics.throwNpe();
                }

                if (!pricePerSeat.isEmpty()) {
                    textView = (TextView)itemView.findViewById(R.id.tvPrice);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvPrice");
                    NumberFormatter formatter = NumberFormatter.instance;
                    pricePerSeat = item.getPricePerSeat();
                    if (pricePerSeat == null) {
                        Intrinsics.throwNpe();
                    }

                    String currencyISO = ((MoneyAmount)pricePerSeat.get(0)).getCurrencyISO();
                    List prices = item.getPricePerSeat();
                    if (prices == null) {
                        Intrinsics.throwNpe();
                    }

                    textView.setText(formatter.formatCurrency(currencyISO, ((MoneyAmount)prices.get(0)).getValue()));
                }
            }

            TextView tvDistance;
            // The unit label is miles when getDistanceUnit() matches "mi" and kilometres otherwise.
            // The text reads "<formatted distance> <unit>".
            if (StringsKt.equals("mi", ZoneListAdapter.this.presenter.getDistanceUnit(), false)) {
                tvDistance = (TextView)itemView.findViewById(R.id.tvDistance);
                Intrinsics.checkExpressionValueIsNotNull(tvDistance, "tvDistance");
                String format = "%s %s";
                Object[] args = new Object[]{NumberFormatter.instance.formatDecimal(item.getDistance()), itemView.getContext().getString(R.string.mile)};
                String text = String.format(format, Arrays.copyOf(args, args.length));
                Intrinsics.checkExpressionValueIsNotNull((Object) text, "java.lang.String.format(format, *args)");
                tvDistance.setText(text);
            } else {
                tvDistance = (TextView)itemView.findViewById(R.id.tvDistance);
                Intrinsics.checkExpressionValueIsNotNull(tvDistance, "tvDistance");
                String format = "%s %s";
                Object[] args = new Object[]{NumberFormatter.instance.formatDecimal(item.getDistance()), itemView.getContext().getString(R.string.km)};
                String text = String.format(format, Arrays.copyOf(args, args.length));
                Intrinsics.checkExpressionValueIsNotNull((Object) text, "java.lang.String.format(format, *args)");
                tvDistance.setText(text);
            }

            View rowView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(rowView, "itemView");
            final class ItemClickAction extends Lambda implements Function1 {
                ItemClickAction() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    this.invoke((View)o);
                    return Unit.INSTANCE;
                }

                public final void invoke(View it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    // The item captured at bind time is passed, and the listener is fetched at
                    // click time through getZoneClickListener; a recycled holder reports the row
                    // it was last bound to.
                    ZoneListAdapter.this.getZoneClickListener().invoke(item);
                }
            }
            DialogUtilsKt.setOnClickListenerDebounced(rowView, new ItemClickAction());
        }

        public ZoneViewHolder( View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            rootView = view;
        }
    }

    /**
     * Stored from the wider constructor parameter by a cast; it is only ever invoked with a
     * RouteDetail.
     */
    private final Function1<RouteDetail, Unit> zoneClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createItem, so this cast holds for each bound holder.
        bindItem((ZoneViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent,  int position) {
        return this.createItem(parent, position);
    }

    public final Function1<RouteDetail, Unit> getZoneClickListener() {
        return this.zoneClickListener;
    }

    public ZoneListAdapter(DriverViewModel presenter, List<RouteDetail> list, Function1<? super RouteDetail, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        Intrinsics.checkParameterIsNotNull(list, "list");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.presenter = presenter;
        this.zones = list;
        this.zoneClickListener = (Function1<RouteDetail, Unit>) listener;
    }


    public ZoneListAdapter.ZoneViewHolder createItem(ViewGroup parent, int position) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false so RecyclerView adds the row itself while the parent still
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_zone_select, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026      false\n            )");
        return new ZoneViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.zones.size();
    }


    public void bindItem(ZoneListAdapter.ZoneViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // position comes from RecyclerView and must be below zones.size(); List.get throws
        // otherwise.
        RouteDetail item = this.zones.get(position);
        holder.bind(item);
    }
}
