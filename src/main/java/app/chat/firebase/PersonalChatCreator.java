package app.chat.firebase;

import app.chat.model.GroupChatMessage;

import java.util.Objects;
import java.util.concurrent.Executor;

import y.j.b.Intrinsics;

/**
 * Writes the members entry into both users' personalChats documents. SuccessListener is called on
 * success and FailureListener on failure.
 */
public final class PersonalChatCreator implements w.c.e_2 {
    public final FirebaseRepository repository;
    public final String myUserId;
    public final String myChatId;
    public final String otherUserId;
    public final String otherChatId;
    public final GroupChatMessage chatMembers;

    public PersonalChatCreator(FirebaseRepository repository, String myUserId, String myChatId, String otherUserId, String otherChatId, GroupChatMessage chatMembers) {
        this.repository = repository;
        this.myUserId = myUserId;
        this.myChatId = myChatId;
        this.otherUserId = otherUserId;
        this.otherChatId = otherChatId;
        this.chatMembers = chatMembers;
    }

    @Override
    public final void a(w.c.c emitter) {
        Intrinsics.e(emitter, "emitter");
        // The document path is users, then myUserId, then personalChats, then myChatId. The other
        // user's path uses otherUserId and otherChatId.
        final e.g.c.y.l_2 myChatRef = FirebaseRepository.getFirestore(this.repository).a("users").e(this.myUserId).c("personalChats").e(this.myChatId);
        Intrinsics.d(myChatRef, "getFirebaseInstance()\n  …tedPersonalChatIdForMine)");
        final e.g.c.y.l_2 otherChatRef = FirebaseRepository.getFirestore(this.repository).a("users").e(this.otherUserId).c("personalChats").e(this.otherChatId);
        Intrinsics.d(otherChatRef, "getFirebaseInstance()\n  …onalChatIdForOtherPerson)");
        // Writes the "list" field of both users' personal chat documents together
        e.g.a.b.k.j<Void> writeTask = FirebaseRepository.getFirestore(this.repository).e(new e.g.c.y.j0.a() {
            @Override
            public final void a(e.g.c.y.j0 it) {
                Intrinsics.e(it, "it");
                // Both entries come from the same chatMembers, so both users get the same list
                // entry.
                it.b(myChatRef, "list", e.g.c.y.q.b(PersonalChatCreator.this.chatMembers.toListEntry()));
                it.b(otherChatRef, "list", e.g.c.y.q.b(PersonalChatCreator.this.chatMembers.toListEntry()));
            }
        });
        SuccessListener successListener = new SuccessListener<>(emitter);
        e.g.a.b.k.m0 task = (e.g.a.b.k.m0) writeTask;
        Objects.requireNonNull(task);
        Executor executor = e.g.a.b.k.l_2.a;
        // Both listeners run on the same executor and forward to this emitter.
        task.i(executor, successListener);
        task.g(executor, new FailureListener(emitter));
    }
}
