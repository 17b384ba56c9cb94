/*
 * Shows chat messages as sent or received bubbles. Each bubble has a delivery status and one of an
 * image, a playable audio clip or text, chosen by what checkPhotoUrl returns for the message body.
 * getView binds rows through a ViewHolder kept in the view tag, and each play button hands off to
 * togglePlayback, which drives one MediaPlayer per message id held in medias. playingId and
 * durationUpdater are shared by all rows: togglePlayback sets them and calls notifyDataSetChanged
 * so getView redraws every play icon from them. Call release when the chat view goes away, to stop
 * the updater and free the players.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import java.util.Date
import java.util.HashMap

class MessagesAdapter(
    private val mContext: Context,
    val fragment: ChatFragment,
    private val presenter: MessagesViewModel,
    val imageClick: (Message) -> Unit,
) : ArrayAdapter<Message>(mContext, 0) {

    /**
     * Created once from the adapter's context and reused for every image row.
     */
    private val requestManager: RequestManager

    init {
        this.requestManager = Glide.with(mContext)
    }

    /**
     * One player per message id, created lazily in getView and kept until release; a null id is a
     * valid key, so all messages without an id share one player.
     */
    private val medias = HashMap<String?, MediaPlayer>()
    private var playingId: String? = null
    private var durationUpdater: DurationUpdater? = null


    override fun getItemId(position: Int): Long {
        // Falls back to the row position when the item or its id is null.
        return getItem(position)?.id?.hashCode()?.toLong() ?: position.toLong()
    }

    override fun getViewTypeCount(): Int {
        // Must match the two type constants, which must stay in 0 until this count.
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        // A null item counts as sent, so it gets the sent layout's type.
        return getItem(position)?.run {
            if (isSender) TYPE_SEND else TYPE_RECV
        } ?: TYPE_SEND
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val chat = getItem(position)!!
        var holder: ViewHolder
        // 开始优化
        val view: View
        // A recycled view always comes from the same view type, so the layout chosen by isSender
        // here stays right on reuse.
        if (convertView == null) {
            view = if (chat.isSender) {
                LayoutInflater.from(mContext).inflate(R.layout.item_conversation_send, parent, false)
            } else {
                LayoutInflater.from(mContext).inflate(R.layout.item_conversation, parent, false)
            }
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        //end 结束优化

        holder.statusIcon?.setOnClickListener(null)
        // Clears what a recycled row kept from a failed message it showed before, so a stale retry
        // cannot fire for the wrong message.
        holder.statusIcon?.tag = null
        when (chat.status) {
            1 -> {
                //发送成功状态
                val date = Date(chat.time!!.toLong())
                val withTimeAtStartOfDay = DateUtils.INSTANCE.formatDateOrTime(date, presenter.isReady)
                holder.statusIcon?.setImageResource(R.drawable.bubble_status_sent)
                holder.timeText?.run {
                    setTextColor(Color.parseColor("#9B9B9B"))
                    text = withTimeAtStartOfDay
                }
                holder.dateText?.text = withTimeAtStartOfDay
            }

            2 -> {
                //发送中状态
                holder.statusIcon?.setImageResource(R.drawable.bubble_status_sending)
                holder.timeText?.run {
                    setText(R.string.time_sending)
                    setTextColor(Color.parseColor("#9B9B9B"))
                }
            }

            else -> {
                //发送失败状态
                holder.statusIcon?.setImageResource(R.drawable.bubble_status_fail)
                holder.timeText?.run {
                    setText(R.string.time_fail)
                    setTextColor(Color.parseColor("#de6c59"))
                }
                holder.statusIcon?.let { icon ->
                    icon.tag = chat
                    icon.makeVisible()
                    icon.setOnClickListener {//重新开启发送任务
                        // Reads the message from the icon's tag rather than the captured chat, so
                        // the retry always uses the message last bound to this row.
                        fragment.saveMessage(icon.tag as Message)
                        icon.setImageResource(R.drawable.bubble_status_sending)
                        holder.timeText?.run {
                            setText(R.string.time_sending)
                            setTextColor(Color.parseColor("#9B9B9B"))
                        }
                    }
                }
            }
        }
        // A null body becomes empty text before checkPhotoUrl classifies it.
        val text = chat.message ?: ""
        // 先隐藏所有view
        holder.messageImage?.setOnClickListenerDebounced {
            imageClick(chat)
        }
        holder.messageImage?.makeGone()
        holder.messageText?.makeGone()
        holder.playerContainer?.makeGone()
        // Only the playing row keeps its duration text, which the updater is rewriting. A missing
        // player still shows the playing icon; a paused one shows the pause icon.
        if (playingId == chat.id) {
            val player = medias[playingId!!]
            if (player == null || player.isPlaying) {
                holder.playButton?.setImageResource(R.drawable.bubble_play_playing)
            } else {
                holder.playButton?.setImageResource(R.drawable.bubble_play_pause)
            }
        } else {
            // Every other row is reset to a zero clock, so a recycled row never shows another
            // clip's time.
            holder.durationText?.text = DateUtils.INSTANCE.formatElapsedClock(0)
            holder.playButton?.setImageResource(R.drawable.bubble_play_pause)
        }
        // 显示发送的消息
        when (text.checkPhotoUrl()) {
            0 -> {
                holder.messageImage?.run {
                    makeVisible()
                    requestManager
                        .load(text)
                        .asBitmap()
                        .into(this)
                }
            }

            1 -> {
                if (medias[chat.id] == null) {
                    medias[chat.id] = MediaPlayer()
                }
                //无需隐藏的view
                holder.playerContainer?.run {
                    holder.playButton?.makeVisible()
                    makeVisible()
                    // 播放
                    holder.playButton?.setOnClickListenerDebounced {
                        // Stops any other message's player first, so only one clip sounds at a
                        // time.
                        playingId?.let {
                            if (it != chat.id) {
                                medias[it]?.stop()
                            }
                        }
                        // The entry was created when this row was bound to the audio message.
                        val mediaPlayer: MediaPlayer = medias[chat.id]!!
                        togglePlayback(mediaPlayer, text, chat.id, holder.playButton!!, holder.durationText!!)
                    }
                }
            }

            else -> {
                holder.messageText?.run {
                    makeVisible()
                    this.text = chat.message
                }
            }
        }
        return view
    }

    /**
     * 点击声音播放
     *
     * @param mediaPlayer
     * @param media
     */
    private fun togglePlayback(
        mediaPlayer: MediaPlayer,
        media: String,
        id: String?,
        playBtn: ImageView,
        durationView: TextView,
    ) {
        // A clip that is not playing either starts fresh or resumes. When id equals playingId it
        // was paused, so the source and updater are reused.
        if (!mediaPlayer.isPlaying) {
            // 开始
            try {
                // 切换播放
                if (playingId != id) {
                    mediaPlayer.reset()
                    mediaPlayer.setDataSource(media)
                    // prepare blocks the calling thread until the source is ready; the duration
                    // read just after depends on it.
                    mediaPlayer.prepare()
                    mediaPlayer.setOnCompletionListener {
                        playBtn.setImageResource(R.drawable.bubble_play_pause)
                        durationView.text = DateUtils.INSTANCE.formatElapsedClock(0)
                    }
                    durationView.text = DateUtils.INSTANCE.formatElapsedClock(mediaPlayer.duration.toLong())
                    durationUpdater = DurationUpdater(mediaPlayer, durationView)
                }
                //播放中的消息进行变化
                durationView.postDelayed(durationUpdater, 500)
                playBtn.setImageResource(R.drawable.bubble_play_playing)
                mediaPlayer.start()
            } catch (e: Throwable) {
                // On any failure the player is reset and playingId cleared, so the next tap
                // prepares the source again.
                e.printStackTrace()
                mediaPlayer.reset()
                playBtn.setImageResource(R.drawable.bubble_play_pause)
                playingId = null
                notifyDataSetChanged()
                return
            }
        } else {
            // Pausing cancels the pending update; playingId stays set, so the next tap resumes
            // without preparing again.
            durationUpdater?.let { durationView.removeCallbacks(it) }
            mediaPlayer.pause()
            playBtn.setImageResource(R.drawable.bubble_play_pause)
        }
        // Skipped when playback throws. notifyDataSetChanged redraws every row's play icon from
        // playingId.
        playingId = id
        notifyDataSetChanged()
    }

    /** Stops the duration updates and releases every message's player, once the chat's view goes. */
    fun release() {
        // Uses the updater's own TextView, since the row that posted it may no longer be bound.
        durationUpdater?.let { it.tvDuration.removeCallbacks(it) }
        medias.values.forEach { it.release() }
        medias.clear()
    }

    //播放中每500毫秒更新剩余时长
    private class DurationUpdater(
        private val media: MediaPlayer,
        val tvDuration: TextView,
    ) : Runnable {
        /**
         * Shows remaining time, not elapsed. For example, with a 12000 ms clip at position 4500,
         * formatElapsedClock gets 7500. Rescheduling stops once the player is no longer playing.
         */
        override fun run() {
            if (!media.isPlaying) {
                tvDuration.removeCallbacks(this)
            } else {
                tvDuration.text = DateUtils.INSTANCE.formatElapsedClock(media.getDuration().toLong() - media.getCurrentPosition())
                tvDuration.postDelayed(this, 500)
            }
        }
    }

    /**
     * Every view is nullable because findViewById gives null when the inflated layout lacks that
     * id, so each use goes through a safe call.
     */
    inner class ViewHolder(row: View) {
        val statusIcon: ImageView?

        val messageImage: ImageView?

        val messageText: TextView?
        val timeText: TextView?
        val dateText: TextView?

        val playerContainer: View?
        val playButton: ImageView?
        val durationText: TextView?

        init {
            messageText = row.findViewById(R.id.messageText)
            statusIcon = row.findViewById(R.id.statusIcon)
            messageImage = row.findViewById(R.id.messageImage)
            timeText = row.findViewById(R.id.timeText)

            dateText = row.findViewById(R.id.dateText)

            playerContainer = row.findViewById(R.id.play_container)
            playButton = row.findViewById(R.id.bubble_play_btn)
            durationText = row.findViewById(R.id.bubble_duration)
        }
    }

    companion object {
        /**
         * Returned by getItemViewType; the values must stay distinct and below getViewTypeCount.
         */
        private const val TYPE_SEND = 0
        private const val TYPE_RECV = 1
    }
}
