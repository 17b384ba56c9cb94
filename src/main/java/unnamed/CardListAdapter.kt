/*
 * Renders a list of credit cards in a RecyclerView. Each row shows a brand icon, the last four
 * characters of the card mask, the holder name and a tick that is checked for the card whose id
 * matches localCardId. While setSelectedCards has supplied a non-empty list, rows of type 0 swap
 * that tick for a radio button showing whether the card is selected. currentHolder always refers
 * to the most recently bound row, and removeCards uses it to reset the tick mode. removeCards must
 * therefore be called only after at least one row has been bound, or the `!!` throws.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mivitra.lib.ui.TextView
import java.util.ArrayList
import java.util.Locale

/**
 * Adapter for card list recycler view
 */
internal class CardListAdapter(private val cards: MutableList<CreditCard>, private val localCardId: String) : RecyclerView.Adapter<CardListAdapter.CardViewHolder>() {
    /**
     * Starts empty, so rows begin with the local-card tick. setSelectedCards replaces this list
     * reference, so later changes the caller makes to its own list are seen on the next bind.
     */
    private var selectedCards: MutableList<CreditCard> = ArrayList<CreditCard>()
    /**
     * Overwritten on every bind. Only removeCards reads it.
     */
    private var currentHolder: CardViewHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_credit_card, parent, false)
        // Each holder keeps localCardId so bind can decide the tick state without asking the
        // adapter.
        return CardViewHolder(itemView, localCardId)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        currentHolder = holder
        holder.bind(cards[position])
        // Any selected card switches the whole list into selection mode. For example, with one
        // card selected, a type 0 row shows the radio button and a row of any other type keeps the
        // normal tick.
        if (selectedCards.size > 0) {
            if (cards[position].type == 0) {
                showTickSelectable(holder)
                val radioButton: RadioButton = holder.itemView.findViewById(R.id.imvTickDelete)
                // contains relies on CreditCard equality, so the checked state follows equals and
                // not the row position.
                radioButton.isChecked = selectedCards.contains(cards[position])
            } else {
                showTickDeletable(holder)
            }
        } else {
            showTickDeletable(holder)
        }
    }

    private fun showTickSelectable(holder: CardViewHolder) {
        // The two tick views are toggled as a pair, so exactly one of them is visible after either
        // helper runs.
        holder.itemView.findViewById<View>(R.id.imvTick).makeGone()
        holder.itemView.findViewById<View>(R.id.imvTickDelete).makeVisible()
    }

    private fun showTickDeletable(holder: CardViewHolder) {
        holder.itemView.findViewById<View>(R.id.imvTick).makeVisible()
        holder.itemView.findViewById<View>(R.id.imvTickDelete).makeGone()
    }

    override fun getItemCount(): Int = cards.size

    /**
     * Removes every element equal to one in credit from both lists. No notify call is made here,
     * so the rows on screen only change when the caller rebinds them.
     */
    fun removeCards(credit: ArrayList<CreditCard>) {
        selectedCards.removeAll(credit)
        cards.removeAll(credit)
        // Resets the tick mode on the last bound row; the caller then rebinds every row.
        showTickDeletable(currentHolder!!)
    }

    /**
     * notifyDataSetChanged rebinds every row, so each visible row re-evaluates its tick mode
     * against the new list.
     */
    fun setSelectedCards(cardSelected: MutableList<CreditCard>) {
        selectedCards = cardSelected
        notifyDataSetChanged()
    }

    internal class CardViewHolder(itemView: View, private val localCardId: String) : RecyclerView.ViewHolder(itemView) {
        fun bind(card: CreditCard) {
            // Lowercasing with Locale.US keeps matching independent of the device locale. A null
            // cardType throws here, and unknown brands fall back to the Visa icon.
            val resId: Int = when (card.cardType!!.toLowerCase(Locale.US)) {
                "visa" -> R.drawable.ic_card_visa
                "mastercard", "master" -> R.drawable.ic_card_mastercard
                "amex", "americanexpress", "american express" -> R.drawable.ic_card_amex
                "discover" -> R.drawable.ic_card_discover
                "diners club" -> R.drawable.ic_card_diners
                "jcb" -> R.drawable.ic_card_jcb
                "gcash" -> R.drawable.ic_topup_gcash
                "verve" -> R.drawable.ic_card_verve
                "unionpay" -> R.drawable.ic_card_union_pay
                "molpay" -> R.drawable.ic_card_molpay
                else -> R.drawable.ic_card_visa
            }

            val cardTypeDrawable: Drawable? = ContextCompat.getDrawable(itemView.context, resId)
            val cardTypeImageView: ImageView = itemView.findViewById(R.id.imvCardType)
            cardTypeImageView.setImageDrawable(cardTypeDrawable)

            // Rows of type 6 show no mask at all.
            if (6 == card.type) {
                itemView.findViewById<View>(R.id.tvCardMask).makeGone()
            } else {
                //bind card mask
                val cardMask = card.cardMask
                // Expects a mask of at least four characters. For example, "411111******1234"
                // becomes "*1234".
                if (!TextUtils.isEmpty(cardMask)) {
                    itemView.findViewById<TextView>(R.id.tvCardMask).text =
                        String.format(
                            Locale.US,
                            "*%s",
                            cardMask!!.substring(cardMask.length - 4, cardMask.length)
                        )
                } else {
                    itemView.findViewById<View>(R.id.tvCardMask).makeGone()
                }
            }
            //bind card holder name
            val cardHolder = card.cardHolder
            // Only a null holder name falls back to the token string. An empty name is shown as it
            // is.
            val cardHolderStr = if (cardHolder != null) cardHolder else itemView.context.getString(R.string.txt_token)
            itemView.findViewById<TextView>(R.id.tvCardHolder).text = cardHolderStr

            //mark the card matching the local card id
            itemView.findViewById<RadioButton>(R.id.imvTick).isChecked = localCardId.equals(card._id, true)
        }
    }
}
