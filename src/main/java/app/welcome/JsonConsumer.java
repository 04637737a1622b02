/*
 * Success consumer that casts each emitted value to JSONObject and stores it in
 * WelcomeViewModel.userData for its observers.
 */
package app.welcome;

import org.json.JSONObject;

public final class JsonConsumer<T> implements io.reactivex.functions.Consumer {
    public final WelcomeViewModel viewModel;

    @Override
    public void accept(Object o) {
        JSONObject object = (JSONObject) o;
        this.viewModel.userData.setValue(object);
    }

    public JsonConsumer(WelcomeViewModel welcomeViewModel) {
        this.viewModel = welcomeViewModel;
    }
}
