/*
 * Starts a photo upload for the NewPost screen on click, but only when the shared Availability
 * reports a connection; otherwise it shows a short toast. It saves a scaled copy and a thumbnail
 * of the chosen image and stores a millisecond timestamp as the post id on the view model. It then
 * runs a PostPhotoUploader inside an RxJava Single. Success and error both end in
 * PostResultConsumer, which writes to uploadResultLiveData; on error the value written is the
 * local metadata object. The subscription is added to the view model's disposables.
 */
package app.newpost;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.chat.firebase.FirebaseHolder;
import app.chat.firebase.PostPhotoUploader;

import com.valnetro.nava.xnewpost.NewPost;

import com.dalvitra.networkx.core.Availability;
import com.dalvitra.networkx.core.AvailabilityHolder;
import com.dalvitra.networkx.init.NotInitializedException;

import app.util.CollectionUtils;
import java.util.Map;

import kotlin.Pair;

import org.json.JSONObject;

public final class UploadPhotoClickListener implements View.OnClickListener {

    public final NewPost newPost;

    public UploadPhotoClickListener(NewPost newPost) {
        this.newPost = newPost;
    }

    @Override
    public final void onClick(View v) {
        try {
            boolean available;
            // If availability is read before it is set up, this throws NotInitializedException,
            // which the outer catch rethrows unchanged.
            if (AvailabilityHolder.availability == null) {
                throw new NotInitializedException();
            }

            Availability availability = AvailabilityHolder.availability;
            if (availability.isAvailable()) {
                available = true;
            } else {
                available = false;
            }

            if (available) {
                NewPost.getDialogHelper(newPost).showUploadingDialog("Uploading Photo");
                // The photo and the thumbnail are both derived from the same image URI, with size
                // arguments 700 and 200.
                Uri photo = newPost.profilePictureHelper.saveScaledImage(Uri.parse(newPost.getImageUri()), 700);
                Uri thumb = newPost.profilePictureHelper.saveThumbnail(Uri.parse(newPost.getImageUri()), 200);
                NewPostViewModel viewModel = NewPost.getViewModel(newPost);
                // The id is the clock reading as a string, so a reading of 1234567 gives
                // "1234567".
                String postId = String.valueOf(System.currentTimeMillis());
                viewModel.customPostID = postId;

                // The id is read back from the view model, so the uploader gets the value that was
                // just assigned.
                NewPostViewModel uploadViewModel = NewPost.getViewModel(newPost);
                FirebaseHolder repository = uploadViewModel.postRepository;
                String customPostID = uploadViewModel.customPostID;
                // The metadata holds isFailed=true. The error handler below sends this exact
                // object as the upload result, so observers of uploadResultLiveData see the
                // failure flag.
                Map metadataMap = CollectionUtils.mapOf(new Pair<>("isFailed", Boolean.TRUE));
                JSONObject metadata = new JSONObject(metadataMap);
                PostPhotoUploader uploader = new PostPhotoUploader<>(repository, customPostID, ".jpg", photo, metadata, thumb);
                PostResultConsumer onResult = new PostResultConsumer<>(uploadViewModel);
                io.reactivex.disposables.Disposable observer;
                try {
                    observer = io.reactivex.Single.create(new io.reactivex.SingleOnSubscribe() {

                    // The observer gets the emitter before the uploader runs. A throwable from the
                    // uploader is passed to emitter.onError instead of leaving onClick.
                    @Override
                    public void subscribe(io.reactivex.SingleEmitter emitter) {

                    try {
                        uploader.subscribe(emitter);
                    } catch (Throwable error) {
                        CollectionUtils.throwIfFatal(error);
                        emitter.onError(error);
                    }
                }
                }).subscribe(onResult, error -> onResult.accept(metadata));
                } catch (NullPointerException error) {
                    throw error;
                } catch (Throwable error) {
                    throw CollectionUtils.wrapFailure(error, "subscribeActual failed", error);
                }

                // keep the upload subscription so it is disposed with the view model
                uploadViewModel.disposables.add(observer);
            } else {
                // Shown when no connection is reported, and nothing is uploaded.
                Toast.makeText(newPost, "No Internet Access. Please check your connection", Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable thrown) {
            // Sends any throwable from the block out of onClick as it is, including the
            // NotInitializedException above.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so it never fails. The method never returns normally,
        // which lets the caller write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
