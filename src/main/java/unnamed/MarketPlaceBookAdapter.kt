/*
 * Feeds Booking items into a RecyclerView with sticky headers, reading every row and header from
 * the inherited items list cast to Booking. getHeaderId gives all new trips one shared id and
 * gives other trips the hash of their formatted pickup date, so trips on the same date get equal
 * ids. Row binding reads presenter state on each bind, so the fare source, fare visibility and
 * time format follow the presenter at that moment. Debounced row taps are passed to onItemClick
 * unless the booking status blocks them.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mivitra.lib.ui.TextView
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class MarketPlaceBookAdapter(
	private val presenter: DriverViewModel,
	private val fragment: MarketTripsFragment,
	private val onItemClick: (Booking) -> Unit
) : ItemListAdapter<RecyclerView.ViewHolder>(), StickyHeaderAdapter<RecyclerView.ViewHolder> {

	override fun getCount(): Int = itemCount

	// New trips share one header; other trips are grouped by their formatted pickup date
	override fun getHeaderId(position: Int): Long {
		return when (position) {
			// NO_POSITION is returned as the id itself, so getItem is never called with that
			// invalid index.
			RecyclerView.NO_POSITION -> RecyclerView.NO_POSITION.toLong()
			else -> {
				return if ((getItem(position) as Booking).isNewTips) {
					"newTrips".hashCode().toLong()
				} else {
					// A missing pickup time falls back to the current UTC moment as a
					// Date.toString() string, the same fallback bindHeader uses, so the id and the
					// header title come from one string.
					DateUtils.INSTANCE.formatMonthDayWeekday((getItem(position) as Booking).pickUpTime
						?: DateTime.now(DateTimeZone.UTC).toDate().toString()).hashCode().toLong()
				}
			}
		}
	}

	/**
	 * Counts the flagged bookings for the new-trips header title; three flagged items give "3".
	 */
	private fun countNewTips() = items.count { (it as Booking).isNewTips }

	override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = HeaderViewHolder(
		LayoutInflater.from(parent.context)
			.inflate(R.layout.item_search_trip_header, parent, false)
	)

	override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as? HeaderViewHolder)?.bindHeader(items[position] as Booking, fragment)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.item_trip, parent, false)
		return MyTripsViewHolder(view)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val tripsHolder = holder as MyTripsViewHolder
		// Every item must be a Booking; any other type throws ClassCastException here.
		val booking = this.items[position] as Booking
		tripsHolder.onBind(booking, presenter, onItemClick)
	}

	class MyTripsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
		fun onBind(book: Booking, presenter: DriverViewModel, onItemClick: (Booking) -> Unit) {
			if (book.isHighLight) {
				// The highlight runs on the main dispatcher, and its callback clears the flag, so
				// a later bind of the same booking does not start it again.
				CoroutineScope(Dispatchers.Main).launch {
					view.highlight {
						book.isHighLight = false
					}
				}
			}

			// A missing or empty pickup time is shown like a time already passed: the "now" text
			// in grey with the yellow marker.
			if (book.pickUpTime.isNullOrEmpty()) {
				itemView.findViewById<TextView>(R.id.tvTime).text =
					itemView.context.getString(R.string.now)
				itemView.findViewById<TextView>(R.id.tvTime).setTextColor(ContextCompat.getColor(
					itemView.context, R.color.cb717376
				))
				itemView.findViewById<ImageView>(R.id.viewNow).background =
					itemView.context.getDrawableCompat(R.drawable.yellow_back)
			} else {
				val startDate = DateUtils.INSTANCE.parseDate(book.pickUpTime!!).time
				val endDate = System.currentTimeMillis()
				val diff = startDate - endDate
				if (diff > 0) {
					itemView.findViewById<ImageView>(R.id.viewNow).background =
						itemView.context.getDrawableCompat(R.drawable.green_circle)
					// toMinutes truncates, so 59 min 59 s ahead gives 59 and the minutes text;
					// from 60 minutes ahead the time of day is shown instead.
					val minute = TimeUnit.MILLISECONDS.toMinutes(diff)
					if (minute < 60) {
						itemView.findViewById<TextView>(R.id.tvTime).text =
							itemView.context.getString(R.string.minutes_more, minute.toString())
						itemView.findViewById<TextView>(R.id.tvTime).setTextColor(
							ContextCompat.getColor(
								itemView.context,
								R.color.color_green
							)
						)
					} else {
						itemView.findViewById<TextView>(R.id.tvTime).text =
							DateUtils.INSTANCE.formatTimeOfDayFromString(book.pickUpTime!!, presenter.hasBanners())
						itemView.findViewById<TextView>(R.id.tvTime).setTextColor(
							ContextCompat.getColor(
								itemView.context,
								R.color.black
							)
						)
					}
				} else {
					itemView.findViewById<TextView>(R.id.tvTime).text =
						itemView.context.getString(R.string.now)
					itemView.findViewById<TextView>(R.id.tvTime).setTextColor(
						ContextCompat.getColor(
							itemView.context, R.color.cb717376
						)
					)
					itemView.findViewById<ImageView>(R.id.viewNow).background =
						itemView.context.getDrawableCompat(R.drawable.yellow_back)
				}
			}

			// The value from getMinPrice is passed to shortAddress for both the pickup and the
			// destination.
			val country = presenter.getMinPrice()
			val pickup = book.pickup
			if (pickup != null) {
				itemView.findViewById<TextView>(R.id.tvPickup).text = pickup.shortAddress(country)
			} else {
				// Recycled holders keep the text of their previous booking, so it must be cleared
				// here.
				itemView.findViewById<TextView>(R.id.tvPickup).text = ""
			}
			val destination = book.destination
			if (destination != null && !destination.address.isNullOrEmpty()) {
				// Made visible again because an earlier bind of this recycled view may have hidden
				// it.
				itemView.findViewById<TextView>(R.id.tvDestination).makeVisible()
				itemView.findViewById<TextView>(R.id.tvDestination).text =
					destination.shortAddress(country)
			} else {
				itemView.findViewById<TextView>(R.id.tvDestination).makeGone()
				itemView.findViewById<TextView>(R.id.tvDestination).text = ""
			}

			val tvTotal = itemView.findViewById<TextView>(R.id.tvTotal)

			val bookingFleetId = book.vehicleType
			val isFilterFleet = presenter.hasFleet(bookingFleetId)
			// Checked-in state picks totalWithoutPromo, otherwise fare; a null value counts as
			// 0.0.
			val totalFare = if (presenter.isCheckedIn()) {
				book.totalWithoutPromo ?: 0.0
			} else {
				book.fare ?: 0.0
			}

			// noFare holds when the fare is zero with no destination, or when the destination text
			// is empty and typeRate is null or 0; e.g. fare 12.5, empty addressText and typeRate 0
			// hide the total.
			var noFare = (totalFare == 0.0 && book.destination == null) ||
				(book.destination?.addressText().isNullOrEmpty() && (book.typeRate ?: 0) == 0)
			// The total shows only when the vehicle type passes presenter.hasFleet and noFare is
			// false.
			if (isFilterFleet && !noFare) {
				tvTotal.text = NumberFormatter.formatCurrency(
					book.currencyISO,
					totalFare
				)
				tvTotal.makeVisible()
			} else {
				tvTotal.makeGone()
			}

			itemView.setOnClickListenerDebounced {
				// Taps on bookings with status 0 or 1 are ignored; every other status reaches
				// onItemClick.
				if (book.status != 0 && book.status != 1) {
					onItemClick.invoke(book)
				}
			}
		}
	}

	/**
	 * Inner so that bindHeader can call the adapter's countNewTips.
	 */
	inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		fun bindHeader(book: Booking, fragment: MarketTripsFragment) {
			val pickUptime = book.pickUpTime ?: DateTime.now(DateTimeZone.UTC).toDate().toString()
			val title = if (book.isNewTips) {
				itemView.context.getString(R.string.new_tips, countNewTips().toString())
			} else {
				DateUtils.INSTANCE.formatMonthDayWeekday(pickUptime)
			}
			itemView.findViewById<android.widget.TextView>(R.id.title_text).text = title

			if (fragment.isCustomDateChecked()) {
				// Today
				val today = Calendar.getInstance()
				val bookCal = Calendar.getInstance()
				bookCal.timeInMillis = DateUtils.INSTANCE.parseDate(pickUptime).time
				val dayOfMonthToday = today.get(Calendar.DAY_OF_MONTH)
				val monthToday = today.get(Calendar.MONTH)
				val yearToday = today.get(Calendar.YEAR)
				// Calendar rolls the day over into the next month or year, e.g. 31 January becomes
				// 1 February, so nextDay and today's MONTH now describe tomorrow.
				today.set(Calendar.DAY_OF_MONTH, dayOfMonthToday + 1)
				val nextDay = today.get(Calendar.DAY_OF_MONTH)
				// Today needs the day of month, month and year to match; tomorrow needs the day of
				// month and the month to match.
				val checkTodayDayOfMonth = (dayOfMonthToday == bookCal.get(Calendar.DAY_OF_MONTH)) &&
					(monthToday == bookCal.get(Calendar.MONTH)) &&
					(yearToday == bookCal.get(Calendar.YEAR))

				if (checkTodayDayOfMonth) {
					itemView.findViewById<android.widget.TextView>(R.id.title_text_date).text =
						itemView.context.getString(R.string.today)
				} else {
					if ((nextDay == bookCal.get(Calendar.DAY_OF_MONTH))
						&& (today.get(Calendar.MONTH) == bookCal.get(Calendar.MONTH))
					) {
						itemView.findViewById<android.widget.TextView>(R.id.title_text_date).text =
							itemView.context.getString(R.string.tomorrow)
					} else {
						itemView.findViewById<android.widget.TextView>(R.id.title_text_date).makeGone()
					}
				}
			} else {
				// Without a custom date, headers show only the title.
				itemView.findViewById<android.widget.TextView>(R.id.title_text_date).makeGone()
			}
		}
	}
}
