package app.chat.firebase;

import android.util.Log;

import app.chat.model.GroupChatMessage;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Deletes the stored file named by the message, then writes the message into the photo sender's
 * personal chat. A failure at either step goes to the emitter.
 */
public final class PersonalChatMessageSender implements w.c.e_2 {
  public final FirebaseRepository repository;
  public final GroupChatMessage personalChatModel;
  public final String userIdOfThePhotoSender;

  public PersonalChatMessageSender(FirebaseRepository firebaseRepository,
      GroupChatMessage personalChatModel, String userIdOfThePhotoSender) {
    this.repository = firebaseRepository;
    this.personalChatModel = personalChatModel;
    this.userIdOfThePhotoSender = userIdOfThePhotoSender;
  }

  @Override
  public final void a(w.c.c emitter) {
    y.j.b.e_2.e(emitter, "emitter");
    e.g.c.r.p currentUser = FirebaseAuth.getInstance().f;
    y.j.b.e_2.c(currentUser);
    y.j.b.e_2.d(currentUser, "FirebaseAuth.getInstance().currentUser!!");
    String userId = currentUser.J();
    y.j.b.e_2.d(userId, "FirebaseAuth.getInstance().currentUser!!.uid");
    FirebaseRepository firebaseRepository = this.repository;
    // Creates the storage instance on the repository once, so later calls reuse it.
    if (firebaseRepository.storage == null) {
      firebaseRepository.storage = e.g.c.g0.t_2.c();
    }
    e.g.c.g0.t_2 storage = firebaseRepository.storage;
    y.j.b.e_2.c(storage);
    // The message text is used as the location of the stored file to delete.
    String message = this.personalChatModel.message;
    y.j.b.e_2.c(message);
    e.g.c.g0.a0_2 storageRef = storage.g(message);
    y.j.b.e_2.d(storageRef, "getFirebaseStorageInstan\u2026sonalChatModel.message!!)");
    // The chat document is keyed by the photo sender's id under the current user's personalChats.
    e.g.c.y.l_2 personalChatRef = FirebaseRepository.getFirestore(this.repository).a("users")
        .e(userId).c("personalChats").e(this.userIdOfThePhotoSender);
    y.j.b.e_2.d(personalChatRef, "getFirebaseInstance()\n  \u2026t(userIdOfThePhotoSender)");
    Log.e("StorageReferencePath", storageRef.p.getPath());
    ((e.g.a.b.k.m0) storageRef.f())
        .i(e.g.a.b.k.l_2.a, new SendListener(this, personalChatRef, emitter))
        .g(e.g.a.b.k.l_2.a, new SendFailureListener(emitter));
  }
}
