/*
 * Shows Booking and Trip objects in one RecyclerView with sticky date headers, using a single row
 * layout for both kinds of item. Each item's pickup or start time decides its header: the
 * formatted day string is hashed into a header id, so items on the same day share an id. Row
 * binding reads the current activeIndex to pick the highlight and asks DriverViewModel for a
 * trip's bookings, the minimum price, fleet and check-in state. Swipe and tap actions call the two
 * callbacks with the item and a flag that is true for trips. An RxJava timer rebinds every row
 * once a minute so relative times stay current; startRefreshTimer and cancelRefreshTimer start and
 * stop it.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.row_item_booking.view.*
import kotlinx.android.synthetic.main.row_item_header.view.*
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Adapter listing bookings and trips with date section headers
 */


class BookingListAdapter(
  private val presenter: DriverViewModel,
  private val onItemClick: (item: Pair<Any, Boolean>) -> Unit,
  private val onDeleteClick: (item: Pair<Any, Boolean>) -> Unit
) : ItemListAdapter<RecyclerView.ViewHolder>(), StickyHeaderAdapter<RecyclerView.ViewHolder> {

  /**
   * Subscription of the one-minute refresh timer; stays null until startRefreshTimer first
   * subscribes.
   */
  private var disposable: Disposable? = null
  /**
   * Adapter position of the highlighted row, or -1 for none; it is only read during binding.
   */
  private var activeIndex = -1

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return createItemViewHolder(parent, viewType)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast cannot fail, because onCreateViewHolder returns an ItemViewHolder for every
    // viewType.
    bindItemViewHolder(holder as ItemViewHolder, position)
  }

  override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    return createDateHeaderViewHolder(parent)
  }

  override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is DateHeaderViewHolder) {
      // The header shows the day of the item at this position, which is the same day that produced
      // its header id.
      holder.bindDate(items[position])
    }
  }

  override fun getHeaderId(position: Int): Long {
    // Position -1 gets header id -1 without touching the item list.
    if (position == -1) {
      return -1
    }

    val model = getItem(position)
    // A missing time falls back to the current moment's Date.toString() text, so that item is
    // grouped under whatever day DateUtils makes of it.
    val pickUpTime = when (model) {
      is Booking -> model.pickUpTime ?: DateTime.now(DateTimeZone.UTC).toDate()
        .toString()
      is Trip -> model.startTime ?: DateTime.now(DateTimeZone.UTC)
        .toDate().toString()
      else -> DateTime.now(DateTimeZone.UTC)
        .toDate().toString()
    }

    // Items whose formatted day strings are equal, such as two bookings on the same day, get equal
    // ids and so share one header.
    return DateUtils.INSTANCE.formatMonthDayWeekday(pickUpTime).hashCode().toLong()
  }

  override fun getCount(): Int {
    // Satisfies StickyHeaderAdapter by reporting the RecyclerView item count.
    return itemCount
  }

  fun createDateHeaderViewHolder(parent: ViewGroup): DateHeaderViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.row_item_header, parent, false)
    return DateHeaderViewHolder(view)
  }

  fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    // viewType is ignored: bookings and trips both inflate row_item_booking.
    val view = LayoutInflater.from(parent.context).inflate(R.layout.row_item_booking, parent, false)
    return ItemViewHolder(view)
  }

  fun bindItemViewHolder(holder: ItemViewHolder, position: Int) {
    // An item that is neither Booking nor Trip is not bound, so a recycled view keeps its previous
    // content.
    val model = items[position]
    if (model is Booking) {
      holder.bindBook(model, activeIndex, presenter, onItemClick, onDeleteClick, position)
    } else if (model is Trip) {
      holder.bindTrip(model, activeIndex, presenter, onItemClick, onDeleteClick, position)
    }
  }

  inner class DateHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bindDate(model: Any) {
      val pickUpTime = when (model) {
        is Booking -> model.pickUpTime ?: DateTime.now(DateTimeZone.UTC).toDate()
            .toString()
        is Trip -> model.startTime ?: DateTime.now(DateTimeZone.UTC).toDate()
            .toString()
        else -> DateTime.now(DateTimeZone.UTC).toDate().toString()
      }
      itemView.title_text.text = DateUtils.INSTANCE.formatMonthDayWeekday(pickUpTime)
      val cal = Calendar.getInstance()
      val cal2 = Calendar.getInstance()
      // cal2 holds the item's time, and cal holds now. The day, month and year are compared below.
      cal2.timeInMillis = DateUtils.INSTANCE.parseDate(pickUpTime).time
      // Today's day, month and year are captured before cal is moved forward one day.
      val day1 = cal.get(Calendar.DAY_OF_MONTH)
      val month1 = cal.get(Calendar.MONTH)
      val year1 = cal.get(Calendar.YEAR)

      // Calendar is lenient by default, so the day rolls over; for example 31 January plus one
      // becomes 1 February, and the tomorrow test below therefore reads cal's month and year after
      // the shift.
      cal.set(Calendar.DAY_OF_MONTH, day1 + 1) // +1 day
      val day2 = cal.get(Calendar.DAY_OF_MONTH)

      // Today matches all three saved fields of now against the item's date; tomorrow matches the
      // shifted calendar.
      if (day1 == cal2.get(Calendar.DAY_OF_MONTH) && month1 == cal2.get(Calendar.MONTH) && year1 == cal2.get(Calendar.YEAR)) {
        // today
        itemView.title_text_date.text = itemView.context.getString(R.string.today)
      } else if (day2 == cal2.get(Calendar.DAY_OF_MONTH) && cal.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) && cal.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) {
        // tomorrow
        itemView.title_text_date.text = itemView.context.getString(R.string.tomorrow)
      } else {
        itemView.title_text_date.makeGone()
      }
    }
  }

  /**
   * Not an inner class, so the view model, active index and callbacks are passed in on every bind.
   */
  class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val rootView = view

    @SuppressLint("NewApi")
    fun bindTrip(
      trip: Trip,
      activeIndex: Int,
      presenter: DriverViewModel,
      onItemClick: (item: Pair<Any, Boolean>) -> Unit,
      onDeleteClick: (item: Pair<Any, Boolean>) -> Unit,
      position: Int
    ) {
      // Only the row whose position equals a set activeIndex gets the active background.
      if (activeIndex != -1 && activeIndex == position) {
        itemView.viewTrip.setBackgroundResource(R.drawable.background_active_cell)
      } else {
        itemView.viewTrip.setBackgroundResource(R.drawable.background_cell)
      }
      itemView.tvSeat.makeVisible()
      val tripId = trip.tripId
      // Pickup, fare, seats, route and time are written only when the trip has an id; otherwise
      // the row keeps the views' previous text.
      if (!tripId.isNullOrEmpty()) {
        val listBookings = presenter.getBookingList(tripId)
        itemView.tvPickUp.text = ""
        // change status of trip
        if (trip.bookedSeats!! < trip.requiredSeats!!) {
          itemView.tvTripStatus.makeVisible()
        } else {
          itemView.tvTripStatus.makeGone()
          // get default pickup of trip
          if (!listBookings.isNullOrEmpty()) {
            val pickupAddress = listBookings[0].pickup
            if (pickupAddress != null) {
              itemView.tvPickUp.text = pickupAddress.shortAddress(presenter.getMinPrice())
            } else {
              itemView.tvPickUp.text = ""
            }
          }
        }
        // trip fare
        if (!listBookings.isNullOrEmpty()) {
          // The fare appears only when the trip has bookings; a missing estimate shows as 0.0 in
          // the trip's currency.
          val currencyISO = trip.currencyISO
          val fareAmt = trip.estimate?.fare ?: 0.0
          val fareStr = NumberFormatter.formatCurrency(currencyISO, fareAmt)
          itemView.tvETAFare.text = fareStr
          itemView.tvETAFare.makeVisible()
        }

        // For example, 2 booked of 4 seats shows "2/4".
        itemView.tvSeat.text = String.format("%s/%s", trip.bookedSeats, trip.seats)
        itemView.tvPaxName.text = String.format(
            "%s - %s",
            trip.routeFromZoneName,
            trip.routeToZoneName
        )
        val startTime = trip.startTime
        if (!startTime.isNullOrEmpty()) {
          val parseDate = DateUtils.INSTANCE.parseDate(startTime)
          // Milliseconds until the trip starts; a negative value means the start has passed.
          val diff = parseDate.time - System.currentTimeMillis()
          if (diff > 0) {
            // toMinutes truncates, so a start 59 minutes 59 seconds away shows 59, and 60 minutes
            // or more switches to the clock time.
            val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)
            if (minutes < 60) {
              itemView.tvPickUpTime.text = itemView.context.getString(
                  R.string.dispatch_trip_eta,
                  minutes.toString()
              )
              itemView.tvPickUpTime.setTextColor(
                  ContextCompat.getColor(itemView.context, R.color.mainColor)
              )
            } else {
              itemView.tvPickUpTime.text = DateUtils.INSTANCE.formatTimeOfDayFromString(
                  startTime,
                  presenter.hasBanners()
              )
              itemView.tvPickUpTime.setTextColor(
                  ContextCompat.getColor(itemView.context, R.color.enableText)
              )
            }
          } else if (diff > -5 * 60 * 1000) {
            itemView.tvPickUpTime.text = itemView.context.getString(R.string.booking_status_ontheway)
            itemView.tvPickUpTime.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.onTheWay)
            )
          } else {
            itemView.tvPickUpTime.text = itemView.context.getString(R.string.booking_status_gettingdriver)
            itemView.tvPickUpTime.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.mainColor
                )
            )
          }
        }
      }

      // Swipe setup runs on every bind because the same SwipeLayout is reused across items.
      itemView.swipe.showMode = SwipeLayout.ShowMode.PullOut
      itemView.swipe.addDrag(SwipeLayout.DragEdge.Right, itemView.action)
      (itemView.swipe.tag as? SwipeLayout.SwipeListener)?.let { itemView.swipe.removeSwipeListener(it) }
      // The new listener is stored in the layout's tag through also, so the next bind can remove
      // it and recycled rows do not pile up listeners.
      itemView.swipe.addSwipeListener(object : SwipeLayout.SwipeListener {
        override fun onStartOpen(layout: SwipeLayout?) {

        }

        override fun onOpen(layout: SwipeLayout?) {

        }

        override fun onStartClose(layout: SwipeLayout?) {

        }

        override fun onClose(layout: SwipeLayout?) {

        }

        override fun onUpdate(layout: SwipeLayout?, leftOffset: Int, topOffset: Int) {

        }

        override fun onHandRelease(layout: SwipeLayout?, xvel: Float, yvel: Float) {

        }
      }.also { itemView.swipe.tag = it })

      // The true flag in the Pair marks the item as a trip for the callbacks.
      itemView.action.setOnClickListenerDebounced {
        onDeleteClick.invoke(Pair(trip, true))
      }

      itemView.swipe.surfaceView.setOnClickListenerDebounced {
        onItemClick.invoke(Pair(trip, true))
      }

      // Tapping the root view opens the trip just as tapping the swipe surface does.
      rootView.setOnClickListenerDebounced {
        onItemClick.invoke(Pair(trip, true))
      }
    }

    fun bindBook(
      book: Booking,
      activeIndex: Int,
      presenter: DriverViewModel,
      onItemClick: (item: Pair<Any, Boolean>) -> Unit,
      onDeleteClick: (item: Pair<Any, Boolean>) -> Unit,
      position: Int
    ) {
      // Seat and status views belong to trip rows; they are hidden here because the same holder
      // may last have shown a trip.
      itemView.tvSeat.makeGone()
      itemView.tvTripStatus.makeGone()
      if (activeIndex != -1 && activeIndex == position) {
        itemView.viewTrip.setBackgroundResource(R.drawable.background_active_cell)
      } else {
        itemView.viewTrip.setBackgroundResource(R.drawable.background_cell)
      }
      // Booking rows show a fixed label where trip rows show the route.
      itemView.tvPaxName.text = itemView.context.getString(R.string.bookings_from)

      val pickUpTime = book.pickUpTime
      if (!pickUpTime.isNullOrEmpty()) {
        val parseDate = DateUtils.INSTANCE.parseDate(pickUpTime)
        val diff = parseDate.time - System.currentTimeMillis()
        if (diff > 0) {
          val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)
          if (minutes < 60) {
            itemView.tvPickUpTime.text = itemView.context.getString(
                R.string.dispatch_trip_eta,
                minutes.toString()
            )
            itemView.tvPickUpTime.setTextColor(ContextCompat.getColor(itemView.context, R.color.mainColor))
          } else {
            itemView.tvPickUpTime.text = DateUtils.INSTANCE.formatTimeOfDayFromString(pickUpTime, presenter.hasBanners())
            itemView.tvPickUpTime.setTextColor(ContextCompat.getColor(itemView.context, R.color.enableText))
          }
        } else if (diff > -5 * 60 * 1000) {
          itemView.tvPickUpTime.text = itemView.context.getString(R.string.booking_status_ontheway)
          itemView.tvPickUpTime.setTextColor(ContextCompat.getColor(itemView.context, R.color.onTheWay))
        } else {
          itemView.tvPickUpTime.text = itemView.context.getString(R.string.booking_status_gettingdriver)
          itemView.tvPickUpTime.setTextColor(ContextCompat.getColor(itemView.context, R.color.mainColor))
        }
      }
      // pickupAddress
      val pickupAddress = book.pickup
      if (pickupAddress != null) {
        itemView.tvPickUp.text = pickupAddress.shortAddress(presenter.getMinPrice())
      } else {
        itemView.tvPickUp.text = ""
      }
      // booking fare
      val showETAFare = presenter.hasFleet(book.vehicleType)
      // When the driver is checked in, the total without promotion is shown; otherwise the plain
      // fare is. A null amount becomes 0.0.
      val fare = if (presenter.isCheckedIn()) {
        book.totalWithoutPromo ?: 0.0
      } else {
        book.fare ?: 0.0
      }

      val hasDestination = !book.destination?.addressText().isNullOrEmpty()
      val typeRate = book.typeRate ?: 0
      // A fare of 0.0 with no destination text and a null or zero typeRate counts as having no
      // rate and hides the fare; any one of them being set shows it, provided the fleet check
      // passes.
      val noRate = fare == 0.0 && !hasDestination && typeRate == 0

      if (showETAFare && !noRate) {
        itemView.tvETAFare.text = NumberFormatter.formatCurrency(book.currencyISO, fare)
        itemView.tvETAFare.makeVisible()
      } else {
        itemView.tvETAFare.makeGone()
      }

      itemView.swipe.showMode = SwipeLayout.ShowMode.PullOut
      itemView.swipe.addDrag(SwipeLayout.DragEdge.Right, itemView.action)
      (itemView.swipe.tag as? SwipeLayout.SwipeListener)?.let { itemView.swipe.removeSwipeListener(it) }
      itemView.swipe.addSwipeListener(object : SwipeLayout.SwipeListener {
        override fun onStartOpen(layout: SwipeLayout?) {

        }

        override fun onOpen(layout: SwipeLayout?) {

        }

        override fun onStartClose(layout: SwipeLayout?) {

        }

        override fun onClose(layout: SwipeLayout?) {

        }

        override fun onUpdate(layout: SwipeLayout?, leftOffset: Int, topOffset: Int) {

        }

        override fun onHandRelease(layout: SwipeLayout?, xvel: Float, yvel: Float) {

        }

      }.also { itemView.swipe.tag = it })

      itemView.action.setOnClickListenerDebounced {
        // The false flag marks a booking, as opposed to a trip.
        onDeleteClick.invoke(Pair(book, false))
      }

      // bookings with status 0 or 1 are not opened on click
      itemView.swipe.surfaceView.setOnClickListenerDebounced {
        if (book.status != 0
          && book.status != 1
        ) {
          onItemClick.invoke(Pair(book, false))
        }
      }

      // The same status rule as the swipe surface applies to taps on the root view.
      rootView.setOnClickListenerDebounced {
        if (book.status != 0
          && book.status != 1
        ) {
          onItemClick.invoke(Pair(book, false))
        }
      }
    }
  }

  fun cancelRefreshTimer() {
    // Disposes a live subscription and leaves disposable set, so repeated calls do nothing more.
    if (disposable != null && !disposable!!.isDisposed) {
      disposable!!.dispose()
    }
  }

  fun startRefreshTimer() {
    // Cancelling first keeps at most one timer running however often this is called.
    cancelRefreshTimer()

    // With no items, no timer is started, and any earlier timer has already been cancelled above.
    if(items.isEmpty()) {
      return
    }

    // The first tick comes after one minute and then every minute; ticks are received on the main
    // thread, where notifyDataSetChanged must run.
    disposable = Observable.interval(1, 1, TimeUnit.MINUTES)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer {
          // A full rebind recomputes each row's minutes-to-pickup text and colour from the current
          // clock.
          notifyDataSetChanged()
        }, Consumer<Throwable> {
          // errors are ignored
        })
  }

  /**
   * Only the field changes; the highlight moves at the next bind, such as the next timer tick or a
   * notify call.
   */
  fun setActiveIndex(activeIndex: Int) {
    this.activeIndex = activeIndex
  }
}
