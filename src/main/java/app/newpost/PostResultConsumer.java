package app.newpost;

import org.json.JSONObject;

/**
 * Forwards each upload result to postLiveData. Anything other than a JSONObject fails the cast.
 */
public final class PostResultConsumer<T> implements w.c.u.b {

    public final NewPostViewModel viewModel;

    @Override
    public final void e(Object t) {
        JSONObject result = (JSONObject) t;
        viewModel.postLiveData.i(result);
    }

    public PostResultConsumer(NewPostViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
