/*
 * Shows the receipt for a completed ride booking. The main card and a bottom-sheet fare breakdown
 * are filled from the injected booking, and each inactive fee has its value, title and divider
 * hidden. The subtotal image toggles the sheet. Back presses and the collapse listener both go
 * through isCustomBackEnabled, which restores the title and the info menu item. The info item
 * opens a dialog that sends the receipt through the view model. LiveData observers then show a
 * success toast with the address or an error toast. View lookups go through a per-view cache that
 * onDestroyView clears.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mivitra.lib.ui.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

public final class ReceiptDetailsFragment extends AppFragment<ReceiptDetailViewModel> {
   /**
    * Injected booking; when null, onViewCreated closes the activity and binds nothing.
    */
   @Inject
   public RideBooking receipt;
   /**
    * Assigned in onViewCreated before any callback that reads it can run.
    */
   private BottomSheetBehavior<?> sheetBehavior;
   /**
    * Set in onCreateOptionsMenu and shown or hidden as the breakdown sheet opens and closes.
    */
   private MenuItem infoMenuItem;
   /**
    * Maps boxed view ids to views found under the fragment's root view, filled lazily by
    * findViewById.
    */
   private HashMap viewCache;
   private final int layoutResId;

   /**
    * Fixes the layout resource that getLayoutId returns to the base fragment.
    */
   @Inject
   public ReceiptDetailsFragment() {
      this.layoutResId = 2131493115;
   }

   @Override
   public int getLayoutId() {
      return this.layoutResId;
   }

   @Override
   @SuppressLint({"SetJavaScriptEnabled"})
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.setHasOptionsMenu(true);
      // Without a booking there is nothing to show, so the hosting activity is finished and no
      // views, sheet or observers are set up.
      if (this.receipt == null) {
         FragmentActivity activity = this.getActivity();
         if (activity != null) {
            activity.finish();
         }

      } else {
         // Binding runs first; the sheet behavior is looked up only after the main card is filled.
         this.bindReceipt();
         // The expanded and collapsed states drive the toggle, the collapse listener and
         // isCustomBackEnabled.
         this.sheetBehavior = BottomSheetBehavior.from(this.findViewById(R.id.cdlTotalFee));
         ImageView imvSubTotal = (ImageView) this.findViewById(R.id.imvSubTotal);

         // Toggles the fare breakdown sheet and switches the title to the subtotal
         final class SubTotalClick extends Lambda implements Function1 {
            /**
             * Function1 entry point: casts the clicked view and returns Unit.
             */
            @Override
            public Object invoke(Object o) {
               invoke((View) o);
               return Unit.INSTANCE;
            }

            public final void invoke(View it) {
               BottomSheetBehavior<?> behavior = ReceiptDetailsFragment.this.sheetBehavior;
               // Only an expanded sheet collapses. Any other state, such as collapsed, expands it.
               behavior.setState(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
               // Switches the screen title, shows the progress indicator and hides the info item
               // while the breakdown is in view.
               ReceiptDetailsFragment.this.setTitle(ReceiptDetailsFragment.this.getString(2131690406));
               ReceiptDetailsFragment.this.setProgressVisible(true);
               ReceiptDetailsFragment.this.infoMenuItem.setVisible(false);
            }

            SubTotalClick() {
               super(1);
            }
         }
         DialogUtilsKt.setOnClickListenerDebounced(imvSubTotal, new SubTotalClick());

         // Restores the details title and menu once the sheet is collapsed
         final class SheetStateListener extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
               invoke(((Number) o).intValue());
               return Unit.INSTANCE;
            }

            /**
             * Receives the new sheet state as an int.
             */
            public final void invoke(int state) {
               if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                  try {
                     // Called only for its side effects of restoring the title, progress and info
                     // item; the returned flag is ignored. The sheet is already collapsed here, so
                     // the setState inside is skipped and the listener does not fire again. Any
                     // throwable is swallowed.
                     ReceiptDetailsFragment.this.isCustomBackEnabled();
                  } catch (Throwable ignored) {
                  }
               }
            }

            SheetStateListener() {
               super(1);
            }
         }
         DialogUtilsKt.addStateChangeCallback(this.sheetBehavior, new SheetStateListener());
         // Fills the sheet's rows and wires the additional-services icon; both rely on the booking
         // checked above.
         this.bindFareBreakdown();
         ReceiptDetailViewModel viewModel = this.getViewModel();
         if (viewModel != null) {
            LiveData2<String> emailLiveData = viewModel.getEmailLiveData();
            if (emailLiveData != null) {
               // Each emitted email address produces a confirmation toast, observed with this
               // fragment's view lifecycle as the lifecycle owner.
               emailLiveData.observe(this.getViewLifecycleOwner(), new Observer() {
                  @Override
                  public void onChanged(Object email) {
                     ReceiptDetailsFragment.this.showEmailSentToast((String) email);
                  }
               });
            }
         }

         // The error observer shows a fixed toast whatever value the LiveData emits.
         ReceiptDetailViewModel errorViewModel = this.getViewModel();
         if (errorViewModel != null) {
            LiveData2<Object> errorLiveData = errorViewModel.getErrorLiveData();
            if (errorLiveData != null) {
               errorLiveData.observe(this.getViewLifecycleOwner(), new Observer<Object>() {
                  @Override
                  public final void onChanged(Object it) {
                     ReceiptDetailsFragment.this.showErrorToast();
                  }
               });
            }
         }

      }
   }

   /**
    * Fills the main receipt card. Each optional fee row is either filled with the amount formatted
    * in the booking's currency or has its value, title and divider set to GONE. The booking is
    * assumed non-null, which onViewCreated ensures before calling.
    */
   private final void bindReceipt() {
      RideBooking booking = this.receipt;
      String currencyISO = booking.getCurrencyISO();
      List extraDestinations = booking.getExtraDestination();
      // A minimum-fare flag of 1 shows the minimum label; any other value hides it.
      if (booking.isMinimum() == 1) {
         DialogUtilsKt.makeVisible(this.findViewById(R.id.tvMinimum));
      } else {
         DialogUtilsKt.makeGone(this.findViewById(R.id.tvMinimum));
      }

      CharSequence destination = booking.getDestination();
      // The destination row is shown only for a non-null, non-empty destination; otherwise it
      // keeps its layout visibility.
      if (destination != null && destination.length() != 0) {
         DialogUtilsKt.makeVisible(this.findViewById(R.id.tvDestination));
         TextView tvDestination = (TextView) this.findViewById(R.id.tvDestination);
         tvDestination.setText(booking.getDestination());
      }

      // Only the first extra destination's address is shown, even when the list holds several.
      if (extraDestinations != null && !extraDestinations.isEmpty()) {
         DialogUtilsKt.makeVisible(this.findViewById(R.id.tvExtraDestination));
         TextView tvExtraDestination = (TextView) this.findViewById(R.id.tvExtraDestination);
         tvExtraDestination.setText(((Destination) extraDestinations.get(0)).getAddress());
      }

      if (booking.getAirportActive()) {
         TextView tvAirportValue = (TextView) this.findViewById(R.id.tvAirportValue);
         tvAirportValue.setText(NumberFormatter.instance.formatCurrency(currencyISO, booking.getAirportSurcharge()));
      } else {
         DialogUtilsKt.makeGone(this.findViewById(R.id.tvAirportValue));
         DialogUtilsKt.makeGone(this.findViewById(R.id.tvTitleAirport));
         DialogUtilsKt.makeGone(this.findViewById(R.id.viewAirport));
      }

      if (booking.getMeetDriverActive()) {
         TextView tvMeetDriverValue = (TextView) this.findViewById(R.id.tvMeetDriverValue);
         tvMeetDriverValue.setText(NumberFormatter.instance.formatCurrency(currencyISO, booking.getMeetDriverFee()));
      } else {
         DialogUtilsKt.makeGone(this.findViewById(R.id.tvMeetDriverValue));
         DialogUtilsKt.makeGone(this.findViewById(R.id.tvTitleMeetDriver));
         DialogUtilsKt.makeGone(this.findViewById(R.id.viewMeetDriver));
      }

      if (booking.getTollFeeActive()) {
         TextView tvTollFeeValue = (TextView) this.findViewById(R.id.tvTollFeeValue);
         tvTollFeeValue.setText(NumberFormatter.instance.formatCurrency(currencyISO, booking.getTollFee()));
         // When StringsKt.equals matches the car type service against "superHelper", the toll row gets a
         // different title string. The amount is unchanged.
         if (StringsKt.equals(booking.getCarTypeService(), "superHelper", false)) {
            TextView tvTitleTollFee = (TextView) this.findViewById(R.id.tvTitleTollFee);
            tvTitleTollFee.setText(this.getString(2131690384));
         }
      } else {
         DialogUtilsKt.makeGone(this.findViewById(R.id.tvTollFeeValue));
         DialogUtilsKt.makeGone(this.findViewById(R.id.tvTitleTollFee));
         DialogUtilsKt.makeGone(this.findViewById(R.id.viewTollFee));
      }

      if (booking.getTechFeeActive()) {
         TextView tvTechFeeValue = (TextView) this.findViewById(R.id.tvTechFeeValue);
         tvTechFeeValue.setText(NumberFormatter.instance.formatCurrency(currencyISO, booking.getTechFee()));
      } else {
         DialogUtilsKt.makeGone(this.findViewById(R.id.tvTechFeeValue));
         DialogUtilsKt.makeGone(this.findViewById(R.id.tvTitleTechFee));
         DialogUtilsKt.makeGone(this.findViewById(R.id.viewTechFee));
      }

      // The booking-fee row is hidden only when the fee is inactive and the booking came from
      // neither "Partner" nor "mDispatcher", compared ignoring case. For example, an inactive fee
      // with bookFrom "partner" still shows the row. The amount shown is the partner commission.
      if (!booking.isBookingFeeActive() && !StringsKt.equals("Partner", booking.getBookFrom(), true) && !StringsKt.equals("mDispatcher", booking.getBookFrom(), true)) {
         DialogUtilsKt.makeGone(this.findViewById(R.id.tvBookingFeeValue));
         DialogUtilsKt.makeGone(this.findViewById(R.id.tvTitleBookingFee));
         DialogUtilsKt.makeGone(this.findViewById(R.id.viewBookingFee));
      } else {
         TextView tvBookingFeeValue = (TextView) this.findViewById(R.id.tvBookingFeeValue);
         tvBookingFeeValue.setText(NumberFormatter.instance.formatCurrency(currencyISO, booking.getPartnerCommission()));
      }

      if (booking.getTaxActive()) {
         TextView tvTaxValue = (TextView) this.findViewById(R.id.tvTaxValue);
         tvTaxValue.setText(NumberFormatter.instance.formatCurrency(currencyISO, booking.getTax()));
      } else {
         DialogUtilsKt.makeGone(this.findViewById(R.id.tvTaxValue));
         DialogUtilsKt.makeGone(this.findViewById(R.id.tvTitleTax));
         DialogUtilsKt.makeGone(this.findViewById(R.id.viewTax));
      }

      if (booking.getTipActive()) {
         TextView tvTipValue = (TextView) this.findViewById(R.id.tvTipValue);
         tvTipValue.setText(NumberFormatter.instance.formatCurrency(currencyISO, booking.getTip()));
      } else {
         DialogUtilsKt.makeGone(this.findViewById(R.id.tvTipValue));
         DialogUtilsKt.makeGone(this.findViewById(R.id.tvTitleTip));
         DialogUtilsKt.makeGone(this.findViewById(R.id.viewTip));
      }

      // Boolean.TRUE.equals treats a null ride-sharing flag as false. Ride sharing wins over
      // pricing type 1, and when neither holds, the book-mode icon keeps its layout visibility.
      if (Boolean.TRUE.equals(booking.getDispatchRideSharing())) {
         DialogUtilsKt.makeVisible(this.findViewById(R.id.imvBookMode));
         ImageView imvBookMode = (ImageView) this.findViewById(R.id.imvBookMode);
         Context context = this.getContext();
         // Without a context the drawable is null, which clears the image.
         imvBookMode.setImageDrawable(context != null ? DialogUtilsKt.getDrawable(context, 2131231475) : null);
      } else if (booking.getPricingType() == 1) {
         DialogUtilsKt.makeVisible(this.findViewById(R.id.imvBookMode));
         ImageView imvBookMode = (ImageView) this.findViewById(R.id.imvBookMode);
         Context context = this.getContext();
         imvBookMode.setImageDrawable(context != null ? DialogUtilsKt.getDrawable(context, 2131231184) : null);
      }

      TextView tvSubTotalValue = (TextView) this.findViewById(R.id.tvSubTotalValue);
      tvSubTotalValue.setText(NumberFormatter.instance.formatCurrency(currencyISO, booking.getSubTotal()));
      TextView tvPromoValue = (TextView) this.findViewById(R.id.tvPromoValue);
      tvPromoValue.setText(NumberFormatter.instance.formatCurrency(currencyISO, booking.getPromoAmount()));
      TextView tvBookTime = (TextView) this.findViewById(R.id.tvBookTime);
      DateUtils dateUtils = DateUtils.INSTANCE;
      String completedTime = booking.getCompletedTime();
      String timeZoneDestination = booking.getTimeZoneDestination();
      // Formats the completion time in the destination's time zone; the view model's connectivity
      // state is passed along.
      tvBookTime.setText(dateUtils.formatMonthDayYearTimeWithZone(completedTime, timeZoneDestination, this.getViewModel().isConnected()));
      TextView tvStatus = (TextView) this.findViewById(R.id.tvStatus);
      // The status label is chosen from the transaction status together with who cancelled.
      tvStatus.setText(RideBooking.Companion.getPaymentLabelRes(booking.getTransactionStatus(), booking.getCanceller()));
      TextView tvBookID = (TextView) this.findViewById(R.id.tvBookID);
      String format = "#" + booking.getBookId();
      Object[] formatArgs = new Object[0];
      // The pattern gets no arguments, so a book id of 123 gives "#123".
      String bookIdText = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
      tvBookID.setText(bookIdText);
      TextView tvTotal = (TextView) this.findViewById(R.id.tvTotal);
      tvTotal.setText(NumberFormatter.instance.formatCurrency(currencyISO, booking.getTotal()));
      TextView tvPickup = (TextView) this.findViewById(R.id.tvPickup);
      tvPickup.setText(booking.getPickup());
      String customerName = booking.getCustomerName();
      // When StringsKt.isBlank reports the name as absent, a fallback string is shown and the VIP marker is
      // skipped.
      if (!StringsKt.isBlank((CharSequence) customerName)) {
         TextView tvName = (TextView) this.findViewById(R.id.tvName);
         tvName.setText(booking.getCustomerName());
         if (booking.isVipPassenger()) {
            TextView tvVipName = (TextView) this.findViewById(R.id.tvName);
            Context context = this.getContext();
            // Adds the VIP drawable at the end of the name text, with no drawables on the other
            // sides.
            tvVipName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, context != null ? DialogUtilsKt.getDrawable(context, 2131231276) : null, null);
         }
      } else {
         TextView tvName = (TextView) this.findViewById(R.id.tvName);
         tvName.setText(this.getString(2131690230));
      }

      String passengerAvatar = booking.getPassengerAvatar();
      // Loads an avatar only for a non-empty path that is not the default avatar path. Every other
      // case just hides the progress bar.
      if (passengerAvatar != null && passengerAvatar.length() != 0 && !"images/avatar/avatarDefault.png".equals(passengerAvatar)) {
         StringBuilder builder = new StringBuilder();
         // The full URL is the view model's image base URL followed by the relative avatar path.
         String url = builder.append(this.getViewModel().getImageBaseUrl()).append(passengerAvatar).toString();
         Glide.with(this.getContext()).load(url).asBitmap().listener(new RequestListener<String, Bitmap>() {
            @Override
            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
               ProgressBar pgAvatarDriver = (ProgressBar) ReceiptDetailsFragment.this.findViewById(R.id.pgAvatarDriver);
               pgAvatarDriver.setVisibility(View.GONE);
               // Returning false from either callback lets Glide go on with its normal handling of
               // the target; the listener only hides the spinner, on failure as well as on
               // success.
               return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
               ProgressBar pgAvatarDriver = (ProgressBar) ReceiptDetailsFragment.this.findViewById(R.id.pgAvatarDriver);
               pgAvatarDriver.setVisibility(View.GONE);
               return false;
            }
         }).into((CircleImageView) this.findViewById(R.id.imvDriverAvatar));
      } else {
         ProgressBar pgAvatarDriver = (ProgressBar) this.findViewById(R.id.pgAvatarDriver);
         pgAvatarDriver.setVisibility(View.GONE);
      }

   }

   /**
    * Fills the bottom-sheet fare breakdown and wires the additional-services icon. Inactive rows
    * are hidden in the same way as in bindReceipt, and nothing happens when the booking is null.
    */
   private final void bindFareBreakdown() {
      RideBooking booking = this.receipt;
      if (booking != null) {
         String currencyISO = booking.getCurrencyISO();
         TextView tvBasicFareValue = (TextView) this.findViewById(R.id.tvBasicFareValue);
         tvBasicFareValue.setText(NumberFormatter.instance.formatCurrency(currencyISO, booking.getFare()));
         TextView tvSubTotalValueSub = (TextView) this.findViewById(R.id.tvSubTotalValueSub);
         tvSubTotalValueSub.setText(NumberFormatter.instance.formatCurrency(currencyISO, booking.getSubTotal()));
         if (booking.getServiceActive()) {
            TextView tvAdditionalServicesValue = (TextView) this.findViewById(R.id.tvAdditionalServicesValue);
            tvAdditionalServicesValue.setText(NumberFormatter.instance.formatCurrency(currencyISO, booking.getServiceFee()));
         } else {
            this.findViewById(R.id.tvAdditionalServicesValue).setVisibility(View.GONE);
            this.findViewById(R.id.tvTitleAdditionalServices).setVisibility(View.GONE);
            this.findViewById(R.id.viewAdditional).setVisibility(View.GONE);
            // With no additional services, the icon that opens their list is hidden along with the
            // row.
            this.findViewById(R.id.imvAdditionalServices).setVisibility(View.GONE);
         }

         if (booking.getHeavyTrafficActive()) {
            TextView tvHeavyTrafficValue = (TextView) this.findViewById(R.id.tvHeavyTrafficValue);
            tvHeavyTrafficValue.setText(NumberFormatter.instance.formatCurrency(currencyISO, booking.getHeavyTraffic()));
         } else {
            this.findViewById(R.id.tvHeavyTrafficValue).setVisibility(View.GONE);
            this.findViewById(R.id.tvTitleHeavyTraffic).setVisibility(View.GONE);
            this.findViewById(R.id.viewHeavyTraffic).setVisibility(View.GONE);
         }

         if (booking.getOtherFeeActive()) {
            TextView tvOtherFeeValue = (TextView) this.findViewById(R.id.tvOtherFeeValue);
            tvOtherFeeValue.setText(NumberFormatter.instance.formatCurrency(currencyISO, booking.getOtherFees()));
         } else {
            this.findViewById(R.id.tvOtherFeeValue).setVisibility(View.GONE);
            this.findViewById(R.id.tvTitleOtherFee).setVisibility(View.GONE);
            this.findViewById(R.id.viewOther).setVisibility(View.GONE);
         }

         // Assumes the other-fees details are non-null; an empty string hides the detail text and
         // its divider.
         if (booking.getOtherFeesDetails().length() > 0) {
            DialogUtilsKt.makeVisible(this.findViewById(R.id.tvOtherFeesDetail));
            DialogUtilsKt.makeVisible(this.findViewById(R.id.viewOtherDetail));
            TextView tvOtherFeesDetail = (TextView) this.findViewById(R.id.tvOtherFeesDetail);
            tvOtherFeesDetail.setText(booking.getOtherFeesDetails());
         } else {
            DialogUtilsKt.makeGone(this.findViewById(R.id.tvOtherFeesDetail));
            DialogUtilsKt.makeGone(this.findViewById(R.id.viewOtherDetail));
         }

         // The surcharge row shows when rush hour is active or the surcharge parameter is
         // positive. In both cases the amount shown is the rush-hour value.
         if (!booking.getRushHourActive() && !(booking.getSurchargeParameter() > 0)) {
            this.findViewById(R.id.tvSurchargeValue).setVisibility(View.GONE);
            this.findViewById(R.id.tvTitleSurcharge).setVisibility(View.GONE);
            this.findViewById(R.id.viewSurcharge).setVisibility(View.GONE);
         } else {
            TextView tvSurchargeValue = (TextView) this.findViewById(R.id.tvSurchargeValue);
            tvSurchargeValue.setText(NumberFormatter.instance.formatCurrency(currencyISO, booking.getRushHour()));
         }

         if (booking.isMinimum() == 1) {
            this.findViewById(R.id.tvMinimumSub).setVisibility(View.VISIBLE);
         } else {
            this.findViewById(R.id.tvMinimumSub).setVisibility(View.GONE);
         }

         ImageView imvAdditionalServices = (ImageView) this.findViewById(R.id.imvAdditionalServices);

         // Opens the additional services list when the booking has any
         final class AdditionalServicesClick extends Lambda implements Function1 {
            final RideBooking booking;

            @Override
            public Object invoke(Object o) {
               invoke((View) o);
               return Unit.INSTANCE;
            }

            public final void invoke(View it) {
               List<AdditionalService> additionalServices = this.booking.getAdditionalServices();
               // A null or empty services list makes the click do nothing.
               if (additionalServices != null && !additionalServices.isEmpty()) {
                  ReceiptDetailsFragment.this.showAdditionalServicesDialog();
               }
            }

            AdditionalServicesClick(RideBooking booking) {
               super(1);
               this.booking = booking;
            }
         }
         DialogUtilsKt.setOnClickListenerDebounced(imvAdditionalServices, new AdditionalServicesClick(booking));
      }

   }

   @SuppressLint({"InflateParams"})
   private final void showAdditionalServicesDialog() {
      RideBooking booking = this.receipt;
      if (booking != null) {
         FragmentActivity activity = this.getActivity();
         if (activity != null) {
            AlertDialog.Builder builder = DialogUtilsKt.createBuilder(activity);
            // Inflated with no parent because the dialog, not a view group, becomes its container.
            View view = this.getLayoutInflater().inflate(2131492906, null);
            ListView lvAdditionalService = (ListView) view.findViewById(2131296815);
            Button btnBack = (Button) view.findViewById(2131296369);
            Context context = this.getContext();
            String currencyISO = booking.getCurrencyISO();
            AdditionalServicesCompletedAdapter adapter = new AdditionalServicesCompletedAdapter(context, currencyISO);
            List<AdditionalService> additionalServices = booking.getAdditionalServices();
            // The adapter is filled from the booking's list and formats amounts in the booking's
            // currency.
            adapter.addAll(additionalServices);
            lvAdditionalService.setAdapter(adapter);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            // An outside touch does not close the dialog; only the back button, through
            // DismissAdditionalClick, dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            DialogUtilsKt.setOnClickListenerDebounced(btnBack, new DismissAdditionalClick(dialog));
            dialog.show();
         }
      }
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      inflater.inflate(2131558407, menu);
      // Kept so the sheet callbacks and isCustomBackEnabled can hide and show the info item.
      this.infoMenuItem = menu.findItem(2131296308);
      super.onCreateOptionsMenu(menu, inflater);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The info item opens the send-receipt dialog. Every other item, such as navigation up,
      // finishes the activity.
      switch(item.getItemId()) {
      case 2131296308:
         this.showSendReceiptDialog();
         break;
      default:
         FragmentActivity activity = this.getActivity();
         if (activity != null) {
            activity.finish();
         }
      }

      // Always reports the item as handled, so no other handler sees any menu selection.
      return true;
   }

   @SuppressLint({"InflateParams"})
   private final void showSendReceiptDialog() {
      FragmentActivity activity = this.getActivity();
      AlertDialog dialog = null;
      AlertDialog.Builder builder;
      if (activity != null) {
         builder = DialogUtilsKt.createBuilder(activity);
      } else {
         builder = null;
      }

      View view = this.getLayoutInflater().inflate(2131493160, null, false);
      EditText edtEmail = (EditText) view.findViewById(2131296590);
      Button btnSend = (Button) view.findViewById(2131296395);
      Button btnCancel = (Button) view.findViewById(2131296372);
      ImageView imvClean = (ImageView) view.findViewById(2131296702);
      if (builder != null) {
         builder.setView(view);
      }

      if (builder != null) {
         dialog = builder.create();
      }

      if (dialog != null) {
         // Touches outside the dialog are ignored, so it closes only through send or cancel.
         dialog.setCanceledOnTouchOutside(false);
      }

      // Sends the receipt to the entered address and closes the dialog
      final class SendReceiptClick extends Lambda implements Function1 {
         final EditText edtEmail;
         final AlertDialog dialog;

         @Override
         public Object invoke(Object o) {
            invoke((View) o);
            return Unit.INSTANCE;
         }

         public final void invoke(View it) {
            String receiptMail = this.edtEmail.getText().toString().trim();
            ReceiptDetailViewModel viewModel = ReceiptDetailsFragment.this.getViewModel();
            String bookId = ReceiptDetailsFragment.this.receipt.getBookId();
            // The view model sends the mail; its email and error LiveData, observed in
            // onViewCreated, drive the result toasts.
            viewModel.sendMailReceipt(receiptMail, bookId);
            // The dialog is dismissed right after the request is handed to the view model, without
            // waiting for the result.
            if (this.dialog != null) {
               this.dialog.dismiss();
            }
         }

         SendReceiptClick(EditText edtEmail, AlertDialog dialog) {
            super(1);
            this.edtEmail = edtEmail;
            this.dialog = dialog;
         }
      }
      DialogUtilsKt.setOnClickListenerDebounced(btnSend, new SendReceiptClick(edtEmail, dialog));
      DialogUtilsKt.setOnClickListenerDebounced(btnCancel, new DismissDialogClick(dialog));
      DialogUtilsKt.setOnClickListenerDebounced(imvClean, new ClearEmailClick(edtEmail, btnSend));
      // The send button's enabled state follows validation on every text change. The clear icon
      // also disables it directly.
      DialogUtilsKt.addTextChangedCallback((android.widget.TextView) edtEmail, new EmailInputWatcher(btnSend));
      if (dialog != null) {
         dialog.show();
      }

   }

   private final void showEmailSentToast(String email) {
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         // The message is built from a string resource with the sent address as its format
         // argument.
         String message = this.getString(2131690369, email);
         DialogUtilsKt.showPersistentToastText(activity, message, false);
      }

   }

   private final void showErrorToast() {
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         DialogUtilsKt.showToastRes(activity, 2131690368, false);
      }

   }

   /**
    * Collapses the breakdown sheet if it is expanded, then restores the details title, hides the
    * progress indicator and shows the info item. It returns true only when the sheet was expanded
    * and has just been collapsed. This lets a back press close the sheet instead of the screen.
    */
   @Override
   public boolean isCustomBackEnabled() {
      boolean wasExpanded = this.sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
      if (wasExpanded) {
         this.sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
      }

      this.setTitle(this.getString(2131689782));
      this.setProgressVisible(false);
      this.infoMenuItem.setVisible(true);
      return wasExpanded;
   }

   @Override
   public View findViewById(int id) {
      // The cache is created lazily on first lookup, and again after clearViewCache if needed.
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View) this.viewCache.get(id);
      // A missing entry, including an id stored earlier as null, is looked up again under the
      // current root view.
      if (cached == null) {
         View root = this.getView();
         if (root == null) {
            // Before the view exists or after it is destroyed there is no root, so callers get
            // null and nothing is cached.
            return null;
         }

         cached = root.findViewById(id);
         this.viewCache.put(id, cached);
      }

      return cached;
   }

   @Override
   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   /**
    * The cache is cleared after the view is destroyed so a later view does not get stale views
    * from the old hierarchy.
    */
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }
}
