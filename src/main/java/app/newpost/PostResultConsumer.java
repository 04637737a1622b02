package app.newpost;

import org.json.JSONObject;

/**
 * Forwards each upload result to uploadResultLiveData. Anything other than a JSONObject fails the cast.
 */
public final class PostResultConsumer<T> implements io.reactivex.functions.Consumer {

    public final NewPostViewModel viewModel;

    @Override
    public final void accept(Object t) {
        JSONObject result = (JSONObject) t;
        viewModel.uploadResultLiveData.setValue(result);
    }

    public PostResultConsumer(NewPostViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
