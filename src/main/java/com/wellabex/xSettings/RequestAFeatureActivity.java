/*
 * Collects feature-request or feedback text. The activity finds its views, hands the back, submit
 * and edit-box-container clicks to listener classes, and tracks whether the edit box holds any
 * text. When the view model's feedbackSent data emits, it hides the dialog, shows a thank-you
 * toast and finishes. Back presses are ignored.
 */
package com.wellabex.xSettings;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import app.base.common.helper.DialogHelper;
import app.base.common.helper.SharedPrefHelper;
import app.settings.screen.BackClickListener;
import app.settings.screen.RequestAFeatureViewModel;

import com.wellabex.abouttodie.R;

import java.util.HashMap;

import t.b.c.AppCompatActivity;
import t.h.b.f;
import t.o.Observer;

import listeners.RequestClickHandler;

public final class RequestAFeatureActivity extends AppCompatActivity {

    public RequestAFeatureViewModel viewModel;
    public DialogHelper dialogHelper;


    public ImageView backButton;
    public EditText editBox;
    public FrameLayout submitButton;
    public FrameLayout editBoxContainer;

    /**
     * Kept current by the text watcher below; true while the edit box holds at least one
     * character.
     */
    public boolean hasText;

    public SharedPrefHelper sharedPrefHelper;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_a_feature);
        viewModel = (RequestAFeatureViewModel) f.G(this).a(RequestAFeatureViewModel.class);
        dialogHelper = new DialogHelper(this);
        Context context = this.getApplicationContext();
        sharedPrefHelper = new SharedPrefHelper(context);

        View clickableView = findViewById(R.id._feedback_BackButton);
        backButton = (ImageView) clickableView;

        View editBoxView = findViewById(R.id._feedback_EditBox);
        editBox = (EditText) editBoxView;

        View submitButtonView = findViewById(R.id._feedback_SubmitButton);
        submitButton = (FrameLayout) submitButtonView;

        View editBoxContainerView = findViewById(R.id.editBoxContainer);
        editBoxContainer = (FrameLayout) editBoxContainerView;

        backButton.setOnClickListener(new BackClickListener(this));

        // Submit and the edit-box container share RequestClickHandler, and only the first argument
        // (0 here, 1 below) tells the two instances apart.
        submitButton.setOnClickListener(new RequestClickHandler(0, this));

        editBoxContainer.setOnClickListener(new RequestClickHandler(1, this));

        ((EditText) findViewCached(R.id._feedback_EditBox)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int before, int count) {
                // Recomputed from the whole current text on each change, so typing "ab" sets true
                // and deleting back to "" sets false again.
                hasText = (s != null ? s.length() : null) > 0;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The emitted value is ignored; any emission hides the dialog, shows the toast and
        // finishes the screen.
        viewModel.feedbackSent.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                getDialogHelper().hide();
                Context ctx = getApplicationContext();
                Context context = ctx;
                Toast.makeText(context, "Thank you for your valuable feedback :)", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }



    public final DialogHelper getDialogHelper(){
        DialogHelper dialogHelper = this.dialogHelper;
        return dialogHelper;

    }



    public HashMap viewCache;
    /**
     * Looks the id up in a lazily created map before calling findViewById and stores each result
     * under the boxed id. A null result is stored too, but get returns null for it, so that id is
     * looked up again on the next call.
     */
    public  View findViewCached(int id) {
        if (viewCache == null)
            viewCache = new HashMap();
        View cachedView = (View)viewCache.get(id);
        if (cachedView == null) {
            View view = this.findViewById(id);
            viewCache.put(id, view);
            return view;
        }

        return cachedView;
    }


}
