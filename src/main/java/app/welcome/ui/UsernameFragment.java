/*
 * First page of the welcome pager, where the user picks a username with a live count of the
 * characters left out of 20. onCreateView inflates frag_username. onViewCreated binds the views,
 * attaches a press animation and UsernameSubmitListener to the next button, registers a
 * KeyboardVisibilityListener on the activity's decor view, and prefills the field with the
 * authenticated user's username. onDestroyView removes that listener again.
 */
package app.welcome.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.evdera.games.xusernameandwelcome.UsernameAndWelcomePage;
import com.wellabex.abouttodie.R;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import app.scaleeffect.ScaleTouchEffect;

public final class UsernameFragment extends Fragment {
    /**
     * View references stay null until onViewCreated; KeyboardVisibilityListener reads nextButton
     * and animView directly.
     */
    public CardView nextButton;
    public EditText usernameField;
    public LottieAnimationView animView;
    public TextView textCount;
    /**
     * Kept so that onDestroyView removes the same instance that was registered.
     */
    public KeyboardVisibilityListener keyboardListener;

    /**
     * Static accessor that throws UninitializedPropertyAccessException instead of returning null
     * when the field is not bound yet.
     */
    public static final EditText getUsernameField(UsernameFragment fragment) {
        EditText v = fragment.usernameField;
        if (v == null) {
            Intrinsics.throwUninitializedPropertyAccessException("usernameField");
            throw null;
        }
        return v;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.frag_username, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        View v = view.findViewById(R.id.animView);
        Intrinsics.checkNotNullExpressionValue(v, "view.findViewById(R.id.animView)");
        animView = (LottieAnimationView) v;
        v = view.findViewById(R.id.usernameField);
        Intrinsics.checkNotNullExpressionValue(v, "view.findViewById(R.id.usernameField)");
        usernameField = (EditText) v;
        v = view.findViewById(R.id.textCount);
        Intrinsics.checkNotNullExpressionValue(v, "view.findViewById(R.id.textCount)");
        textCount = (TextView) v;
        v = view.findViewById(R.id.nextButton);
        Intrinsics.checkNotNullExpressionValue(v, "view.findViewById(R.id.nextButton)");
        CardView nextButton = (CardView) v;
        this.nextButton = nextButton;
        // Press animation of 100 ms on the button, then the submit handler
        ScaleTouchEffect pushEffect = ScaleTouchEffect.attach(nextButton);
        pushEffect.animDuration = 100L;
        pushEffect.setOnClickListener(new UsernameSubmitListener(this));
        ViewTreeObserver vto = requireActivity().getWindow().getDecorView().getViewTreeObserver();
        vto.addOnGlobalLayoutListener(keyboardListener = new KeyboardVisibilityListener(this));
        EditText field = this.usernameField;
        if (field != null) {
            // The watcher is added before the prefill below, so that setText already updates the
            // counter for the initial username.
            field.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    TextView v = textCount;
                    if (v != null) {
                        // The remaining count is 20 minus the current length: 7 typed characters
                        // show 13 / 20, and text longer than 20 would show a negative number.
                        int length = 20 - String.valueOf(s).length();
                        v.setText(length + " / 20");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("textCount");
                        throw null;
                    }
                }
            });
            field = this.usernameField;
            if (field != null) {
                // The prefill reads the static authenticatedUserModel, which must be set before
                // this page's view is created.
                field.setText(UsernameAndWelcomePage.authenticatedUserModel.username);
                return;
            }
        }
        // Reached only if usernameField is null at either check above.
        Intrinsics.throwUninitializedPropertyAccessException("usernameField");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The decor view outlives this page's view, so its listener goes with the view.
        requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
    }
}
