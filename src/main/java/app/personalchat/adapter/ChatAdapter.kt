/*
 * Binds a list of personal messages to a RecyclerView with three row layouts: messages sent by
 * mySenderId, the first of a run from another sender, and follow-ups from that same sender at the
 * same day distance. getItemViewType picks the layout, and onBindViewHolder recomputes that type
 * to cast the holder and fill the row. Every row shows a days-ago label, shows a footer only on
 * the last item, and shows text, emoticon or photo container according to chatType. Rows from the
 * other sender also show battery state. Click handlers are attached per row through
 * ScaleEffectGroup.
 */
package app.personalchat.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.PersonalMessage
import app.emoticon.EmoticonResources
import com.wellabex.abouttodie.R
import app.scaleeffect.ScaleEffectGroup
import java.util.concurrent.TimeUnit

class ChatAdapter(var allChats:List<PersonalMessage>,
                  var mySenderId:String,
                  @JvmField
                  var clickListener:(PersonalMessage, Boolean) -> Unit):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Alias for allChats; the setter only swaps the list and sends no change notification itself.
     */
    var chats: List<PersonalMessage>
        get() = allChats
        set(value) { allChats = value }

    /**
     * Returns 0 for own messages, 2 when the previous message has the same sender and the same
     * whole-day distance from now, and 1 otherwise. For example, two messages from the other
     * person sent yesterday both give 1 day, so the second is type 2. Position 0 from them is
     * always type 1. Because the own-sender test runs first, own messages never become type 2.
     * timestamp must hold a Long, or the cast throws.
     */
    override fun getItemViewType(position: Int): Int {
        return if(allChats[position].senderId == mySenderId) {
            0
        }else if (position > 0 && allChats[position].senderId == allChats[position - 1].senderId &&
            (TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()) - TimeUnit.MILLISECONDS.toDays(allChats[position].timestamp as Long)).toInt() ==
                    (TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()) - TimeUnit.MILLISECONDS.toDays(allChats[position-1].timestamp as Long)).toInt()
        ) {
            2
        } else{
            1
        }
    }

    /**
     * Holders cache no views: onBindViewHolder looks each view up by id on every bind. outer
     * exposes the enclosing adapter as a Java field.
     */
    inner class MineViewHolder(itemView:View):RecyclerView.ViewHolder(itemView)
        { @JvmField val outer = this@ChatAdapter }
    inner class PeopleViewHolder(itemView:View):RecyclerView.ViewHolder(itemView)
        { @JvmField val outer = this@ChatAdapter }
    inner class SecondaryViewHolder(itemView: View):RecyclerView.ViewHolder(itemView)
        { @JvmField val outer = this@ChatAdapter }

    override fun getItemCount(): Int {
        return allChats.size
    }

    /**
     * The position serves as the id, so an item's id changes when rows before it are added or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * viewType values match those from getItemViewType; any other value throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType) {
            0 -> {
                val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.chat_row_mine,parent,false)
                return MineViewHolder(layoutView)
            }
            1 -> {
                val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.chat_row_personalchat_people,parent,false)
                return PeopleViewHolder(layoutView)
            }
            2 -> {
                val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.chat_row_personalchat_people_secondary,parent,false)
                return SecondaryViewHolder(layoutView)
            }
            else -> {
                throw IllegalArgumentException("Invalid View")
            }
        }

    }

    /**
     * Calls getItemViewType again and casts the holder to the matching class; the cast succeeds
     * when that type equals the one this holder was created for.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)) {
            0 -> {
                val view = holder as MineViewHolder
                val chat = allChats[position]
                val msgText = view.itemView.findViewById<TextView>(R.id.messageText)
                val emoticonImg = view.itemView.findViewById<ImageView>(R.id.emojiImage)
                val time = view.itemView.findViewById<TextView>(R.id.timestamp)
                val footer = view.itemView.findViewById<FrameLayout>(R.id.footerFrame)
                val headMargin = view.itemView.findViewById<FrameLayout>(R.id.headMargin)
                val photoContainer = view.itemView.findViewById<LinearLayout>(R.id.photoContainer)
                // The photo container is hidden first and shown again only for IMAGE messages,
                // because a recycled row may still carry the previous item's visibility.
                photoContainer.visibility = GONE
                // The text and photo share one press-to-scale group, which sends click and long
                // click to the message listeners for this row.
                ScaleEffectGroup(msgText,photoContainer).setPressedScale(0.9f).setDuration(100)
                    .setOnClickListener(MessageClickListener(view,chat)).setOnLongClickListener(MessageLongClickListener(view,chat))

                // Position 0 keeps the head margin. Otherwise the margin is hidden when the
                // message before it (nextSender) has the same sender, so a run of own messages
                // shows the margin only above its first message.
                headMargin.visibility = VISIBLE
                if(position > 0) {
                    val nextSender = allChats[position - 1].senderId
                    if (nextSender == chat.senderId) {
                        headMargin.visibility = GONE
                    } else {
                        headMargin.visibility = VISIBLE
                    }
                    if (position == 0 || nextSender != chat.senderId) {
                        headMargin.visibility = VISIBLE
                    } else {
                        headMargin.visibility = GONE
                    }
                }

                // Only the last row shows the footer; with 5 messages, only position 4 has it.
                if(position == allChats.size - 1) {
                    footer.visibility = VISIBLE
                } else {
                    footer.visibility = GONE
                }

                // Days ago compares whole UTC days since the epoch, not elapsed 24-hour spans: a
                // message sent at 23:50 UTC and read at 00:10 UTC shows "1d ago".
                val daysAgo = (TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()) - TimeUnit.MILLISECONDS.toDays(chat.timestamp as Long)).toInt()
                time.text = if (daysAgo != 0) "${daysAgo}d ago" else "Today"

                // chatType strings pick which of the three content views is visible; unknown types
                // fall back to plain text.
                when(chat.chatType) {
                    "TEXT" -> {
                        msgText.visibility = VISIBLE
                        emoticonImg.visibility = GONE
                        photoContainer.visibility = GONE
                        msgText.text = chat.message
                    }
                    "EMOTICON" -> {
                        msgText.visibility = GONE
                        emoticonImg.visibility = VISIBLE
                        photoContainer.visibility = GONE
                        // The !! throws if getEmoticonDrawable gives null for this emoticon value.
                        emoticonImg.setImageResource(EmoticonResources.getEmoticonDrawable(chat.emoticon)!!)
                    }
                    "IMAGE" -> {
                        msgText.visibility = GONE
                        emoticonImg.visibility = GONE
                        // IMAGE rows only reveal the container; no image is loaded into it here.
                        photoContainer.visibility = VISIBLE
                    }
                    else -> {
                        msgText.visibility = VISIBLE
                        emoticonImg.visibility = GONE
                        photoContainer.visibility = GONE
                        msgText.text = chat.message
                    }
                }

            }

            // Rows that start a run from another sender, with battery state.
            1 -> {
                val view = holder as PeopleViewHolder
                val chat = allChats[position]
                val messageBodyFrame = view.itemView.findViewById<LinearLayout>(R.id.messageBodyFrame)
                val msgText = view.itemView.findViewById<TextView>(R.id.messageText)
                val emotijiImg = view.itemView.findViewById<ImageView>(R.id.emojiImage)
                val time = view.itemView.findViewById<TextView>(R.id.timestamp)
                val batteryIconImg = view.itemView.findViewById<ImageView>(R.id.batteryIcon)
                val batteryLevelText = view.itemView.findViewById<TextView>(R.id.batteryLevelText)
                val footer = view.itemView.findViewById<FrameLayout>(R.id.footerFrame)
                val photoContainer = view.itemView.findViewById<LinearLayout>(R.id.photoContainer)
                photoContainer.visibility = GONE
                // These rows use the chat item listeners rather than the message listeners used
                // for own rows.
                ScaleEffectGroup(msgText,photoContainer).setPressedScale(0.9f).setDuration(100)
                    .setOnClickListener(ChatItemClickListener(view,chat))
                    .setOnLongClickListener(ChatItemLongClickListener(view,chat))
                if(position == allChats.size - 1) {
                    footer.visibility = VISIBLE
                } else {
                    footer.visibility = GONE
                }

                // The level is shown as a number followed by a spaced percent sign, e.g. "40 %".
                batteryLevelText.text = "${chat.batteryLevel} %"
                val daysAgo = (TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()) - TimeUnit.MILLISECONDS.toDays(chat.timestamp as Long)).toInt()
                time.text = if (daysAgo != 0) "${daysAgo}d ago" else "Today"

                // isCharging!! throws when the message has no charging state; while charging, the
                // charge icon and green text show whatever the level.
                if(chat.isCharging!!) {
                    batteryIconImg.setImageResource(R.drawable.v_bat_charge)
                    batteryLevelText.setTextColor(Color.parseColor("#47c166"))
                } else {
                    batteryLevelText.setTextColor(Color.parseColor("#d94848"))
                    // The level is a percentage: up to 25, 50 and 75 pick graded icons, and
                    // anything above 75 shows the full icon. A null level throws.
                    val resId = when(chat.batteryLevel!!.toInt()) {
                        in 0..25 -> R.drawable.v_bat_one
                        in 26..50 -> R.drawable.v_bat_two
                        in 51..75 -> R.drawable.v_bat_three
                        else -> R.drawable.v_bat_full
                    }
                    batteryIconImg.setImageResource(resId)
                }


                // Same chatType mapping as the own-message row, with the cases in a different
                // order.
                when(chat.chatType) {
                    "TEXT" -> {
                        msgText.visibility = VISIBLE
                        emotijiImg.visibility = GONE
                        photoContainer.visibility = GONE
                        msgText.text = chat.message
                    }
                    "IMAGE" -> {
                        msgText.visibility = GONE
                        emotijiImg.visibility = GONE
                        photoContainer.visibility = VISIBLE
                    }
                    "EMOTICON" -> {
                        msgText.visibility = GONE
                        emotijiImg.visibility = VISIBLE
                        photoContainer.visibility = GONE
                        emotijiImg.setImageResource(EmoticonResources.getEmoticonDrawable(chat.emoticon)!!)
                    }
                    else -> {
                        msgText.visibility = VISIBLE
                        emotijiImg.visibility = GONE
                        photoContainer.visibility = GONE
                        msgText.text = chat.message
                    }
                }

            }

            // Follow-up rows show no battery state and attach only a click listener, with no long
            // click.
            2 -> {
                val view = holder as SecondaryViewHolder
                val chat = allChats[position]
                val messageBodyFrame = view.itemView.findViewById<LinearLayout>(R.id.messageBodyFrame)
                val msgText = view.itemView.findViewById<TextView>(R.id.messageText)
                val emotijiImg = view.itemView.findViewById<ImageView>(R.id.emojiImage)
                val time = view.itemView.findViewById<TextView>(R.id.timestamp)
                val footer = view.itemView.findViewById<FrameLayout>(R.id.footerFrame)
                val photoContainer = view.itemView.findViewById<LinearLayout>(R.id.photoContainer)
                photoContainer.visibility = GONE
                ScaleEffectGroup(msgText,photoContainer).setPressedScale(0.9f).setDuration(100)
                    .setOnClickListener(SecondaryChatItemClickListener(view,chat))
                if(position == allChats.size - 1) {
                    footer.visibility = VISIBLE
                } else {
                    footer.visibility = GONE
                }
                // Same whole-UTC-day count as the other row types, so a follow-up row and the row
                // before it show the same label.
                val daysAgo = (TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()) - TimeUnit.MILLISECONDS.toDays(chat.timestamp as Long)).toInt()
                time.text = if (daysAgo != 0) "${daysAgo}d ago" else "Today"

                when(chat.chatType) {
                    "TEXT" -> {
                        msgText.visibility = VISIBLE
                        emotijiImg.visibility = GONE
                        photoContainer.visibility = GONE
                        msgText.text = chat.message
                    }
                    "IMAGE" -> {
                        msgText.visibility = GONE
                        emotijiImg.visibility = GONE
                        photoContainer.visibility = VISIBLE
                    }
                    "EMOTICON" -> {
                        msgText.visibility = GONE
                        emotijiImg.visibility = VISIBLE
                        photoContainer.visibility = GONE
                        // As in the other rows, a null drawable for this emoticon makes the !!
                        // throw.
                        emotijiImg.setImageResource(EmoticonResources.getEmoticonDrawable(chat.emoticon)!!)
                    }
                    else -> {
                        msgText.visibility = VISIBLE
                        emotijiImg.visibility = GONE
                        photoContainer.visibility = GONE
                        msgText.text = chat.message
                    }
                }
            }

        }
    }
}
