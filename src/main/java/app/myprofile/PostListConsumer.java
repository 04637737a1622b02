/*
 * Consumer that publishes a received list of post IDs to the view model's postIdsLiveData,
 * replacing the earlier list. setValue must run on the main thread.
 */
package app.myprofile;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

public final class PostListConsumer<T> implements Consumer<ArrayList<String>> {
    public final MyProfileViewModel receiver;

    public PostListConsumer(MyProfileViewModel myProfileViewModel) {
        this.receiver = myProfileViewModel;
    }

    @Override
    public void accept(ArrayList<String> arrayList) {
        this.receiver.postIdsLiveData.setValue(arrayList);
    }
}
