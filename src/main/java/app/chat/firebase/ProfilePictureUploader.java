package app.chat.firebase;

import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONObject;

import y.j.b.Intrinsics;

/**
 * Uploads the picture and then the thumbnail, and emits one JSONObject. On success it holds both
 * URLs with isFailed false; on a failed step it is resultJson.
 */
public final class ProfilePictureUploader<T> implements w.c.q<JSONObject> {
    public final FirebaseProvider firebase;
    public final Uri profilePictureUri;
    public final JSONObject resultJson;
    public final Uri thumbnailUri;

    public ProfilePictureUploader(FirebaseProvider firebase, Uri profilePictureUri, JSONObject resultJson, Uri thumbnailUri) {
        this.firebase = firebase;
        this.profilePictureUri = profilePictureUri;
        this.resultJson = resultJson;
        this.thumbnailUri = thumbnailUri;
    }

    @Override
    public final void a(final w.c.o<JSONObject> emitter) {
        Intrinsics.e(emitter, "emitter");
        // These holders are shared with the later callbacks, which write the download URLs into p.
        final y.j.b.g pictureUrlRef = new y.j.b.g<>();
        pictureUrlRef.p = "";
        final y.j.b.g thumbnailUrlRef = new y.j.b.g<>();
        thumbnailUrlRef.p = "";
        FirebaseAuth instance = FirebaseAuth.getInstance();
        Intrinsics.d(instance, "FirebaseAuth.getInstance()");
        // The storage paths are built from the current user's uid, so a user must be signed in.
        e.g.c.r.p user = instance.f;
        Intrinsics.c(user);
        Intrinsics.d(user, "FirebaseAuth.getInstance().currentUser!!");
        String uid = user.J();
        Intrinsics.d(uid, "FirebaseAuth.getInstance().currentUser!!.uid");
        // Fixed file names in users/uid/ProfilePictures mean every upload goes to the same two
        // paths.
        final e.g.c.g0.a0_2 profilePictureStorageRef = FirebaseProvider.getStorage(this.firebase).f("users").e(uid).e("ProfilePictures").e("ProfilePicture.jpg");
        Intrinsics.d(profilePictureStorageRef, "getFirebaseStorageInstan…ths.FILE_PROFILE_PICTURE)");
        final e.g.c.g0.a0_2 thumbnailStorageRef = FirebaseProvider.getStorage(this.firebase).f("users").e(uid).e("ProfilePictures").e("Thumbnail.jpg");
        Intrinsics.d(thumbnailStorageRef, "getFirebaseStorageInstan…s.FILE_PROFILE_THUMBNAIL)");
        e.g.c.g0.b0 uploadTask = profilePictureStorageRef.m(this.profilePictureUri);
        Intrinsics.d(uploadTask, "profilePictureStorageRef.putFile(profilePicture)");
        e.g.a.b.k.j downloadUrlTask = uploadTask.u(null, new e.g.a.b.k.b() {
            @Override
            public Object a(e.g.a.b.k.j task) {
                Intrinsics.e(task, "task");
                // After resultJson is emitted the code falls through, so
                // profilePictureStorageRef.g() is returned on both paths.
                if (!task.r()) {
                    ((w.c.v.e.d.a.a_2) emitter).b(resultJson);
                }
                return profilePictureStorageRef.g();
            }
        });
        // The thumbnail upload starts only from this listener, after the picture's URL task
        // finishes.
        PictureUploadListener pictureUploadListener = new PictureUploadListener(this, pictureUrlRef, thumbnailStorageRef, emitter, thumbnailUrlRef);
        downloadUrlTask.d(pictureUploadListener);
    }
}
