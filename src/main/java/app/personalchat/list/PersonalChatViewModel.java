package app.personalchat.list;

import android.app.Application;

import app.chat.firebase.FirebaseRepository;
import app.chat.model.ChatRoomModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import u.o.a;
import u.o.p;

public final class PersonalChatViewModel extends a {
    public final w.c.s.a disposables;
    public final FirebaseRepository repository;
    public p<List<ChatRoomModel>> chatList;
    /**
     * True until the first chat list arrives. The fragment subscribes only while this is true.
     */
    public boolean loadPending;

    @Override
    public void a() {
        // Acts on the container that holds the fragment's chat-list observer.
        this.disposables.d();
    }

    public PersonalChatViewModel(Application application) {
        super(application);
        Intrinsics.e(application, "application");
        this.disposables = new w.c.s.a();
        this.repository = new FirebaseRepository();

        // Starts empty, so observers see nothing until the first emission.
        this.chatList = new p<>();
        this.loadPending = true;
    }
}
