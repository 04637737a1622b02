package unnamed;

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

import y.Pair;
import y.j.b.Intrinsics;

/**
 * Mode 0 launches the picker for a profile picture. Mode 1 uploads the cropped image, or clicks
 * the preview when nothing has been cropped yet. The target must be a ProfilePictureFragment.
 */
public final class ProfilePictureClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;
    @Override
    public final void onClick(final View view) {
        final int mode = this.mode;
        if (mode != 0) {
            if(mode!=1) {
                throw null;
            }
            else{
                final ProfilePictureFragment profilePictureFragment = (ProfilePictureFragment)this.target;
                Uri croppedImageUri = profilePictureFragment.croppedImageUri;
                // Without a cropped image no dialog is shown and nothing is uploaded. A click on
                // the preview is performed instead.
                if (croppedImageUri != null) {
                    Intrinsics.c((Object)croppedImageUri);
                    AppDialogManager dialogHelper = profilePictureFragment.dialogHelper;
                    if (dialogHelper != null) {
                        dialogHelper.showUploadingDialog("Uploading Profile Picture");
                        final ImageResizer imageResizer = profilePictureFragment.storageHelper;
                        if (imageResizer != null) {
                            // The thumbnail is made from the scaled copy, not the original crop.
                            // Both files therefore derive from the 400-scaled image, and 80 is
                            // passed for the thumbnail.
                            final Uri scaledUri = imageResizer.saveScaledImage(croppedImageUri, 400);
                            Intrinsics.c((Object)scaledUri);
                            final ImageResizer imageResizer2 = profilePictureFragment.storageHelper;
                            if (imageResizer2 != null) {
                                final Uri thumbnailUri = imageResizer2.saveThumbnail(scaledUri, 80);
                                Intrinsics.c((Object)thumbnailUri);
                                final WelcomeViewModel storedViewModel = UsernameAndWelcomePage.viewModel;
                                final WelcomeViewModel instance = UsernameAndWelcomePage.getViewModel();
                                final FirebaseProvider repository = instance.repository;
                                // The JSON handed to the uploader is built from a single
                                // isFailed=true entry.
                                final Map map = e.q.a.a.J(new Pair<>("isFailed", Boolean.TRUE));
                                final ProfilePictureUploader uploader = new ProfilePictureUploader<>(repository, scaledUri, new JSONObject(map), thumbnailUri);
                                final w.c.v.d.b observer = new w.c.v.d.b<>(new JsonConsumer<>(instance), ErrorTraceLogger.INSTANCE);
                                // Subscribes the observer to the upload and forwards failures to it
                                try {
                                    // The observer is wired to the emitter before uploader.a runs.
                                    // An exception thrown synchronously by the upload is therefore
                                    // still passed to emitter.a instead of escaping.
                                    final w.c.v.e.d.a.a_2 emitter = new w.c.v.e.d.a.a_2<>(observer);
                                    w.c.v.a.b.g(observer, emitter);
                                    try {
                                        uploader.a(emitter);
                                    } catch (Throwable uploadError) {
                                        e.q.a.a.e0(uploadError);
                                        emitter.a(uploadError);
                                    }
                                } catch (NullPointerException npe) {
                                    // A NullPointerException passes through unchanged. Any other
                                    // subscription failure is rethrown as an NPE with the original
                                    // as its cause.
                                    throw npe;
                                } catch (Throwable failure) {
                                    e.q.a.a.e0(failure);
                                    NullPointerException wrapped = new NullPointerException("subscribeActual failed");
                                    wrapped.initCause(failure);
                                    throw wrapped;
                                }
                                Intrinsics.d((Object)observer, "userRepository.uploadPro\u2026      }\n                )");
                                instance.disposables.c(observer);
                            }
                            else {
                                // Each null helper or preview field here ends in a thrown
                                // NullPointerException, after Intrinsics.i is called with a name.
                                Intrinsics.i("profilePictureHelper");
                                throw null;
                            }
                        }
                        else {
                            Intrinsics.i("profilePictureHelper");
                            throw null;
                        }
                    }
                    else {
                        Intrinsics.i("dialogHelper");
                        throw null;
                    }
                }
                else {
                    ImageView preview = profilePictureFragment.profilePicturePreview;
                    if (preview != null) {
                        preview.performClick();
                    }
                    else {
                        Intrinsics.i("profilePicturePreviewFresco");
                        throw null;
                    }
                }
            }
        }
        else {
            // The picker's result is not handled here. It goes to whatever cropLauncher was built
            // with.
            final Context r0 = ((ProfilePictureFragment)this.target).r0();
            final Intent intent = new Intent(r0, (Class)ImagePickerAndCropper.class);
            intent.putExtra("forProfilePicture", true);
            ((ProfilePictureFragment)this.target).cropLauncher.a(intent, null);
        }

    }

    public ProfilePictureClickListener(final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }
}
