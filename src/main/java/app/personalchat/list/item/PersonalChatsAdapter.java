/*
 * Adapter that shows each ChatRoomModel in allPersonalChats as a row with a thumbnail and a
 * username, choosing a row type per position. getItemViewType reads the seen count from
 * SessionPrefs and returns 1 for unread or 0 otherwise. onCreateViewHolder inflates the same
 * layout for both types and only chooses the holder class. onBindViewHolder uses that class to
 * show or hide the unread dot and to pick the click listener. onChatClick is only stored here.
 */
package app.personalchat.list.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wellabex.abouttodie.R;

import app.chat.model.ChatRoomModel;
import app.comments.SessionPrefs;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Rows of the personal chat list. A chat is unread when it holds more messages than the count
 * PersonalChat stored under its chat id, and its last message is not the user's own.
 */
public final class PersonalChatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Id of the signed-in user, compared with the sender of the last message.
     */
    public final String userId;
    public final SessionPrefs unreadHelper;
    /**
     * Not final, so the list can be replaced; positions index into it directly.
     */
    public List<ChatRoomModel> allPersonalChats;
    public final Function1<ChatRoomModel, Unit> onChatClick;

    public PersonalChatsAdapter(String userId, SessionPrefs unreadHelper, List<ChatRoomModel> allPersonalChats, Function1<ChatRoomModel, Unit> onChatClick) {
        this.userId = userId;
        this.unreadHelper = unreadHelper;
        this.allPersonalChats = allPersonalChats;
        this.onChatClick = onChatClick;
    }

    public final class PersonalChatViewHolder extends RecyclerView.ViewHolder {
        /**
         * Reference to the enclosing adapter, reachable from the holder.
         */
        public final PersonalChatsAdapter adapter = PersonalChatsAdapter.this;

        public PersonalChatViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final class UnreadChatViewHolder extends RecyclerView.ViewHolder {
        public final PersonalChatsAdapter adapter = PersonalChatsAdapter.this;

        public UnreadChatViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return allPersonalChats.size();
    }

    @Override
    public int getItemViewType(int position) {
        ChatRoomModel chat = allPersonalChats.get(position);
        unreadHelper.ensurePrefs();
        // The key is chat.userId, and the default 0 makes a never-opened chat with any message
        // count as unread.
        int seen = unreadHelper.prefs.getInt(chat.userId, 0);
        // The empty check keeps get(size - 1) from throwing on a chat with no messages.
        boolean lastIsMine = !chat.messages.isEmpty() && userId.equals(chat.messages.get(chat.messages.size() - 1).senderId);
        // Example: 5 messages, 3 seen and a last message from someone else give 1; the same chat
        // with the user's own last message gives 0.
        return chat.messages.size() > seen && !lastIsMine ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_chat, parent, false);
        return viewType == 1 ? new UnreadChatViewHolder(view) : new PersonalChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatRoomModel chat = allPersonalChats.get(position);
        View row = holder.itemView;
        ((SimpleDraweeView) row.findViewById(R.id.person_ProfilePictureFresco)).setImageURI(chat.thumb);
        ((TextView) row.findViewById(R.id.person_Username)).setText(chat.username);
        if (holder instanceof UnreadChatViewHolder) {
            // Both branches set the visibility, because a recycled row keeps the state of its last
            // bind.
            row.findViewById(R.id.unreadIndicator).setVisibility(View.VISIBLE);
            row.setOnClickListener(new ChatActionClickListener((UnreadChatViewHolder) holder, chat));
        } else {
            row.findViewById(R.id.unreadIndicator).setVisibility(View.GONE);
            row.setOnClickListener(new OpenChatClickListener((PersonalChatViewHolder) holder, chat));
        }
    }
}
