/*
 * Starts the profile photo upload once an earlier task succeeds. It builds storage references for
 * ProfilePicture.jpg and Thumbnail.jpg under users/<userId>/ProfilePictures, uploads the photo,
 * chains ProfilePictureContinuation to fetch its download URL, and hands the thumbnail reference
 * to ProfileUriListener, which uploads the thumbnail after that URL arrives.
 */
package app.chat.firebase;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

public final class UploadPicturesListener<TResult> implements OnSuccessListener {

    public final ThumbnailUploadListener listener;

    @Override
    public final void onSuccess(Object result) {
        // Both references use fixed file names in the same folder, so a new upload for the same
        // user replaces the earlier files.
        StorageReference profilePictureStorageRef = FirebaseProvider.getStorage(listener.source.provider).getReference("users").child(this.listener.userId).child("ProfilePictures").child("ProfilePicture.jpg");
        StorageReference thumbnailStorageRef = FirebaseProvider.getStorage(listener.source.provider).getReference("users").child(listener.userId).child("ProfilePictures").child("Thumbnail.jpg");
        UploadTask uploadTask = profilePictureStorageRef.putFile(this.listener.source.photo);
        ProfilePictureContinuation continuation = new ProfilePictureContinuation<TResult,
            Object>(this, profilePictureStorageRef);
        Task downloadUrlTask = uploadTask.continueWithTask(continuation);
        ProfileUriListener uriListener = new ProfileUriListener<TResult>(this, thumbnailStorageRef);
        downloadUrlTask.addOnCompleteListener(uriListener);
    }

    public UploadPicturesListener(ThumbnailUploadListener listener) {
        this.listener = listener;
    }
}
