/*
 * Kotlin one-argument function object that, given a Boolean, uploads a chosen photo for the
 * personal chat screen and routes its download URL into the view model. When the URI's text is
 * empty it only shows an "Unable to send photo" toast. When the text is non-empty and the flag is
 * true, it builds a Single that uploads the file to Firebase Storage under the signed-in user's
 * folder; when the flag is false nothing happens. The Single is subscribed with PhotoUrlConsumer
 * and UploadErrorConsumer, the subscription is registered with the view model's disposables, and
 * every path returns Unit.
 */
package app.personalchat;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import app.chat.firebase.DownloadUrlContinuation;
import app.chat.firebase.DownloadUrlListener;
import app.chat.firebase.FirebaseRepository;
import app.chat.firebase.SubjectErrorListener;

import com.evdera.games.xuserprofile.PersonalChat.PersonalChat;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;

import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

public final class PhotoSendAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
    /**
     * Screen whose view model receives the upload result and whose application context shows the
     * failure toast.
     */
    public final PersonalChat personalChat;
    /**
     * Photo to send; its toString is tested for emptiness before anything else happens.
     */
    public final Uri photoUri;

    public PhotoSendAction(PersonalChat personalChat, Uri uri) {
        // Arity 1 for the Kotlin Lambda base, matching the single Boolean parameter.
        super(1);
        this.personalChat = personalChat;
        this.photoUri = uri;
    }

    @Override
    public kotlin.Unit invoke(Boolean obj) {
        // Unboxing throws if invoke is given a null Boolean.
        boolean booleanValue = obj.booleanValue();
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.photoUri.toString(), "")) {
            if (booleanValue) {
                PersonalChatViewModel viewModel = PersonalChat.getViewModel(this.personalChat);
                Uri uri = this.photoUri;
                if (uri == null) {
                    uri = Uri.parse("");
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri, "smallerPhotoURI ?: Uri.parse(\"\")");
                Objects.requireNonNull(viewModel);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "personalPhotoUri");
                io.reactivex.disposables.CompositeDisposable disposables = viewModel.disposables;
                FirebaseRepository chatRepository = viewModel.chatRepository;
                Objects.requireNonNull(chatRepository);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "personalPhotoToUpload");
                // The string the upload emits goes to the view model's uploadedPhotoUrl. Any error
                // is only printed by UploadErrorConsumer.
                PhotoUrlConsumer urlConsumer = new PhotoUrlConsumer<>(viewModel);
                UploadErrorConsumer errorConsumer = UploadErrorConsumer.INSTANCE;
                final Uri personalPhotoToUpload = uri;
                // Single.create defers the upload, so no storage work starts until subscribe is
                // called at the end of this expression.
                io.reactivex.disposables.Disposable observer = io.reactivex.Single.create((io.reactivex.SingleOnSubscribe<String>) emitter -> {
                try {
                    try {
                        // Upload the photo under the current user's folder and emit its download URL
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "emitter");
                        FirebaseAuth instance = FirebaseAuth.getInstance();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(instance, "FirebaseAuth.getInstance()");
                        com.google.firebase.auth.FirebaseUser currentUser = instance.getCurrentUser();
                        // Kotlin checkNotNull throws if nobody is signed in; the inner catch hands
                        // that to throwIfFatal and then to emitter.onError.
                        kotlin.jvm.internal.Intrinsics.checkNotNull(currentUser);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentUser, "FirebaseAuth.getInstance().currentUser!!");
                        String userId = currentUser.getUid();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userId, "FirebaseAuth.getInstance().currentUser!!.uid");
                        // The storage instance is created on first use and cached on the
                        // repository, so later uploads reuse it.
                        if (chatRepository.storage == null) {
                            chatRepository.storage = com.google.firebase.storage.FirebaseStorage.getInstance();
                        }
                        com.google.firebase.storage.FirebaseStorage storage = chatRepository.storage;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(storage);
                        // The path is users/<uid>/SingleViewPhotos/single_view_<millis>.jpg; with
                        // a clock reading of 123 the file would be single_view_123.jpg.
                        StorageReference photoRef = storage.getReference("users").child(userId).child("SingleViewPhotos")
                                .child("single_view_" + System.currentTimeMillis() + ".jpg");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(photoRef, "getFirebaseStorageInstan\u2026urrentTimeMillis()}.jpg\")");
                        // putFile starts uploading the local URI to that reference.
                        UploadTask uploadTask = photoRef.putFile(personalPhotoToUpload);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uploadTask, "personalChatPhotoRef.put\u2026le(personalPhotoToUpload)");
                        // The continuation, built from the emitter and the reference, runs after
                        // the upload task; the completion and failure listeners on the resulting
                        // task are given that same emitter.
                        com.google.android.gms.tasks.Task task = uploadTask.continueWithTask(new DownloadUrlContinuation<>(emitter, photoRef));
                        task.addOnCompleteListener(new DownloadUrlListener<>(emitter));
                        task.addOnFailureListener(new SubjectErrorListener(emitter));
                    } catch (Throwable error) {
                        app.util.CollectionUtils.throwIfFatal(error);
                        emitter.onError(error);
                    }
                } catch (NullPointerException error) {
                    throw error;
                } catch (Throwable error) {
                    throw app.util.CollectionUtils.wrapFailure(error, "subscribeActual failed", error);
                }
                }).subscribe(urlConsumer, errorConsumer);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observer, "personalChatRepository.u\u2026      }\n                )");
                // Registering with the view model's container lets onCleared stop an upload still
                // running.
                app.util.CollectionUtils.addDisposable(disposables, observer);
            }
        } else {
            // The failure toast is shown with the screen's application context.
            Context applicationContext = this.personalChat.getApplicationContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(applicationContext, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter("Unable to send photo", "msg");
            Toast.makeText(applicationContext, "Unable to send photo", Toast.LENGTH_SHORT).show();
        }
        return kotlin.Unit.INSTANCE;
    }
}
