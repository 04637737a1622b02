/*
 * Turns a list of chat messages into RecyclerView rows of five kinds: the user's own messages, the
 * first message of another sender's run, later messages in that run, death notices and saved
 * notices. getItemViewType derives the kind from chatType and senderId, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder recomputes the kind, casts the holder and
 * fills its views. Each bind attaches new listener objects that keep the holder and message. They
 * call back through the adapter's clickListener with the message and a flag that is true only for
 * a tap or long press on another sender's icon. Saved rows show a toast instead.
 */
package app.chat.rows;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.florent37.shapeofview.shapes.CircleView;
import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.wellabex.abouttodie.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.chat.model.GlobalChatMessage;
import app.emoticon.EmoticonResources;
import app.scaleeffect.ScaleEffectGroup;
import app.scaleeffect.ScaleTouchEffect;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read directly for every count, kind and bind. A row's kind, top margin and footer depend on
     * its neighbours, so changing one message can also change how the next row or the last row
     * must look.
     */
    public List<GlobalChatMessage> chats;
    /**
     * Messages with this senderId get the own-row kind, unless their chatType is DEAD or
     * USER_SAVED, which are checked first.
     */
    public String mySenderId;
    /**
     * Listeners look this up through the holder's adapter at the moment of the click, so replacing
     * it also changes what already bound rows call.
     */
    public Function2<? super GlobalChatMessage, ? super Boolean, Unit> clickListener;

    /**
     * Kept for the toast that PluggedToastListener shows on saved rows.
     */
    public final Context context;

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it are
     * what the adapter reads.
     */
    public ChatAdapter(Context context, List<GlobalChatMessage> allChats, String mySenderId, Function2<? super GlobalChatMessage, ? super Boolean, Unit> clickListener) {
        super();
        chats = allChats;

        this.mySenderId = mySenderId;
        this.clickListener = clickListener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    /**
     * Row holders keep no view references. onBindViewHolder looks up each child with findViewById
     * on every bind, and the holder class only tells the bind code which layout the row holds.
     */
    public final class UserSavedViewHolder extends RecyclerView.ViewHolder {
        // The adapter owning this row, reached by the row's listeners.
        public final ChatAdapter adapter = ChatAdapter.this;

        public UserSavedViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final class MineViewHolder extends RecyclerView.ViewHolder {
        // The adapter owning this row, reached by the row's listeners.
        public final ChatAdapter adapter = ChatAdapter.this;

        public MineViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final class PrimaryViewHolder extends RecyclerView.ViewHolder {
        // The adapter owning this row, reached by the row's listeners.
        public final ChatAdapter adapter = ChatAdapter.this;

        public PrimaryViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final class SecondaryViewHolder extends RecyclerView.ViewHolder {
        // The adapter owning this row, reached by the row's listeners.
        public final ChatAdapter adapter = ChatAdapter.this;

        public SecondaryViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final class DeadViewHolder extends RecyclerView.ViewHolder {
        // The adapter owning this row, reached by the row's listeners.
        public final ChatAdapter adapter = ChatAdapter.this;

        public DeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Checks run in a fixed order: DEAD gives 3, USER_SAVED gives 4, the own senderId gives 0.
     * Another sender gives 2 when the previous message has the same senderId and is not DEAD, else
     * 1. For messages by B, B, B (DEAD), B the kinds are 1, 2, 3, 1, since a death notice restarts
     * the run. Intrinsics.areEqual is null-safe and treats two nulls as equal.
     */
    @Override
    public int getItemViewType(int position) {
        return Intrinsics.areEqual(chats.get(position).chatType, "DEAD") ? 3 : (Intrinsics.areEqual(chats.get(position).chatType, "USER_SAVED") ? 4 : (Intrinsics.areEqual(chats.get(position).senderId, mySenderId) ? 0 : (position > 0 && Intrinsics.areEqual(chats.get(position).senderId, chats.get(position - 1).senderId) && !Intrinsics.areEqual(chats.get(position - 1).chatType, "DEAD") ? 2 : 1)));
    }

    /**
     * Ids are positions, so inserting or removing an item before another changes that item's id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Kinds 0 to 4 map to one layout each, and any other value throws IllegalArgumentException.
     * Inflating against the parent without attaching gives the row the parent's layout params
     * while leaving RecyclerView to add it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
        case 0:
            return new ChatAdapter.MineViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_mine, parent, false));
        case 1:
            return new ChatAdapter.PrimaryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_people_primary, parent, false));
        case 2:
            return new ChatAdapter.SecondaryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_people_secondary, parent, false));
        case 3:
            return new ChatAdapter.DeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_dead, parent, false));
        case 4:
            return new ChatAdapter.UserSavedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_user_saved, parent, false));
        default:
            throw new IllegalArgumentException("Invalid View");
        }
    }


    /**
     * The kind is recomputed from the current list and the holder is cast to the matching class.
     * The list must therefore give this position the same kind it had when the holder was made, or
     * the cast throws ClassCastException. Visibilities are set both ways because recycled rows
     * keep whatever an earlier message left.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        switch (this.getItemViewType(position)) {
        case 0: {
            ChatAdapter.MineViewHolder mineViewHolder = (ChatAdapter.MineViewHolder)holder;
            GlobalChatMessage chat = this.chats.get(position);
            Intrinsics.checkParameterIsNotNull(chat, "item");
            TextView messageText = (TextView)mineViewHolder.itemView.findViewById(R.id.messageText);
            ImageView emoticon = (ImageView)mineViewHolder.itemView.findViewById(R.id.emojiImage);
            TextView timestamp = (TextView)mineViewHolder.itemView.findViewById(R.id.timestamp);
            FrameLayout footer = (FrameLayout)mineViewHolder.itemView.findViewById(R.id.footerFrame);
            FrameLayout topMargin = (FrameLayout)mineViewHolder.itemView.findViewById(R.id.headMargin);
            // A new touch effect and listeners are attached to the text on each bind, shrinking it
            // to 90% over 100 ms while pressed. A tap and a long press both report the message
            // with the flag false.
            ScaleTouchEffect pushEffect = ScaleTouchEffect.attach(messageText);
            pushEffect.pressedScale = 0.9F;
            pushEffect.animDuration = 100L;
            pushEffect.setOnClickListener(new MineClickListener(mineViewHolder, chat));
            pushEffect.setOnLongClickListener(new MineLongClickListener(mineViewHolder, chat));
            // The top margin shows at position 0 and when the previous message has another
            // senderId. It hides when the previous senderId is the same, so consecutive own
            // messages sit close together.
            topMargin.setVisibility(View.VISIBLE);
            if (position > 0) {
                boolean sameSender = Intrinsics.areEqual(mineViewHolder.adapter.chats.get(position - 1).senderId, chat.senderId);
                Intrinsics.checkExpressionValueIsNotNull(topMargin, "topMargin");
                if (sameSender) {
                    topMargin.setVisibility(View.GONE);
                } else {
                    topMargin.setVisibility(View.VISIBLE);
                }

                if (position == 0 || !sameSender) {
                    topMargin.setVisibility(View.VISIBLE);
                } else {
                    topMargin.setVisibility(View.GONE);
                }
            }

            // Only the last row shows the footer: with 5 messages, only position 4 does.
            int size = mineViewHolder.adapter.chats.size();
            Intrinsics.checkExpressionValueIsNotNull(footer, "footer");
            footer.setVisibility(position == size - 1 ? View.VISIBLE : View.GONE);
            Intrinsics.checkExpressionValueIsNotNull(timestamp, "timestamp");
            // Days are counted as UTC calendar days since the epoch, by truncating both times to
            // whole days and subtracting. A message sent at 23:50 UTC and viewed at 00:10 UTC the
            // next day shows 1d ago, though only 20 minutes passed. A message from the same day
            // shows Today.
            long msMillis = System.currentTimeMillis();
            int daysAgo = (int) (TimeUnit.MILLISECONDS.toDays(msMillis) - TimeUnit.MILLISECONDS.toDays(chat.timestamp));
            String timestampLabel = "Today";
            if (daysAgo != 0) {
                timestampLabel = daysAgo + "d ago";
            }

            timestamp.setText(timestampLabel);
            // Emoticon messages show only the image for chat.emoticon, and checkNotNull throws
            // NullPointerException when EmoticonResources has no drawable for it. Other messages
            // show only the text.
            boolean isEmoticon = Intrinsics.areEqual(chat.chatType, "EMOTICON");
            Intrinsics.checkExpressionValueIsNotNull(messageText, "messageText");
            if (isEmoticon) {
                messageText.setVisibility(View.GONE);
                Intrinsics.checkExpressionValueIsNotNull(emoticon, "emoticon");
                emoticon.setVisibility(View.VISIBLE);
                Integer emoticonDrawable = EmoticonResources.getEmoticonDrawable(chat.emoticon);
                Intrinsics.checkNotNull(emoticonDrawable);
                emoticon.setImageResource(emoticonDrawable);
                return;
            }

            messageText.setVisibility(View.VISIBLE);
            Intrinsics.checkExpressionValueIsNotNull(emoticon, "emoticon");
            emoticon.setVisibility(View.GONE);
            messageText.setText(chat.message);
            return;
        }
        case 1: {
            // First message in another sender's run: adds the name, icon and battery state on top
            // of what a follow-on row shows.
            ChatAdapter.PrimaryViewHolder primaryViewHolder = (ChatAdapter.PrimaryViewHolder)holder;
            GlobalChatMessage chat = this.chats.get(position);
            Intrinsics.checkParameterIsNotNull(chat, "item");
            LinearLayout messageBodyFrame = (LinearLayout)primaryViewHolder.itemView.findViewById(R.id.messageBodyFrame);
            TextView messageText = (TextView)primaryViewHolder.itemView.findViewById(R.id.messageText);
            SimpleDraweeView icon = (SimpleDraweeView)primaryViewHolder.itemView.findViewById(R.id.userIconFresco);
            CircleView iconContainer = (CircleView)primaryViewHolder.itemView.findViewById(R.id.userIconContainer);
            ImageView emoticon = (ImageView)primaryViewHolder.itemView.findViewById(R.id.emojiImage);
            TextView timestamp = (TextView)primaryViewHolder.itemView.findViewById(R.id.timestamp);
            TextView username = (TextView)primaryViewHolder.itemView.findViewById(R.id.usernameText);
            ImageView batteryIcon = (ImageView)primaryViewHolder.itemView.findViewById(R.id.batteryIcon);
            TextView batteryPercentage = (TextView)primaryViewHolder.itemView.findViewById(R.id.batteryLevelText);
            FrameLayout footer = (FrameLayout)primaryViewHolder.itemView.findViewById(R.id.footerFrame);
            // One press effect covers the body, the text and the icon container. The click
            // listeners tell them apart by view id, and only the icon reports the flag true.
            View[] views = {messageBodyFrame, messageText, iconContainer};
            ScaleEffectGroup pushEffectGroup = new ScaleEffectGroup(views);
            pushEffectGroup.setPressedScale(0.9F);
            pushEffectGroup.setDuration(100L);
            pushEffectGroup.setOnClickListener(new PrimaryClickListener(primaryViewHolder, chat));
            pushEffectGroup.setOnLongClickListener(new PrimaryLongClickListener(primaryViewHolder, chat));
            int itemCount = primaryViewHolder.adapter.chats.size();
            Intrinsics.checkExpressionValueIsNotNull(footer, "footer");
            footer.setVisibility(position == itemCount - 1 ? View.VISIBLE : View.GONE);
            Intrinsics.checkExpressionValueIsNotNull(username, "username");
            // String.valueOf shows a null name as the text null.
            username.setText(String.valueOf(chat.senderName));
            Intrinsics.checkExpressionValueIsNotNull(batteryPercentage, "batteryPercentage");
            // batteryLevel is a string shown with a percent sign. When the sender is not charging,
            // it must hold an integer, because the icon choice below parses it.
            batteryPercentage.setText(chat.batteryLevel + " %");
            icon.setImageURI(chat.senderImage);
            Intrinsics.checkExpressionValueIsNotNull(timestamp, "timestamp");
            long msMillis = System.currentTimeMillis();
            int daysAgo = (int) (TimeUnit.MILLISECONDS.toDays(msMillis) - TimeUnit.MILLISECONDS.toDays(chat.timestamp));
            String timestampLabel = "Today";
            if (daysAgo != 0) {
                timestampLabel = daysAgo + "d ago";
            }

            timestamp.setText(timestampLabel);
            // isCharging must be non-null, or checkNotNull throws NullPointerException. Charging
            // shows the charge icon and green text; otherwise the text is red and the icon follows
            // the level.
            Boolean isCharging = chat.isCharging;
            Intrinsics.checkNotNull(isCharging);
            if (isCharging) {
                batteryIcon.setImageResource(R.drawable.v_bat_charge);
                batteryPercentage.setTextColor(Color.parseColor("#47c166"));
            } else {
                batteryPercentage.setTextColor(Color.parseColor("#d94848"));
                String batteryLevel = chat.batteryLevel;
                Intrinsics.checkNotNull(batteryLevel);
                // batteryLevel must parse as an int, or this throws NumberFormatException. The
                // percentage picks a quarter: up to 25, 50 and 75 get their own icons, above 75 full.
                switch (Math.max(1, (Integer.parseInt(batteryLevel) + 24) / 25)) {
                  // Worked values: 0 gives (0+24)/25 = 0, which is raised to 1; 25 gives 1; 26
                  // gives 2; 76 gives 4, the full icon.
                  case 1:
                      batteryIcon.setImageResource(R.drawable.v_bat_one);
                      break;
                  case 2:
                      batteryIcon.setImageResource(R.drawable.v_bat_two);
                      break;
                  case 3:
                      batteryIcon.setImageResource(R.drawable.v_bat_three);
                      break;
                  default:
                      batteryIcon.setImageResource(R.drawable.v_bat_full);
                }
            }

            // Same emoticon-or-text switch as the own row.
            boolean isEmoticon = Intrinsics.areEqual(chat.chatType, "EMOTICON");
            Intrinsics.checkExpressionValueIsNotNull(messageText, "messageText");
            if (isEmoticon) {
                messageText.setVisibility(View.GONE);
                Intrinsics.checkExpressionValueIsNotNull(emoticon, "emoticon");
                emoticon.setVisibility(View.VISIBLE);
                Integer emoticonDrawable = EmoticonResources.getEmoticonDrawable(chat.emoticon);
                Intrinsics.checkNotNull(emoticonDrawable);
                emoticon.setImageResource(emoticonDrawable);
                return;
            }

            messageText.setVisibility(View.VISIBLE);
            Intrinsics.checkExpressionValueIsNotNull(emoticon, "emoticon");
            emoticon.setVisibility(View.GONE);
            messageText.setText(chat.message);
            return;
        }
        // Follow-on message from the same sender: no name, icon or battery, only the body, text
        // and time. Both of its listeners report false.
        case 2: {
            ChatAdapter.SecondaryViewHolder secondaryViewHolder = (ChatAdapter.SecondaryViewHolder)holder;
            GlobalChatMessage chat = this.chats.get(position);
            Intrinsics.checkParameterIsNotNull(chat, "item");
            LinearLayout messageBodyFrame = (LinearLayout)secondaryViewHolder.itemView.findViewById(R.id.messageBodyFrame);
            TextView messageText = (TextView)secondaryViewHolder.itemView.findViewById(R.id.messageText);
            ImageView emoticon = (ImageView)secondaryViewHolder.itemView.findViewById(R.id.emojiImage);
            TextView timestamp = (TextView)secondaryViewHolder.itemView.findViewById(R.id.timestamp);
            FrameLayout footer = (FrameLayout)secondaryViewHolder.itemView.findViewById(R.id.footerFrame);
            View[] views = {messageBodyFrame, messageText};
            ScaleEffectGroup pushEffectGroup = new ScaleEffectGroup(views);
            pushEffectGroup.setPressedScale(0.9F);
            pushEffectGroup.setDuration(100L);
            pushEffectGroup.setOnClickListener(new SecondaryClickListener(secondaryViewHolder, chat));
            pushEffectGroup.setOnLongClickListener(new SecondaryLongClickListener(secondaryViewHolder, chat));
            int itemCount = secondaryViewHolder.adapter.chats.size();
            Intrinsics.checkExpressionValueIsNotNull(footer, "footer");
            footer.setVisibility(position == itemCount - 1 ? View.VISIBLE : View.GONE);
            Intrinsics.checkExpressionValueIsNotNull(timestamp, "timestamp");
            long msMillis = System.currentTimeMillis();
            int daysAgo = (int) (TimeUnit.MILLISECONDS.toDays(msMillis) - TimeUnit.MILLISECONDS.toDays(chat.timestamp));
            String timestampLabel = "Today";
            if (daysAgo != 0) {
                timestampLabel = daysAgo + "d ago";
            }

            timestamp.setText(timestampLabel);
            boolean isEmoticon = Intrinsics.areEqual(chat.chatType, "EMOTICON");
            Intrinsics.checkExpressionValueIsNotNull(messageText, "messageText");
            if (isEmoticon) {
                messageText.setVisibility(View.GONE);
                Intrinsics.checkExpressionValueIsNotNull(emoticon, "emoticon");
                emoticon.setVisibility(View.VISIBLE);
                Integer emoticonDrawable = EmoticonResources.getEmoticonDrawable(chat.emoticon);
                Intrinsics.checkNotNull(emoticonDrawable);
                emoticon.setImageResource(emoticonDrawable);
                return;
            }

            messageText.setVisibility(View.VISIBLE);
            Intrinsics.checkExpressionValueIsNotNull(emoticon, "emoticon");
            emoticon.setVisibility(View.GONE);
            messageText.setText(chat.message);
            return;
        }
        // Death notice: only a tap on the body is handled, and it reports false. No long-press
        // listener is set.
        case 3: {
            ChatAdapter.DeadViewHolder deadViewHolder = (ChatAdapter.DeadViewHolder)holder;
            GlobalChatMessage chat = this.chats.get(position);
            Intrinsics.checkParameterIsNotNull(chat, "item");
            RoundRectView deadBody = (RoundRectView)deadViewHolder.itemView.findViewById(R.id.deadPersonChatBody);
            TextView usernameText = (TextView)deadViewHolder.itemView.findViewById(R.id.usernameText);
            TextView lastWordsText = (TextView)deadViewHolder.itemView.findViewById(R.id.lastWordsText);
            SimpleDraweeView icon = (SimpleDraweeView)deadViewHolder.itemView.findViewById(R.id.userIconFresco);
            ScaleTouchEffect.attach(deadBody).setOnClickListener(new DeadBodyClickListener(deadViewHolder, chat));
            Intrinsics.checkExpressionValueIsNotNull(usernameText, "usernameText");
            usernameText.setText(chat.senderName + " Died");
            icon.setImageURI(chat.senderImage);
            // message holds the last words and must be non-null. An empty string hides the line;
            // any other text is shown in double quotes.
            String lastWords = chat.message;
            Intrinsics.checkNotNull(lastWords);
            Intrinsics.checkExpressionValueIsNotNull(lastWordsText, "lastWordsText");
            if (lastWords.length() == 0) {
                lastWordsText.setVisibility(View.GONE);
            } else {
                lastWordsText.setVisibility(View.VISIBLE);
                lastWordsText.setText("\"" + chat.message + '"');
            }
            return;
        }
        // Saved notice: a tap on the body shows a toast and does not reach clickListener.
        case 4: {
            ChatAdapter.UserSavedViewHolder userSavedViewHolder = (ChatAdapter.UserSavedViewHolder)holder;
            GlobalChatMessage chat = this.chats.get(position);
            Intrinsics.checkParameterIsNotNull(chat, "item");
            FrameLayout messageBody = (FrameLayout)userSavedViewHolder.itemView.findViewById(R.id.messageBodyFrame);
            TextView userSavedText = (TextView)userSavedViewHolder.itemView.findViewById(R.id.userSavedText);
            SimpleDraweeView icon = (SimpleDraweeView)userSavedViewHolder.itemView.findViewById(R.id.userIconFresco);
            Intrinsics.checkExpressionValueIsNotNull(userSavedText, "userSavedText");
            // Selecting the text lets a TextView that uses marquee ellipsizing scroll its text.
            userSavedText.setSelected(true);
            userSavedText.setText(chat.senderName + " has been saved");
            icon.setImageURI(chat.senderImage);
            messageBody.setOnClickListener(new PluggedToastListener(userSavedViewHolder, chat));
        }
        }
    }
}
