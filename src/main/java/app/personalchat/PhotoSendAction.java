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

import e.g.c.g0.a0_2;
import e.g.c.g0.b0;

/**
 * Runs with a Boolean flag. A true flag uploads photoUri; a false flag does nothing. The toast is
 * shown only from the other branch of the URI check, whatever the flag.
 */
public final class PhotoSendAction extends y.j.b.f implements y.j.a.b<Boolean, y.f> {
    public final PersonalChat personalChat;
    public final Uri photoUri;

    public PhotoSendAction(PersonalChat personalChat, Uri uri) {
        super(1);
        this.personalChat = personalChat;
        this.photoUri = uri;
    }

    @Override
    public y.f a(Boolean obj) {
        boolean booleanValue = obj.booleanValue();
        // The URI check comes before the flag, so the toast can appear even when the flag is
        // false.
        if (!y.j.b.e_2.a(this.photoUri.toString(), "")) {
            if (booleanValue) {
                PersonalChatViewModel viewModel = PersonalChat.getViewModel(this.personalChat);
                Uri uri = this.photoUri;
                if (uri == null) {
                    uri = Uri.parse("");
                }
                y.j.b.e_2.d(uri, "smallerPhotoURI ?: Uri.parse(\"\")");
                Objects.requireNonNull(viewModel);
                y.j.b.e_2.e(uri, "personalPhotoUri");
                w.c.s.a disposables = viewModel.disposables;
                FirebaseRepository chatRepository = viewModel.chatRepository;
                Objects.requireNonNull(chatRepository);
                y.j.b.e_2.e(uri, "personalPhotoToUpload");
                // The string the upload emits goes to the view model's selectedUserId. Any error
                // is only printed by PrintErrorConsumer5.
                UserIdConsumer urlConsumer = new UserIdConsumer<>(viewModel);
                PrintErrorConsumer5 errorConsumer = PrintErrorConsumer5.INSTANCE;
                w.c.v.d.b observer = new w.c.v.d.b<>(urlConsumer, errorConsumer);
                try {
                    w.c.v.e.d.a.a_2 emitter = new w.c.v.e.d.a.a_2<>(observer);
                    observer.b(emitter);
                    try {
                        // Upload the photo under the current user's folder and emit its download URL
                        y.j.b.e_2.e(emitter, "emitter");
                        FirebaseAuth instance = FirebaseAuth.getInstance();
                        y.j.b.e_2.d(instance, "FirebaseAuth.getInstance()");
                        e.g.c.r.p currentUser = instance.f;
                        y.j.b.e_2.c(currentUser);
                        y.j.b.e_2.d(currentUser, "FirebaseAuth.getInstance().currentUser!!");
                        String userId = currentUser.J();
                        y.j.b.e_2.d(userId, "FirebaseAuth.getInstance().currentUser!!.uid");
                        // Storage is created on the first upload and kept on the repository, so
                        // later uploads reuse it.
                        if (chatRepository.storage == null) {
                            chatRepository.storage = e.g.c.g0.t_2.c();
                        }
                        e.g.c.g0.t_2 storage = chatRepository.storage;
                        y.j.b.e_2.c(storage);
                        // Path is users/<userId>/SingleViewPhotos/single_view_<millis>.jpg. For
                        // example, 1000 ms gives single_view_1000.jpg.
                        a0_2 photoRef = storage.f("users").e(userId).e("SingleViewPhotos")
                                .e("single_view_" + System.currentTimeMillis() + ".jpg");
                        y.j.b.e_2.d(photoRef, "getFirebaseStorageInstan\u2026urrentTimeMillis()}.jpg\")");
                        b0 uploadTask = photoRef.m(uri);
                        y.j.b.e_2.d(uploadTask, "personalChatPhotoRef.put\u2026le(personalPhotoToUpload)");
                        e.g.a.b.k.j task = uploadTask.u(null, new DownloadUrlContinuation<>(emitter, photoRef));
                        task.d(new DownloadUrlListener<>(emitter));
                        task.f(new SubjectErrorListener(emitter));
                    } catch (Throwable e1) {
                        e.q.a.a.e0(e1);
                        emitter.a(e1);
                    }
                } catch (NullPointerException e1) {
                    throw e1;
                } catch (Throwable e1) {
                    throw e.c.a.a.a.u(e1, "subscribeActual failed", e1);
                }
                y.j.b.e_2.d(observer, "personalChatRepository.u\u2026      }\n                )");
                // Ties the upload to viewModel.disposables, the same set the message send and
                // profile load use.
                e.q.a.a.Q(disposables, observer);
            }
        } else {
            Context applicationContext = this.personalChat.getApplicationContext();
            y.j.b.e_2.d(applicationContext, "applicationContext");
            y.j.b.e_2.e(applicationContext, "context");
            y.j.b.e_2.e("Unable to send photo", "msg");
            Toast.makeText(applicationContext, "Unable to send photo", 0).show();
        }
        return y.f.a;
    }
}
