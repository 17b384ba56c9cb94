/*
 * Shows a trip's bookings as numbered RecyclerView rows, and the stage value fixed when the
 * adapter is built switches every row between two layouts. The adapter keeps the booking list, the
 * stage, the ScheduleDetailViewModel and two String callbacks. onBindViewHolder hands all of them,
 * plus the row index, to BookingViewHolder.bind, which does the real work. At stage 0 a row shows
 * the note, a call button and the pickup address; at any other stage it shows the fare, payment
 * method, promo visibility and destination address. Taps on a note or on the call button are
 * reported back through the two callbacks.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivitra.lib.ui.ImageView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BookingAdapter extends RecyclerView.Adapter<BookingAdapter.BookingViewHolder> {
    /**
     * Held as given and read directly by getItemCount and onBindViewHolder, so the row count and
     * order follow this list; BookingsFragment passes it already sorted.
     */
    private final List<Booking> bookings;
    /**
     * 0 selects the pickup layout in bind and any other value the drop-off layout, so all rows of
     * one adapter share a layout.
     */
    private final int stage;
    /**
     * Read in bind only for getTripStatus, whose result is passed to the address's shortAddress.
     */
    private final ScheduleDetailViewModel presenter;
    /**
     * Receives the booking's note text when the note's show-more action fires.
     */
    private final Function1<String, Unit> onNoteClick;
    /**
     * Receives the passenger phone when the debounced call icon is tapped.
     */
    private final Function1<String, Unit> onCallClick;

    public BookingAdapter(List<Booking> list,
                   int stage,
                   ScheduleDetailViewModel presenter,
                   Function1<? super String, Unit> onNoteClick,
                   Function1<? super String, Unit> onCallClick) {
        super();
        // A null argument fails here, with an exception naming the parameter, rather than later
        // during binding.
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        Intrinsics.checkNotNullParameter(onNoteClick, "onNoteClick");
        Intrinsics.checkNotNullParameter(onCallClick, "onCallClick");
        bookings = list;
        this.stage = stage;
        this.presenter = presenter;
        this.onNoteClick = (Function1<String, Unit>) onNoteClick;
        this.onCallClick = (Function1<String, Unit>) onCallClick;
    }

    @Override
    public BookingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131493190, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(pare…      false\n            )");
        return new BookingViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return bookings.size();
    }

    @Override
    public void onBindViewHolder(BookingViewHolder bookingViewHolder, int i) {
        Intrinsics.checkNotNullParameter(bookingViewHolder, "holder");
        // The row index i is passed through so bind can number the row; the stage and callbacks
        // are the same for every row.
        bookingViewHolder.bind(bookings.get(i), stage, i, presenter, onNoteClick, onCallClick);
    }

    /**
     * Holds no view fields; bind looks every view up by id on each call.
     */
    public final class BookingViewHolder extends RecyclerView.ViewHolder {
        public BookingViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }

        /**
         * Fills one row from a booking. Every view whose visibility depends on the booking is set
         * both ways, because RecyclerView reuses holders and a row that last showed a note or a
         * call icon would otherwise keep it for a booking without one.
         */
        @SuppressLint({"InflateParams", "SetTextI18n"})
        public final void bind(final Booking booking,
                        int stage,
                        int position,
                        ScheduleDetailViewModel presenter,
                        final Function1<? super String, Unit> onNoteClick,
                        final Function1<? super String, Unit> onCallClick) {
            String paxName;
            Intrinsics.checkNotNullParameter(booking, "item");
            Intrinsics.checkNotNullParameter(presenter, "presenter");
            Intrinsics.checkNotNullParameter(onNoteClick, "onNoteClick");
            Intrinsics.checkNotNullParameter(onCallClick, "onCallClick");
            View itemView = this.itemView;
            TextView tvNumber = (TextView) itemView.findViewById(R.id.tvNumber);
            Intrinsics.checkNotNullExpressionValue(tvNumber, "tvNumber");
            // Rows are numbered from 1: index 0 shows "1" and index 4 shows "5".
            tvNumber.setText(String.valueOf(position + 1));
            CharSequence firstName = booking.getFirstName();
            // A non-empty first name wins; otherwise psgName is used, and if that is null too the
            // row gets an empty string rather than null.
            if (firstName == null || firstName.length() == 0) {
                paxName = booking.getPsgName();
            } else {
                paxName = booking.getFirstName();
            }
            if (paxName == null) {
                paxName = "";
            }

            // Names longer than 7 characters are cut to 7 plus an ellipsis, so "Alexandra" (9)
            // shows "Alexand..."; a name of exactly 7 is shown whole.
            if (paxName.length() > 7) {
                String shortName = StringsKt.take(paxName, 7);
                com.mivitra.lib.ui.TextView tvPaxName = (com.mivitra.lib.ui.TextView) itemView.findViewById(R.id.tvPaxName);
                Intrinsics.checkNotNullExpressionValue(tvPaxName, "tvPaxName");
                tvPaxName.setText(shortName + "...");
            } else {
                com.mivitra.lib.ui.TextView tvPaxName = (com.mivitra.lib.ui.TextView) itemView.findViewById(R.id.tvPaxName);
                Intrinsics.checkNotNullExpressionValue(tvPaxName, "tvPaxName");
                tvPaxName.setText(paxName);
            }
            com.mivitra.lib.ui.TextView tvPerson = (com.mivitra.lib.ui.TextView) itemView.findViewById(R.id.tvPerson);
            Intrinsics.checkNotNullExpressionValue(tvPerson, "tvPerson");
            tvPerson.setText(String.valueOf(booking.getPaxNumber()));
            com.mivitra.lib.ui.TextView tvLuggage = (com.mivitra.lib.ui.TextView) itemView.findViewById(R.id.tvLuggage);
            Intrinsics.checkNotNullExpressionValue(tvLuggage, "tvLuggage");
            tvLuggage.setText(String.valueOf(booking.getLuggageNumber()));
            // Read once per bind and used by whichever address branch runs below.
            int tripStatus = presenter.getTripStatus();
            // Stage 0: the fare and payment methods are hidden, while the note, call icon and
            // pickup address depend on the booking.
            if (stage == 0) {
                com.mivitra.lib.ui.TextView tvFare = (com.mivitra.lib.ui.TextView) itemView.findViewById(R.id.tvFare);
                Intrinsics.checkNotNullExpressionValue(tvFare, "tvFare");
                DialogUtilsKt.makeInvisible(tvFare);
                LinearLayout llMethods = (LinearLayout) itemView.findViewById(R.id.llMethods);
                Intrinsics.checkNotNullExpressionValue(llMethods, "llMethods");
                DialogUtilsKt.makeGone(llMethods);
                boolean phoneEmpty = true;
                CharSequence note = booking.getNote();
                // A null or empty note removes both the note text and the divider view line2;
                // otherwise both are shown.
                if (note == null || note.length() == 0) {
                    com.mivitra.lib.ui.TextView tvNote = (com.mivitra.lib.ui.TextView) itemView.findViewById(R.id.tvNote);
                    Intrinsics.checkNotNullExpressionValue(tvNote, "tvNote");
                    DialogUtilsKt.makeGone(tvNote);
                    View line2 = itemView.findViewById(R.id.line2);
                    Intrinsics.checkNotNullExpressionValue(line2, "line2");
                    DialogUtilsKt.makeGone(line2);
                } else {
                    com.mivitra.lib.ui.TextView tvNote = (com.mivitra.lib.ui.TextView) itemView.findViewById(R.id.tvNote);
                    Intrinsics.checkNotNullExpressionValue(tvNote, "tvNote");
                    tvNote.setText(booking.getNote());
                    DialogUtilsKt.makeVisible(tvNote);
                    View line2 = itemView.findViewById(R.id.line2);
                    Intrinsics.checkNotNullExpressionValue(line2, "line2");
                    DialogUtilsKt.makeVisible(line2);
                    com.mivitra.lib.ui.TextView tvNoteLink = (com.mivitra.lib.ui.TextView) itemView.findViewById(R.id.tvNote);
                    Intrinsics.checkNotNullExpressionValue(tvNoteLink, "tvNote");
                    // The callback reads the note again when it fires rather than reusing the
                    // value checked above, and it throws if the booking's note is null by then.
                    DialogUtilsKt.showMoreOnEllipsis((TextView) tvNoteLink, 0, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            String note = booking.getNote();
                            if (note == null) {
                                Intrinsics.throwNpe();
                            }
                            onNoteClick.invoke(note);
                            return Unit.INSTANCE;
                        }
                    });
                }
                // phoneEmpty starts true and is cleared only for a non-null, non-empty phone, so
                // the call icon appears only when there is a number to pass on.
                CharSequence psgPhone = booking.getPsgPhone();
                if (psgPhone != null && psgPhone.length() != 0) {
                    phoneEmpty = false;
                }
                if (!phoneEmpty) {
                    ImageView imvCall = (ImageView) itemView.findViewById(R.id.imvCall);
                    Intrinsics.checkNotNullExpressionValue(imvCall, "imvCall");
                    DialogUtilsKt.makeVisible(imvCall);
                    ImageView imvCallClick = (ImageView) itemView.findViewById(R.id.imvCall);
                    Intrinsics.checkNotNullExpressionValue(imvCallClick, "imvCall");
                    // The debounced listener passes the phone read at tap time to onCallClick.
                    DialogUtilsKt.setOnClickListenerDebounced(imvCallClick, new Function1<View, Unit>() {
                        @Override
                        public Unit invoke(View it) {
                            Intrinsics.checkNotNullParameter(it, "it");
                            String psgPhone = booking.getPsgPhone();
                            if (psgPhone == null) {
                                Intrinsics.throwNpe();
                            }
                            onCallClick.invoke(psgPhone);
                            return Unit.INSTANCE;
                        }
                    });
                } else {
                    ImageView imvCall = (ImageView) itemView.findViewById(R.id.imvCall);
                    Intrinsics.checkNotNullExpressionValue(imvCall, "imvCall");
                    DialogUtilsKt.makeGone(imvCall);
                }
                // The pickup address is shown through shortAddress with the trip status. With no
                // pickup the text is set to empty, so a reused row does not show the previous
                // booking's address.
                if (booking.getPickup() != null) {
                    TextView tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
                    Intrinsics.checkNotNullExpressionValue(tvAddress, "tvAddress");
                    BookingLocation pickup = booking.getPickup();
                    if (pickup == null) {
                        Intrinsics.throwNpe();
                    }
                    tvAddress.setText(pickup.shortAddress(tripStatus));
                    return;
                }
                TextView tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
                Intrinsics.checkNotNullExpressionValue(tvAddress, "tvAddress");
                tvAddress.setText("");
            } else {
                // Any non-zero stage: the note, divider and call icon are always hidden, and the
                // fare and payment methods are shown.
                com.mivitra.lib.ui.TextView tvNote = (com.mivitra.lib.ui.TextView) itemView.findViewById(R.id.tvNote);
                Intrinsics.checkNotNullExpressionValue(tvNote, "tvNote");
                DialogUtilsKt.makeGone(tvNote);
                View line2 = itemView.findViewById(R.id.line2);
                Intrinsics.checkNotNullExpressionValue(line2, "line2");
                DialogUtilsKt.makeGone(line2);
                ImageView imvCall = (ImageView) itemView.findViewById(R.id.imvCall);
                Intrinsics.checkNotNullExpressionValue(imvCall, "imvCall");
                DialogUtilsKt.makeGone(imvCall);
                com.mivitra.lib.ui.TextView tvFare = (com.mivitra.lib.ui.TextView) itemView.findViewById(R.id.tvFare);
                Intrinsics.checkNotNullExpressionValue(tvFare, "tvFare");
                DialogUtilsKt.makeVisible(tvFare);
                LinearLayout llMethods = (LinearLayout) itemView.findViewById(R.id.llMethods);
                Intrinsics.checkNotNullExpressionValue(llMethods, "llMethods");
                DialogUtilsKt.makeVisible(llMethods);
                // The destination address follows the same rule as the pickup address at stage 0:
                // shortAddress with the trip status, or an empty string.
                if (booking.getDestination() != null) {
                    TextView tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
                    Intrinsics.checkNotNullExpressionValue(tvAddress, "tvAddress");
                    BookingLocation destination = booking.getDestination();
                    if (destination == null) {
                        Intrinsics.throwNpe();
                    }
                    tvAddress.setText(destination.shortAddress(tripStatus));
                } else {
                    TextView tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
                    Intrinsics.checkNotNullExpressionValue(tvAddress, "tvAddress");
                    tvAddress.setText("");
                }
                TextView tvNumberBackground = (TextView) itemView.findViewById(R.id.tvNumber);
                Intrinsics.checkNotNullExpressionValue(tvNumberBackground, "tvNumber");
                Context context = itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // The number badge gets a drawable only in this branch; the stage 0 branch leaves
                // its background untouched.
                tvNumberBackground.setBackground(DialogUtilsKt.getDrawable(context, 2131230888));
                com.mivitra.lib.ui.TextView tvFareText = (com.mivitra.lib.ui.TextView) itemView.findViewById(R.id.tvFare);
                Intrinsics.checkNotNullExpressionValue(tvFareText, "tvFare");
                NumberFormatter numberFormatter = NumberFormatter.instance;
                String currencyISO = booking.getCurrencyISO();
                Double fare = booking.getFare();
                // A null fare is formatted as 0.0 in the booking's currency code, so a booking
                // without a fare still shows an amount.
                tvFareText.setText(numberFormatter.formatCurrency(currencyISO, fare != null ? fare.doubleValue() : 0.0d));
                int paymentText = booking.getPaymentText();
                Integer paymentType = booking.getPaymentType();
                // Payment type 1 picks one drawable for the method label; every other value,
                // including null, picks the other.
                if (paymentType != null && paymentType.intValue() == 1) {
                    TextView tvMethod = (TextView) itemView.findViewById(R.id.tvMethod);
                    Intrinsics.checkNotNullExpressionValue(tvMethod, "tvMethod");
                    Context methodContext = itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(methodContext, "context");
                    tvMethod.setBackground(DialogUtilsKt.getDrawable(methodContext, 2131230848));
                } else {
                    TextView tvMethod = (TextView) itemView.findViewById(R.id.tvMethod);
                    Intrinsics.checkNotNullExpressionValue(tvMethod, "tvMethod");
                    Context methodContext = itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(methodContext, "context");
                    tvMethod.setBackground(DialogUtilsKt.getDrawable(methodContext, 2131230849));
                }
                // 0 is not a valid string resource id, so in that case the label's text is left
                // unchanged.
                if (paymentText != 0) {
                    ((TextView) itemView.findViewById(R.id.tvMethod)).setText(paymentText);
                }
                // Only the promo label's visibility is set here, by whether the promo value is
                // non-empty.
                CharSequence promoValue = booking.getPromoValue();
                if (promoValue == null || promoValue.length() == 0) {
                    TextView tvPromo = (TextView) itemView.findViewById(R.id.tvPromo);
                    Intrinsics.checkNotNullExpressionValue(tvPromo, "tvPromo");
                    DialogUtilsKt.makeGone(tvPromo);
                    return;
                }
                TextView tvPromo = (TextView) itemView.findViewById(R.id.tvPromo);
                Intrinsics.checkNotNullExpressionValue(tvPromo, "tvPromo");
                DialogUtilsKt.makeVisible(tvPromo);
            }
        }
    }
}
