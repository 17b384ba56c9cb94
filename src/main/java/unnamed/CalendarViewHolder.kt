package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holder of one day cell of the calendar strip (com.mivitra.lib.ui.calendar.SingleRowCalendar). */
class CalendarViewHolder(view: View) : RecyclerView.ViewHolder(view)
