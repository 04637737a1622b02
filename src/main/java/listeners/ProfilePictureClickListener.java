/*
 * Handles two clicks on the profile picture step of the welcome flow. Mode 0 opens the image
 * picker and cropper through the fragment's crop launcher. Mode 1, once a cropped image exists,
 * shows an uploading dialog and writes a scaled copy and a thumbnail of the image. It then starts
 * an RxJava Single that uploads both through the welcome view model's repository, with success
 * going to a JsonConsumer for that view model and errors to ErrorTraceLogger. Without a cropped
 * image, mode 1 taps the preview view instead of uploading.
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.evdera.games.helpers.ImagePickerAndCropper;
import com.evdera.games.xusernameandwelcome.UsernameAndWelcomePage;

import app.chat.firebase.FirebaseProvider;
import app.chat.firebase.ProfilePictureUploader;
import app.comments.AppDialogManager;
import app.comments.ImageResizer;
import app.welcome.ErrorTraceLogger;
import app.welcome.JsonConsumer;
import app.welcome.WelcomeViewModel;
import app.welcome.ui.ProfilePictureFragment;

import java.util.Map;

import org.json.JSONObject;

import app.util.CollectionUtils;
import io.reactivex.Single;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ProfilePictureClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;
    @Override
    public final void onClick(final View view) {
        final int mode = this.mode;
        // Modes other than 0 and 1 throw a NullPointerException.
        if (mode != 0) {
            if(mode!=1) {
                throw null;
            }
            else{
                final ProfilePictureFragment profilePictureFragment = (ProfilePictureFragment)this.target;
                Uri croppedImageUri = profilePictureFragment.croppedImageUri;
                // The fragment's cropped URI decides between the upload path and the preview tap
                // in the else branch.
                if (croppedImageUri != null) {
                    Intrinsics.checkNotNull((Object)croppedImageUri);
                    AppDialogManager dialogHelper = profilePictureFragment.dialogHelper;
                    if (dialogHelper != null) {
                        // The dialog is shown before resizing starts, so it is already visible
                        // while the scaled image and the thumbnail are written.
                        dialogHelper.showUploadingDialog("Uploading Profile Picture");
                        final ImageResizer imageResizer = profilePictureFragment.storageHelper;
                        if (imageResizer != null) {
                            // The values 400 and 80 go straight to the resizer. The thumbnail is
                            // made from the scaled copy, not from the original crop, so a null
                            // scaled URI stops here with a NullPointerException from checkNotNull.
                            final Uri scaledUri = imageResizer.saveScaledImage(croppedImageUri, 400);
                            Intrinsics.checkNotNull((Object)scaledUri);
                            final ImageResizer thumbnailResizer = profilePictureFragment.storageHelper;
                            if (thumbnailResizer != null) {
                                final Uri thumbnailUri = thumbnailResizer.saveThumbnail(scaledUri, 80);
                                Intrinsics.checkNotNull((Object)thumbnailUri);
                                // The view model comes from the static
                                // UsernameAndWelcomePage.getViewModel rather than from this
                                // fragment, and a null result fails at the repository read on the
                                // next line.
                                final WelcomeViewModel instance = UsernameAndWelcomePage.getViewModel();
                                final FirebaseProvider repository = instance.repository;
                                // The uploader receives a JSONObject built from a one-entry map,
                                // with isFailed set to true, together with the scaled and
                                // thumbnail URIs.
                                final Map map = CollectionUtils.mapOf(new Pair<>("isFailed", Boolean.TRUE));
                                final ProfilePictureUploader uploader = new ProfilePictureUploader<>(repository, scaledUri, new JSONObject(map), thumbnailUri);
                                // The success consumer is bound to the same view model instance,
                                // and errors go to ErrorTraceLogger.INSTANCE.
                                final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new JsonConsumer<>(instance), ErrorTraceLogger.INSTANCE);
                                // Subscribes the observer to the upload and forwards failures to it
                                try {
                                    // The observer is wired to the emitter before uploader.subscribe runs.
                                    // An exception thrown synchronously by the upload is therefore
                                    // still passed to emitter.onError instead of escaping.
                                    Single.<JSONObject>create(emitter -> {
                                    try {
                                        uploader.subscribe(emitter);
                                    } catch (Throwable uploadError) {
                                        CollectionUtils.throwIfFatal(uploadError);
                                        emitter.onError(uploadError);
                                    }
                                    }).subscribe(observer);
                                } catch (NullPointerException npe) {
                                    // A NullPointerException escaping subscribe passes through
                                    // unchanged. The next branch wraps every other non-fatal
                                    // throwable in a NullPointerException that carries it as the
                                    // cause, so callers see one exception type.
                                    throw npe;
                                } catch (Throwable failure) {
                                    CollectionUtils.throwIfFatal(failure);
                                    NullPointerException wrapped = new NullPointerException("subscribeActual failed");
                                    wrapped.initCause(failure);
                                    throw wrapped;
                                }
                                Intrinsics.checkNotNullExpressionValue((Object)observer, "userRepository.uploadPro\u2026      }\n                )");
                                // The observer is an RxJava Disposable, and adding it to the view
                                // model's disposables keeps the running upload reachable from the
                                // view model after this click returns.
                                instance.disposables.add(observer);
                            }
                            else {
                                // Each null helper or preview field here ends in a thrown
                                // NullPointerException, after Intrinsics.throwUninitializedPropertyAccessException is called with a name.
                                Intrinsics.throwUninitializedPropertyAccessException("profilePictureHelper");
                                throw null;
                            }
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("profilePictureHelper");
                            throw null;
                        }
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("dialogHelper");
                        throw null;
                    }
                }
                else {
                    ImageView preview = profilePictureFragment.profilePicturePreview;
                    if (preview != null) {
                        // performClick runs whatever click handling the preview view has, so
                        // tapping here without a cropped image behaves like tapping the preview.
                        preview.performClick();
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("profilePicturePreviewFresco");
                        throw null;
                    }
                }
            }
        }
        else {
            // requireContext supplies the context for the picker intent, forProfilePicture is set
            // to true as on the profile edit screen, and launch receives a null options argument.
            final Context context = ((ProfilePictureFragment)this.target).requireContext();
            final Intent intent = new Intent(context, ImagePickerAndCropper.class);
            intent.putExtra("forProfilePicture", true);
            ((ProfilePictureFragment)this.target).getCropLauncher().launch(intent, null);
        }

    }

    public ProfilePictureClickListener(final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }
}
