/*
 * Opens a bottom-anchored options dialog for the clicked post and acts on the option picked.
 * onClick first decides whether the current user posted it, then builds OptionSelectAction and the
 * dialog. The owner sees edit and delete, anyone else sees only report, and each visible option is
 * wired to a PostOptionsClickListener that carries an index, the dialog and the action. For
 * EDIT_POST the action opens EditPost through editPostLauncher; for DELETE_POST it asks for
 * confirmation first.
 */
package app.post.comments;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import app.chat.model.PostModel;
import app.comments.AppDialogManager;
import app.comments.DialogCancelListener;
import com.evdera.games.xuserprofile.EditPost.EditPost;
import com.evdera.games.xuserprofile.ViewPost.ViewPost;
import com.wellabex.abouttodie.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import listeners.PostOptionsClickListener;

public final class PostOptionsListener implements View.OnClickListener {

    /**
     * Supplies the clicked post, user id, dialog helper and edit launcher, all read when a click
     * or option arrives.
     */
    public final ViewPost postView;

    public PostOptionsListener(ViewPost postActivity) {
        postView = postActivity;
    }

    @Override
    public final void onClick(View view) {
        // Starts as OTHER_PERSON and changes only when the ids below match.
        AppDialogManager.PostOwnerRole ownerRole = AppDialogManager.PostOwnerRole.OTHER_PERSON;

        //checking if current user is post owner
        if (Intrinsics.areEqual(postView.getClickedPostData().postedByUserID, postView.getSharedPrefHelper().getUserId())) {
            // Intrinsics.areEqual is a null-safe equals, so two nulls also count as a match, while
            // values of different types, such as a String and a number, do not.
            ownerRole = AppDialogManager.PostOwnerRole.POST_OWNER;
        }

        //handles the option picked in the dialog
        final class OptionSelectAction extends Lambda<Unit> implements Function1<AppDialogManager.ChatAction, Unit> {

            /**
             * Receives the ChatAction reported for the tapped option; any value other than
             * EDIT_POST and DELETE_POST falls through the switch and does nothing.
             */
            @Override
            public Unit invoke(AppDialogManager.ChatAction selectedOption) {
                Intrinsics.checkNotNullParameter(selectedOption, "selectedOption");
                // Delete does not happen here: DeletePostAction, built with this listener, is only
                // passed to the confirmation dialog.
                switch (selectedOption) {
                    //edit post option
                    case EDIT_POST: {
                        ViewPost postActivity = postView;
                        PostModel post = postActivity.getClickedPostData();
                        // The "ClickedPostData" key must match the key EditPost reads the post
                        // from.
                        Intent intent = new Intent(postActivity, EditPost.class);
                        //passing clicked post data to edit post screen
                        intent.putExtra("ClickedPostData", post);
                        //launching activity for editing
                        postActivity.editPostLauncher.launch(intent);
                        break;
                    }
                    //delete post option
                    case DELETE_POST: {
                        //showing delete confirmation dialog
                        postView.getDialogHelper().showConfirmCommentDelete("Are you sure to delete this memory ?", new DeletePostAction(PostOptionsListener.this));
                        break;
                    }
                }

                return Unit.INSTANCE;
            }

            OptionSelectAction() {
                super(1);
            }
        }

        // optionListener is only stored in the option buttons' listeners and runs when one of them
        // calls it.
        final AppDialogManager dialogManager = this.postView.getDialogHelper();
        final Function1<AppDialogManager.ChatAction, Unit> optionListener = new OptionSelectAction();

        Intrinsics.checkNotNullParameter(ownerRole, "optionFor");
        Intrinsics.checkNotNullParameter(optionListener, "clickListener");
        final AlertDialog.Builder builder = new AlertDialog.Builder(dialogManager.activity);
        final View dialogView = dialogManager.activity.getLayoutInflater().inflate(R.layout.dialog_post_options, null);
        builder.setView(dialogView);
        final FrameLayout cancelButton = dialogView.findViewById(R.id.option_Cancel); //getting view
        final AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
        // A back press or an outside touch dismisses the dialog without any option being picked.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        //settings window params
        Window dialogWindow = dialog.getWindow();
        Intrinsics.checkNotNull(dialogWindow);
        // Gravity.BOTTOM anchors the dialog to the bottom edge; the transparent background and 0.5
        // dim follow, each set on a freshly fetched, null-checked window.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow = dialog.getWindow();
        Intrinsics.checkNotNull(dialogWindow);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow = dialog.getWindow();
        Intrinsics.checkNotNull(dialogWindow);
        dialogWindow.setDimAmount(0.5F);
        final FrameLayout editPostButton = dialogView.findViewById(R.id.option_EditPost);
        final FrameLayout deleteThisPostButton = dialogView.findViewById(R.id.option_DeleteThisPost);
        final FrameLayout reportThisPostButton = dialogView.findViewById(R.id.option_ReportThisPost);
        // Buttons for the other role are hidden with GONE and get no listener; the indices 0, 1
        // and 2 go to PostOptionsClickListener along with the dialog and optionListener.
        switch (ownerRole) {
            case POST_OWNER: {
                Intrinsics.checkNotNullExpressionValue(reportThisPostButton, "reportThisPostButton");
                reportThisPostButton.setVisibility(View.GONE);
                editPostButton.setOnClickListener(new PostOptionsClickListener(0, dialog, optionListener));
                deleteThisPostButton.setOnClickListener(new PostOptionsClickListener(1, dialog, optionListener));
                break;
            }
            case OTHER_PERSON: {
                Intrinsics.checkNotNullExpressionValue(editPostButton, "editPostButton");
                editPostButton.setVisibility(View.GONE);
                Intrinsics.checkNotNullExpressionValue(deleteThisPostButton, "deleteThisPostButton");
                deleteThisPostButton.setVisibility(View.GONE);
                reportThisPostButton.setOnClickListener(new PostOptionsClickListener(2, dialog, optionListener));
                break;
            }
        }

        //setting on click listener
        cancelButton.setOnClickListener(new DialogCancelListener(dialog));
        //setting layout params
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // copyFrom keeps the bottom gravity and dim set above; setAttributes then applies full
        // width, content height and DialogAnimation before show().
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        Intrinsics.checkNotNullExpressionValue(window, "alertDialog.window!!");
        params.copyFrom(window.getAttributes());
        //dialog size
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //dialog position
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.DialogAnimation;
        window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        Intrinsics.checkNotNullExpressionValue(window, "alertDialog.window!!");
        window.setAttributes(params);
        //showing dialog
        dialog.show();
    }

}
