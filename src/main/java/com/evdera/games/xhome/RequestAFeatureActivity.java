/*
 * Feedback screen that collects text and submits it through FeedbackViewModel, closing itself once
 * the view model's sent flag changes. A text watcher keeps hasText in step with the edit box, and
 * the back handler reads it to ask for confirmation through AppDialogManager before discarding
 * typed text. Clicks on the back button, submit button and edit-box container go to separate
 * listener objects that are handed this activity. Views are looked up in onCreate, and
 * findCachedViewById gives a memoized lookup used to attach the text watcher.
 */
package com.evdera.games.xhome;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.comments.AppDialogManager;
import app.home.handlers.BackPressListener;
import app.home.handlers.FeedbackViewModel;

import com.wellabex.abouttodie.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import listeners.FeedbackClickListener;

public final class RequestAFeatureActivity extends AppCompatActivity {

    public FeedbackViewModel viewModel;
    public ImageView backButton;
    public EditText feedbackEditBox;
    public FrameLayout submitButton;
    public FrameLayout editBoxContainer;
    /**
     * True while the edit box holds at least one character; updated on every text change and
     * checked by onBackPressed.
     */
    public boolean hasText;
    public AppDialogManager dialogHelper;
    public HashMap viewCache;

    public final AppDialogManager getDialogHelper() {
        return this.dialogHelper;
    }

    @Override
    public void onBackPressed() {
        if (this.hasText) {
            // ExitConfirmation receives the dialog's answer and performs the real back navigation
            // only when confirmed, so declining leaves the screen and its text as they are.
            this.dialogHelper.showConfirmDiscard("Are you sure to go back without submitting the feedback?", new RequestAFeatureActivity.ExitConfirmation());
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_request_a_feature);
        this.viewModel = ViewModelProviders.of(this).get(FeedbackViewModel.class);
        this.dialogHelper = new AppDialogManager(this);
        View view = this.findViewById(R.id._feedback_BackButton);
        this.backButton = (ImageView) view;
        view = this.findViewById(R.id._feedback_EditBox);
        this.feedbackEditBox = (EditText) view;
        view = this.findViewById(R.id._feedback_SubmitButton);
        this.submitButton = (FrameLayout) view;
        view = this.findViewById(R.id.editBoxContainer);
        this.editBoxContainer = (FrameLayout) view;

        this.backButton.setOnClickListener(new BackPressListener(this));

        this.submitButton.setOnClickListener(new FeedbackClickListener(0, this));

        this.editBoxContainer.setOnClickListener(new FeedbackClickListener(1, this));
        ((EditText) this.findCachedViewById(R.id._feedback_EditBox)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                RequestAFeatureActivity activity = RequestAFeatureActivity.this;
                Integer length;
                if (s != null) {
                    length = s.length();
                } else {
                    length = null;
                }

                // Clearing the box gives length 0 and resets the flag, so back leaves straight
                // away again once the text is deleted.
                activity.hasText = length > 0;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        this.viewModel.feedbackSentLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean sent) {
                // Any change on the sent flag, whatever its value, dismisses the progress dialog,
                // thanks the user and finishes the activity.
                RequestAFeatureActivity.this.getDialogHelper().dismissCommentProgress();
                Context context = RequestAFeatureActivity.this.getApplicationContext();
                CharSequence message = "Thank you for your valuable feedback :)";
                Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                toast.show();
                RequestAFeatureActivity.this.finish();
            }
        });
    }

    /**
     * Looks up a view by id once and keeps it in viewCache, creating the map on first use; later
     * calls with the same id return the stored view without searching the hierarchy again, while a
     * null result is looked up again next time.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Adapts the dialog callback as a Kotlin one-argument function: the boxed Boolean from invoke
     * is unboxed and handed to the primitive overload, and Unit is returned as Kotlin expects.
     */
    private final class ExitConfirmation extends Lambda<Unit> implements Function1<Boolean, Unit> {
        @Override
        public Unit invoke(Boolean value) {
            this.invoke(value.booleanValue());
            return Unit.INSTANCE;
        }

        public final void invoke(boolean confirmed) {
            if (confirmed) {
                // Calls AppCompatActivity's back handling directly, skipping this class's override
                // so the hasText check does not ask a second time.
                RequestAFeatureActivity.super.onBackPressed();
            }

        }

        ExitConfirmation() {
            // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
            super(1);
        }
    }
}
