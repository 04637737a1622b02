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

import u.l.b.m;

import y.j.b.e_2;

/**
 * First page of the welcome pager: username entry with a remaining-characters counter and a layout
 * that reacts to the keyboard.
 */
public final class UsernameFragment extends m {
    public CardView nextButton;
    public EditText usernameField;
    public LottieAnimationView animView;
    public TextView textCount;

    /**
     * Static accessor for other classes. A field not yet bound ends in an exception instead of
     * returning null.
     */
    public static final EditText getUsernameField(UsernameFragment fragment) {
        EditText v = fragment.usernameField;
        if (v == null) {
            e_2.i("usernameField");
            throw null;
        }
        return v;
    }

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        e_2.e(inflater, "inflater");
        return inflater.inflate(R.layout.frag_username, container, false);
    }

    @Override
    public void j0(View view, Bundle savedInstanceState) {
        e_2.e(view, "view");
        View v = view.findViewById(R.id.animView);
        e_2.d(v, "view.findViewById(R.id.animView)");
        animView = (LottieAnimationView) v;
        v = view.findViewById(R.id.usernameField);
        e_2.d(v, "view.findViewById(R.id.usernameField)");
        usernameField = (EditText) v;
        v = view.findViewById(R.id.textCount);
        e_2.d(v, "view.findViewById(R.id.textCount)");
        textCount = (TextView) v;
        v = view.findViewById(R.id.nextButton);
        e_2.d(v, "view.findViewById(R.id.nextButton)");
        CardView nextButton = (CardView) v;
        this.nextButton = nextButton;
        // Press animation of 100 ms on the button, then the submit handler
        e.p.a.b pushEffect = e.p.a.b.g(nextButton);
        pushEffect.d = 100L;
        pushEffect.d(new UsernameSubmitListener(this));
        ViewTreeObserver vto = q0().getWindow().getDecorView().getViewTreeObserver();
        // The listener reads animView and nextButton, so it is registered only after both are
        // bound above.
        vto.addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
        EditText v2 = this.usernameField;
        if (v2 != null) {
            v2.addTextChangedListener(new TextWatcher() {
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
                        // The counter counts down from 20: "alice" shows "15 / 20", and more than
                        // 20 characters gives a negative number.
                        int length = 20 - String.valueOf(s).length();
                        v.setText(length + " / 20");
                    } else {
                        e_2.i("textCount");
                        throw null;
                    }
                }
            });
            v2 = this.usernameField;
            if (v2 != null) {
                // The prefill runs after the watcher is attached, so textCount already reflects
                // the stored username.
                v2.setText(UsernameAndWelcomePage.authenticatedUserModel.username);
                return;
            }
        }
        // Reached only when usernameField is null at either check.
        e_2.i("usernameField");
        throw null;
    }

    @Override
    public void V() {
        S = true;
    }
}
