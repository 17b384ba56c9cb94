/*
 * Binds a list of transaction history entries into RecyclerView rows, one inflated
 * item_trasaction_history layout per entry. The entry's numeric type chooses each row's status
 * label and reason text. The showDetails flag controls how the date is formatted, and the amount
 * is formatted as currency and coloured by its sign. The adapter keeps a reference to the items
 * list, so the owner can change that list and call notifyDataSetChanged to refresh the rows.
 */
package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_trasaction_history.view.*

class TransactionAdapter(private val items : List<TransactionHistory>, private val showDetails : Boolean ) : RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder>() {

    // Types 0, 3, 4 and 5 share the balance label. Any other type maps to 0, which bind turns into
    // an empty status.
    private fun getStatusResId(type: Int) : Int = when(type){
        0,3,4,5 -> R.string.balance
        1 -> R.string.withdraw
        2 -> R.string.cash_out_failed
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder  = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_trasaction_history, parent, false)
            .let { TransactionViewHolder(it) }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int)  = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    inner class TransactionViewHolder(view: View) : RecyclerView.ViewHolder(view){
        fun bind(item: TransactionHistory){
            item.dateAndTime?.also {
                itemView.tvDate.text = DateUtils.INSTANCE.formatDateOrTimeString(it, showDetails)
            }

            itemView.tvStatus.text = getStatusResId(item.type).takeIf { it != 0 }?.let { itemView.context.getString(it) } ?: ""
            // For type 0, a reason of 12345678 shows the account_ends text followed by *5678. A
            // reason of four characters or fewer is appended whole, with no asterisk.
            itemView.tvReason.text = when(item.type){
                0 -> {
                    // Long references are masked down to their last four characters
                    item.reason.takeIf { !it.isNullOrEmpty() && it.length > 4 }
                            ?.let { "${itemView.context.getString(R.string.account_ends)} *${it.substring(it.length - 4, it.length)}" }
                            ?: "${itemView.context.getString(R.string.account_ends)}${item.reason.orEmpty()}"
                }
                1 -> item.reason
                2 -> "#${item.reason.orEmpty()}"
                3 -> itemView.context.getString(R.string.subscription_payment_by_reason, item.reason.orEmpty())
                4 -> itemView.context.getString(R.string.pay_earning_payment_processing)
                5 -> itemView.context.getString(R.string.balance_power_by_reason, item.reason.orEmpty())

                else -> ""
            }

            itemView.tvAmount.text = NumberFormatter.instance.formatCurrency(item.currency, item.amount)
            // Zero counts as non-negative and gets the first colour; only amounts below zero get
            // the second.
            itemView.tvAmount.setTextColor(Color.parseColor(if(item.amount >= 0) "#59A902" else "#F9645B" ))
        }
    }
}
