/*
 * Shows time slots as fixed-width grid cells, highlights the tapped cell and shows a seat count
 * when one is known. Each bind builds an "hour:minute" string. That string is encoded to look up
 * seatCounts and is also the value passed to listener on a tap. A tap stores selectedPosition and
 * rebinds every cell, so only the tapped one gets the selected drawable. The displayed time comes
 * from selectedDate combined with the slot's hour and minute.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.layout_time_picker.view.*

class ScheduleTimeAdapter(
    private val maxSeats: Double,
    private val seatCounts: HashMap<Any, Any?>?,
    private val schedules: List<ScheduleDay.TimeSlot>,
    private val today: Boolean, private val timeFormat: String?,
    private val selectedDate: Date?, val listener: (String) -> Unit
) : RecyclerView.Adapter<ScheduleTimeAdapter.TimeSlotHolder>() {

    // -1 matches no position, so every cell starts with the default drawable.
    private var selectedPosition = -1

    private val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    // For example, on a 1080-pixel-wide screen this is 308.57, which is cut to 308 below, so about
    // three and a half cells fit across.
    private val columnWidth = screenWidth / 3.5

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeSlotHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_time_picker, parent, false)
        // The cast needs GridLayoutManager layout params; any other layout manager throws a
        // ClassCastException here.
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        layoutParams.width = columnWidth.toInt()
        view.layoutParams = layoutParams
        return TimeSlotHolder(view)
    }

    override fun getItemId(position: Int) = schedules[position].hashCode().toLong()

    override fun getItemCount() = schedules.size

    override fun onBindViewHolder(holder: TimeSlotHolder, position: Int) {
        holder.bind(seatCounts, schedules[position], position)
    }

    // Giving each position its own view type means a holder is only reused for the same position.
    override fun getItemViewType(position: Int) = position

    inner class TimeSlotHolder(view: View) : RecyclerView.ViewHolder(view) {

        @SuppressLint("SetTextI18n")
        fun bind(map: HashMap<Any, Any?>?, item: ScheduleDay.TimeSlot, position: Int) {
            itemView.apply {
                if (position == selectedPosition) {
                    itemView.background = getDrawable(context, R.drawable.selected_time)
                    tvTimeFormat.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                } else {
                    itemView.background = getDrawable(context, R.drawable.default_time)
                    tvTimeFormat.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                }
                // A null minute is formatted as 0.
                val time = "${item.hour}:" + NumberFormatter.formatInteger(item.minute ?: 0)
                if (!map.isNullOrEmpty()) {
                    val key = DateTimeUtils.asBase64(time, true)
                    if (map.containsKey(key)) {
                        // The cast expects a Double; a null or other value type throws.
                        var seat = map[key] as Double
                        // For example, a count of 12.0 with maxSeats 8.0 shows "8".
                        if (seat > maxSeats) seat = maxSeats
                        if (seat != 0.0) {
                            tvSeatNumber.makeVisible()
                            tvSeatNumber.text = seat.toInt().toString()
                        }
                    }
                }
                val calendar = Calendar.getInstance()
                // selectedDate must be non-null, because Calendar cannot take a null time.
                calendar.time = selectedDate
                calendar.set(Calendar.HOUR_OF_DAY, item.hour ?: 0)
                calendar.set(Calendar.MINUTE, item.minute ?: 0)
                val normalizedDate = DateTimeUtils.adjust(DateTimeUtils.normalize(calendar.time), timeFormat)
                val hourMinute = DateUtils.INSTANCE.formatTimeInZone(normalizedDate, today, timeFormat)
                // For today, the whole formatted time goes into tvTime. Otherwise the suffix from
                // toSuffix goes into tvTimeFormat and is removed from the main text.
                if (today) {
                    tvTimeFormat.makeGone()
                    tvTimeFormat.text = ""
                    tvTime.text = hourMinute
                } else {
                    tvTimeFormat.makeVisible()
                    val suffix = DateTimeUtils.toSuffix(hourMinute)
                    tvTimeFormat.text = suffix
                    tvTime.text = hourMinute.replace(suffix, "")
                }
                setOnClickListenerDebounced {
                    // The listener fires only for a valid position, but selectedPosition is
                    // updated either way.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        listener(time)
                    }
                    selectedPosition = adapterPosition
                    // A full refresh is needed so that the previously selected cell is redrawn
                    // with the default drawable.
                    notifyDataSetChanged()
                }
            }
        }
    }
}
