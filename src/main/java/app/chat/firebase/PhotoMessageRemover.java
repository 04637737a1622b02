/*
 * Removes a photo message in two ordered steps. It deletes the stored file whose location is the
 * message text. Only after that succeeds does SendListener run, receiving this instance, the
 * emitter and the current user's personalChats document for the sender. Both callbacks run on the
 * main thread.
 */
package app.chat.firebase;

import android.util.Log;

import app.chat.model.PersonalMessage;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Deletes the stored file named by the message, then removes the message from the photo sender's
 * personal chat. A failure at either step goes to the emitter.
 */
public final class PhotoMessageRemover implements io.reactivex.CompletableOnSubscribe {
  public final FirebaseRepository repository;
  public final PersonalMessage personalChatModel;
  public final String userIdOfThePhotoSender;

  public PhotoMessageRemover(FirebaseRepository firebaseRepository,
      PersonalMessage personalChatModel, String userIdOfThePhotoSender) {
    this.repository = firebaseRepository;
    this.personalChatModel = personalChatModel;
    this.userIdOfThePhotoSender = userIdOfThePhotoSender;
  }

  @Override
  public final void subscribe(io.reactivex.CompletableEmitter emitter) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "emitter");
    com.google.firebase.auth.FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
    // With no signed-in user, this throws NullPointerException from subscribe, and
    // Completable.create passes that to the emitter as an error.
    kotlin.jvm.internal.Intrinsics.checkNotNull(currentUser);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentUser, "FirebaseAuth.getInstance().currentUser!!");
    String userId = currentUser.getUid();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userId, "FirebaseAuth.getInstance().currentUser!!.uid");
    FirebaseRepository firebaseRepository = this.repository;
    // Creates the storage instance on the repository once, so later calls reuse it.
    if (firebaseRepository.storage == null) {
      firebaseRepository.storage = com.google.firebase.storage.FirebaseStorage.getInstance();
    }
    com.google.firebase.storage.FirebaseStorage storage = firebaseRepository.storage;
    kotlin.jvm.internal.Intrinsics.checkNotNull(storage);
    // The message text is used as the location of the stored file to delete.
    String message = this.personalChatModel.message;
    kotlin.jvm.internal.Intrinsics.checkNotNull(message);
    com.google.firebase.storage.StorageReference storageRef = storage.getReferenceFromUrl(message);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(storageRef, "getFirebaseStorageInstan\u2026sonalChatModel.message!!)");
    // The chat document is keyed by the photo sender's id under the current user's personalChats.
    com.google.firebase.firestore.DocumentReference personalChatRef = FirebaseRepository.getFirestore(this.repository).collection("users")
        .document(userId).collection("personalChats").document(this.userIdOfThePhotoSender);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(personalChatRef, "getFirebaseInstance()\n  \u2026t(userIdOfThePhotoSender)");
    // Logs the storage path at error level on every call.
    Log.e("StorageReferencePath", storageRef.getPath());
    // The file is deleted before the message is touched. If the delete fails, the message stays
    // and SendFailureListener reports the error.
    storageRef.delete()
        .addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new SendListener(this, personalChatRef, emitter))
        .addOnFailureListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new SendFailureListener(emitter));
  }
}
