/*
 * Click handler for the feedback screen, whose mode picks one of two actions; both look up the
 * edit box on every click. Mode 1 focuses the box and asks for the soft keyboard. Any other mode
 * reads the text, rejects empty input with a toast, shows the sending progress dialog and passes
 * the text and the user id to FeedbackViewModel.sendFeedback.
 */
package listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.evdera.games.xhome.RequestAFeatureActivity;
import com.wellabex.abouttodie.R;

import app.comments.AppDialogManager;
import app.comments.SessionPrefs;
import app.home.handlers.FeedbackViewModel;

/**
 * Mode 0 sends the typed feedback (the view model's feedbackSentLiveData closes the screen); mode 1
 * focuses the edit box.
 */
public final class FeedbackClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatActivity activity;

    public FeedbackClickListener(int mode, AppCompatActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditText editBox = activity.findViewById(R.id._feedback_EditBox);
        if (mode == 1) {
            editBox.requestFocus();
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editBox, InputMethodManager.SHOW_IMPLICIT);
            return;
        }
        String feedback = editBox.getText().toString();
        // Only an empty string is rejected; a text of just spaces is sent.
        if (feedback.length() == 0) {
            Toast.makeText(activity.getApplicationContext(), "Please write your feedback first", Toast.LENGTH_SHORT).show();
            return;
        }
        // The cast throws ClassCastException unless the activity is a RequestAFeatureActivity,
        // though the constructor accepts any AppCompatActivity.
        AppDialogManager dialogHelper = ((RequestAFeatureActivity) activity).getDialogHelper();
        dialogHelper.showCommentPostingProgress("Sending");
        // ViewModelProviders.of(activity) returns the activity-scoped instance, the same one any
        // other lookup with this activity gets.
        FeedbackViewModel viewModel = ViewModelProviders.of(activity).get(FeedbackViewModel.class);
        viewModel.sendFeedback(feedback, new SessionPrefs(activity.getApplicationContext()).getUserId());
    }
}
