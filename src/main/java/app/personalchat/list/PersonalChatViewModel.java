/*
 * Holds the personal chat list state so it outlives the fragment's view. It keeps a
 * Firestore-backed repository, the live data carrying the latest chat list, and a flag that stays
 * set until the first list arrives. Its disposables are cleared when the view model is cleared.
 */
package app.personalchat.list;

import android.app.Application;

import app.chat.firebase.FirebaseRepository;
import app.chat.model.ChatRoomModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public final class PersonalChatViewModel extends AndroidViewModel {
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final FirebaseRepository repository;
    public MutableLiveData<List<ChatRoomModel>> chatList;
    public boolean loadPending;

    @Override
    public void onCleared() {
        this.disposables.clear();
    }

    public PersonalChatViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.repository = new FirebaseRepository();

        this.chatList = new MutableLiveData<>();
        // Starts true, so the first fragment view to be created starts the subscription.
        this.loadPending = true;
    }
}
