/*
 * Lists bookings in a RecyclerView, one row per Booking, showing the passenger name, booking id,
 * fare, a payment-method label and an optional promo marker. The adapter keeps the list, the
 * currency code and the BookingViewModel and passes all three to the holder on every bind. All row
 * content is written by PassengerViewHolder.bind from the Booking's fields.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivitra.lib.ui.TextView;

import java.util.List;

public final class PassengerAdapter extends RecyclerView.Adapter<PassengerAdapter.PassengerViewHolder> {

    private final List<Booking> items;
    private final String currencyCode;
    private final BookingViewModel presenter;

    public PassengerAdapter(List<Booking> items, String currencyCode, BookingViewModel presenter) {
        this.items = items;
        this.currencyCode = currencyCode;
        this.presenter = presenter;
    }

    public PassengerAdapter.PassengerViewHolder createHolder(
            ViewGroup parent, int position)
    {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new PassengerAdapter.PassengerViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                2131493010, parent, false));
    }

    @Override
    public int getItemCount()
    {
        return this.items.size();
    }

    public void bindHolder(PassengerAdapter.PassengerViewHolder holder, int position)
    {

        // The booking is read directly by position, so position must be within items.
        holder.bind(this.items.get(position), this.currencyCode, this.presenter);

    }

    @Override
    public void onBindViewHolder(PassengerAdapter.PassengerViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public PassengerAdapter.PassengerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public final class PassengerViewHolder extends RecyclerView.ViewHolder {
        public PassengerViewHolder(View view) {
            super(view);
        }

        @SuppressLint({"InflateParams"})
  public final void bind(Booking item, String currencyCode, BookingViewModel presenter)
  {

  ((TextView)this.itemView.findViewById(R.id.tvPaxName)).setText((CharSequence)item.getPsgName());
  ((TextView)this.itemView.findViewById(R.id.tvBookId)).setText((CharSequence)("#" + item.getBookId()));
  TextView fareTv = (TextView)this.itemView.findViewById(R.id.tvFare);

  Double localNumber = item.getTotalChargedInterFinish();



  // A null total is formatted as 0.0, so the fare field is never left without a value.
  fareTv.setText(NumberFormatter.instance.formatCurrency(currencyCode, localNumber != null?localNumber.doubleValue():0.0D));

  // The method label is set only when a payment type is present; when it is null, tvMethod is left
  // as it was.
  if (item.getPaymentTypeInterFinish() != null){

  Integer localInteger = item.getPaymentTypeInterFinish();

  // localInteger is non-null inside this block, so only its value picks the branch. Type 1 goes to
  // the final else, which sets its own string and drawable. Types 14, 2 and 13 each get their own
  // string, and any other value uses the same string as 13. Every type except 1 uses the same
  // background drawable.
  if ((localInteger == null) || (localInteger.intValue() != 1))
  {

  if ((localInteger != null) && (localInteger.intValue() == 14))
  {

  ((TextView)this.itemView.findViewById(R.id.tvMethod)).setText((CharSequence)this.itemView.getContext().getString(2131690438));
  TextView terminalTv = (TextView)this.itemView.findViewById(R.id.tvMethod);

  Context terminalCtx = this.itemView.getContext();

  terminalTv.setBackground(DialogUtilsKt.getDrawable(terminalCtx, 2131230849));

  }
  else {

  if ((localInteger != null) && (localInteger.intValue() == 2))
  {
  TextView renTv = (TextView)this.itemView.findViewById(R.id.tvMethod);


  renTv.setText((CharSequence)this.itemView.getContext().getString(2131690287));
  TextView overRentTv = (TextView)this.itemView.findViewById(R.id.tvMethod);

  Context overRentCtx = this.itemView.getContext();

  overRentTv.setBackground(DialogUtilsKt.getDrawable(overRentCtx, 2131230849));

  }
  else {

  if ((localInteger != null) && (localInteger.intValue() == 13))
  {
  TextView outToChargeTv = (TextView)this.itemView.findViewById(R.id.tvMethod);


  outToChargeTv.setText((CharSequence)this.itemView.getContext().getString(2131690506));
  TextView tvOutCharged = (TextView)this.itemView.findViewById(R.id.tvMethod);

  Context outToCtx = this.itemView.getContext();

  tvOutCharged.setBackground(DialogUtilsKt.getDrawable(outToCtx, 2131230849));

  }
  else {
  TextView tvElse = (TextView)this.itemView.findViewById(R.id.tvMethod);

  tvElse.setText((CharSequence)this.itemView.getContext().getString(2131690506));
  TextView tvOutPay = (TextView)this.itemView.findViewById(R.id.tvMethod);

  Context ctxElse = this.itemView.getContext();

  tvOutPay.setBackground(DialogUtilsKt.getDrawable(ctxElse, 2131230849));
  }
  }
  }
  }
  else {
  TextView cashTv = (TextView)this.itemView.findViewById(R.id.tvMethod);


  cashTv.setText((CharSequence)this.itemView.getContext().getString(2131689656));
  TextView tvCashVis = (TextView)this.itemView.findViewById(R.id.tvMethod);
  Context cashCtx = this.itemView.getContext();

  tvCashVis.setBackground(DialogUtilsKt.getDrawable(cashCtx, 2131230848));
  }

  }

  // Both promo views are hidden on every bind, so a recycled row that showed a promo does not keep
  // showing it for a booking without one.
  this.itemView.findViewById(R.id.viewCenter).setVisibility(View.GONE);
  this.itemView.findViewById(R.id.tvPromo).setVisibility(View.GONE);
  if (item.getPromoAmountInterFinish() != null) {
  // The comparison below unboxes this value: 0.0 keeps both views hidden, while 1.5 shows them.
  Double promoAmount = item.getPromoAmountInterFinish();

  // Promo views are only shown when a discount was applied
  if (promoAmount > 0) {
  View centerView = this.itemView.findViewById(R.id.viewCenter);
  DialogUtilsKt.makeVisible(centerView);
  TextView promoTv = (TextView)this.itemView.findViewById(R.id.tvPromo);
  DialogUtilsKt.makeVisible(promoTv);
  }
  }

  }
}
}
