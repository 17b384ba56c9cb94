/*
 * Builds a non-cancelable AlertDialog for one flight: airline and flight number, departure and
 * arrival terminal-gate pairs, scheduled and estimated times, and a status and summary taken from
 * the flight's history. The constructor inflates the layout and fills the views from FlightInfo.
 * It uses the Booking's departure and arrival seconds when the flight lacks those times, and
 * leaves some views with their layout text when data is missing. show() stores the created dialog
 * in a field, and the close button's listener reads that field when clicked. A click that comes
 * before show() therefore does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

/**
 * View & logic of flight details dialog window.
 */
public final class FlightDetailsDialog extends AlertDialog.Builder
{

	/**
	 * Null until show() runs, so the close listener can cancel only a dialog that has been shown.
	 */
	private AlertDialog dialog;

	public FlightDetailsDialog( Context context, FlightInfo model, boolean use24HourFormat, Booking book )
	{
		// The second argument is the theme resource id passed to AlertDialog.Builder.
		super( context, 2131755021 );

		// The cast requires an Activity context; any other Context throws ClassCastException here.
		Activity activity = (Activity) context;
		// Inflated with a null parent and without attaching, because setView below hands the view
		// to the builder.
		View dialogView = activity.getLayoutInflater().inflate( 2131492980, null, false );
		TextView tvAirName = dialogView.findViewById( R.id.tv_air_name );
		TextView tvToFrom = dialogView.findViewById( R.id.tv_to_from );
		TextView tvStatus = dialogView.findViewById( R.id.tv_status );
		TextView tvScheduleDeparture = dialogView.findViewById( R.id.tv_schedule_departure );
		TextView tvScheduleArrival = dialogView.findViewById( R.id.tv_schedule_arrival );
		TextView tvEstimatedDeparture = dialogView.findViewById( R.id.tv_estimated_departure );
		TextView tvEstimatedArrival = dialogView.findViewById( R.id.tv_estimated_arrival );
		TextView tvGateDeparture = dialogView.findViewById( R.id.tv_gate_departure );
		TextView tvGateArrival = dialogView.findViewById( R.id.tv_gate_arrival );
		TextView btnNo = dialogView.findViewById( R.id.btnNo );

		tvAirName.setText( book.getAirlineAndFlight() );
		// Null or empty terminal and gate values show as "--", e.g. terminal "B" with no gate
		// gives "B - --".
		String orgTerminal = TextUtils.isEmpty( model.getTerminal_orig() ) ? "--" : model.getTerminal_orig();
		String orgGate = TextUtils.isEmpty( model.getGate_orig() ) ? "--" : model.getGate_orig();
		tvGateDeparture.setText( String.format( "%s - %s", orgTerminal, orgGate ) );

		String desTerminal = TextUtils.isEmpty( model.getTerminal_dest() ) ? "--" : model.getTerminal_dest();
		String desGate = TextUtils.isEmpty( model.getGate_dest() ) ? "--" : model.getGate_dest();
		tvGateArrival.setText( String.format( "%s - %s", desTerminal, desGate ) );

		// Both patterns put the date on one line and the time on the next; the 12-hour pattern
		// adds an AM/PM marker.
		SimpleDateFormat simpleDateFormat;
		if( use24HourFormat )
			simpleDateFormat = new SimpleDateFormat( "MMM dd, yyyy\nHH:mm", Locale.getDefault() );
		else
			simpleDateFormat = new SimpleDateFormat( "MMM dd, yyyy\nh:mm aa", Locale.getDefault() );
		// A null or non-positive filed departure counts as missing. The value is in seconds and is
		// multiplied by 1000 for Date's milliseconds, e.g. 90 becomes 90000.
		if( ( model.getFiled_departuretime() != null ? model.getFiled_departuretime() : 0 ) > 0 )
		{

			tvScheduleDeparture.setText( simpleDateFormat.format( new Date( ( model.getFiled_departuretime() * 1000 )
																			)
																) );
		} else
		{
			//use filed time from booking
			assert book.getDepartureTime() != null;
			// Falls back to the booking's departure seconds; the assert above is checked only when
			// Java assertions are enabled.
			tvScheduleDeparture.setText( simpleDateFormat.format( new Date( ( book.getDepartureTime() * 1000 ) ) ) );
		}
		// Estimated departure is filled only from the actual departure time; without one, the view
		// keeps its layout text.
		if( ( model.getActualdeparturetime() != null ? model.getActualdeparturetime() : 0 ) > 0 )
		{
			tvEstimatedDeparture.setText( simpleDateFormat.format( new Date( ( model.getActualdeparturetime() * 1000 )
																			)
																) );
		}
		// Arrival prefers the flight's estimate and otherwise uses the booking's arrival seconds.
		if( ( model.getEstimatedarrivaltime() != null ? model.getEstimatedarrivaltime() : 0 ) > 0 )
		{
			tvEstimatedArrival.setText( simpleDateFormat.format( new Date( ( model.getEstimatedarrivaltime()
																				* 1000
																		) )
																) );
		} else
		{
			assert book.getArrivalTime() != null;
			tvEstimatedArrival.setText( simpleDateFormat.format( new Date( ( book.getArrivalTime() * 1000 ) ) ) );
		}

		ArrayList<FlightInfo.FlightEvent> _histories = model.getHistories();
		// Summary, status and scheduled arrival come only from history; with a null or empty list,
		// these views keep their layout text.
		if( _histories != null && _histories.size() > 0 )
		{
			// Only the last element of the list is used.
			FlightInfo.FlightEvent _history = _histories.get( _histories.size() - 1 );
			String summary;
			// An empty description becomes null, which TextView shows as empty text.
			if( TextUtils.isEmpty( _history.getLong_desc() ) )
			{
				summary = null;
			} else
			{
				summary = _history.getLong_desc();
			}
			tvToFrom.setText( summary );
			String status = _history.getEventcode();

			// A missing event code shows "N/A"; otherwise Kotlin's capitalize upper-cases the
			// first letter, e.g. "landed" becomes "Landed".
			tvStatus.setText( TextUtils.isEmpty( status ) ? "N/A" : StringsKt.capitalize( status ) );
			FlightInfo.FlightTimes flight = _history.getFlight();
			// A null flight and a null filed arrival both yield 0, which skips the scheduled
			// arrival below.
			long filedArrTime = flight != null ? ( flight.getFiled_arrivaltime() != null ? flight
					.getFiled_arrivaltime() : 0 ) : 0;
			if( filedArrTime > 0 )
			{
				tvScheduleArrival.setText( simpleDateFormat.format( new Date( ( filedArrTime * 1000 ) ) ) );
			}
		}
		setView( dialogView );
		// Back presses can't cancel the dialog, so the close button is the way out.
		setCancelable( false );
		// The listener reads the dialog field when clicked rather than now, because the field is
		// still null at this point.
		DialogUtilsKt.setOnClickListenerDebounced( btnNo, new CancelClickListener() );
	}

	@Override
	public AlertDialog show()
	{
		// Keeps the created dialog so CancelClickListener can cancel it later.
		dialog = super.show();
		assert dialog != null;
		if( dialog.getWindow() != null )
		{
			// let the dialog window take focus and show the soft keyboard
			dialog.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM );
		}

		return dialog;
	}

	/**
	 * Implements Function1 through a bridge invoke(Object), which casts its argument to View and
	 * returns Unit.INSTANCE.
	 */
	private class CancelClickListener extends Lambda implements Function1
	{
		@Override
		public Object invoke( Object view )
		{
			invoke( (View) view );
			return Unit.INSTANCE;
		}

		public final void invoke( View view )
		{
			// This is null until show() has run.
			AlertDialog dialog = FlightDetailsDialog.this.dialog;
			if( dialog != null )
			{
				// cancel() runs any cancel listener and then dismisses the dialog.
				dialog.cancel();
			}
		}

		CancelClickListener()
		{
			// Arity 1, for the single View argument.
			super( 1 );
		}
	}
}
