package app.welcome;

import org.json.JSONObject;

public final class JsonConsumer<T> implements w.c.u.b {
    public final WelcomeViewModel viewModel;

    @Override
    public void e(Object o) {
        // Only JSONObject values are accepted. Anything else fails the cast before userData
        // changes.
        JSONObject object = (JSONObject) o;
        this.viewModel.userData.i(object);
    }

    public JsonConsumer(WelcomeViewModel welcomeViewModel) {
        this.viewModel = welcomeViewModel;
    }
}
