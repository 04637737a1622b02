/*
 * Opens a bottom-anchored options dialog for a personal chat, with rows to visit the other user's
 * profile, delete the chat, or cancel. Visit and delete each get a
 * listeners.ChatOptionsClickListener carrying an index (0 or 1), the dialog and one shared
 * ChatActionHandler. That handler receives an AppDialogManager.ChatAction and either opens the
 * profile page or asks for delete confirmation. Cancel closes the dialog through
 * DialogCloseListener.
 */
package app.personalchat;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.comments.AppDialogManager;
import app.comments.DialogCloseListener;

import com.evdera.games.xuserprofile.PersonalChat.PersonalChat;
import com.wellabex.abouttodie.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class ChatOptionsClickListener implements View.OnClickListener {

    public final void onClick(View v) {
        AppDialogManager dialogHelper = PersonalChat.getDialogHelper(this.chat);
        // A fresh handler is made on every click. It reaches the chat through its owner field.
        ChatActionHandler clickListener = new ChatActionHandler();
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        // The helper's activity is null-checked before the builder uses it. A missing activity
        // throws NullPointerException here, before any dialog exists.
        Activity activity = dialogHelper.activity;
        Intrinsics.checkNotNull(activity);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        Activity inflaterActivity = dialogHelper.activity;
        Intrinsics.checkNotNull(inflaterActivity);
        View view = inflaterActivity.getLayoutInflater().inflate(R.layout.dialog_personal_chat_window_options, (ViewGroup)null);
        builder.setView(view);
        FrameLayout visitProfileOption = view.findViewById(R.id.option_VisitProfile);
        FrameLayout deleteChatOption = view.findViewById(R.id.option_DeleteChat);
        FrameLayout cancelOption = view.findViewById(R.id.option_Cancel);
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "builder.create()");
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setGravity(Gravity.BOTTOM);
        window = alertDialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window = alertDialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setDimAmount(0.5F);
        cancelOption.setOnClickListener(new DialogCloseListener(alertDialog));
        // The 0 and 1 are handed to listeners.ChatOptionsClickListener. How they become ChatAction
        // values is decided there, not in this class.
        View.OnClickListener actionListener = new listeners.ChatOptionsClickListener(0, alertDialog, clickListener);
        visitProfileOption.setOnClickListener(actionListener);
        actionListener = new listeners.ChatOptionsClickListener(1, alertDialog, clickListener);
        deleteChatOption.setOnClickListener(actionListener);
        // Starts from the window's current attributes and overrides size, gravity and animation.
        // They are applied before show, so the first display is already full width at the bottom.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window dialogWindow = alertDialog.getWindow();
        Intrinsics.checkNotNull(dialogWindow);
        Intrinsics.checkNotNullExpressionValue(dialogWindow, "alertDialog.window!!");
        params.copyFrom(dialogWindow.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.DialogAnimation;
        dialogWindow = alertDialog.getWindow();
        Intrinsics.checkNotNull(dialogWindow);
        Intrinsics.checkNotNullExpressionValue(dialogWindow, "alertDialog.window!!");
        dialogWindow.setAttributes(params);
        alertDialog.show();

    }

    public ChatOptionsClickListener(PersonalChat chat) {
        this.chat = chat;
    }

    public final PersonalChat chat;

    final class ChatActionHandler extends Lambda<Unit> implements Function1<AppDialogManager.ChatAction, Unit> {
        final ChatOptionsClickListener owner;

        public Unit invoke(AppDialogManager.ChatAction it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // The switch compares ordinals, so it depends on the declaration order of
            // AppDialogManager.ChatAction. Moving or inserting constants ahead of those at 0 or 6
            // would send a choice to the wrong branch. Every other ordinal does nothing.
            switch (it.ordinal()) {
                case 0:
                    PersonalChat.openProfilePage(this.owner.chat);
                    break;
                case 6:
                    // The confirmation passes back a boolean, and only true runs
                    // ChatDeleteOnConfirm.
                    PersonalChat.getDialogHelper(this.owner.chat).showConfirmCommentDelete("Are you sure to delete this chat?", new ChatDeleteOnConfirm(this));
                    break;
                default:
            }

            return Unit.INSTANCE;
        }

        /**
         * Arity 1 for Lambda. owner is the enclosing listener, whose chat field both branches use.
         */
        ChatActionHandler() {
           super(1);
            this.owner = ChatOptionsClickListener.this;
        }
    }
}
