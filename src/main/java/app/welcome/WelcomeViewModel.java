package app.welcome;

import app.chat.firebase.FirebaseProvider;

import org.json.JSONObject;

import u.o.p;
import u.o.v_2;

/**
 * validationResult and userData receive values through FlagConsumer and JsonConsumer, both of
 * which hold this model.
 */
public final class WelcomeViewModel extends v_2 {
    public final w.c.s.a disposables = new w.c.s.a();
    public final FirebaseProvider repository = new FirebaseProvider();
    public final p<Boolean> validationResult = new p<>();
    public final p<JSONObject> userData = new p<>();

    @Override
    public void a() {
        this.disposables.d();
    }
}
