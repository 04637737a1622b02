/*
 * Turns the yes or no of the delete-chat dialog into work on the personal chat list, as a Kotlin
 * one-argument function. The boxed invoke unboxes its argument and calls the primitive one. On
 * true, that method wraps PersonalChatListUpdater, built from the view model's repository and the
 * user's own chat id, in a Completable. It subscribes it with the shared completion and error
 * callbacks and hands the Disposable to the view model. Both paths return Unit.
 */
package app.personalchat;

import com.evdera.games.xuserprofile.PersonalChat.PersonalChat;

import app.util.CollectionUtils;
import app.chat.firebase.FirebaseRepository;
import app.chat.firebase.PersonalChatListUpdater;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.completable.CompletableCreate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Callback for the delete-chat confirmation. Only a true answer acts.
 */
public final class ChatDeleteOnConfirm extends Lambda<Unit> implements Function1<Boolean, Unit> {
   /**
    * Handler whose owner chat supplies the view model, the chat id and the flag that is written.
    */
   public final ChatOptionsClickListener.ChatActionHandler outer;

   public Unit invoke(Boolean value) {
      // A null Boolean throws NullPointerException here on unboxing.
      return this.invoke(value.booleanValue());
   }

   /**
    * On true, it runs PersonalChatListUpdater for this user's chat id. The subscription goes into
    * the view model's CompositeDisposable, so disposing that also cancels it.
    */
   public final Unit invoke(boolean it) {
      if (it) {
         PersonalChatViewModel viewModel = PersonalChat.getViewModel(this.outer.owner.chat);
         String chatIdForMine = this.outer.owner.chat.generatedPersonalChatIdForMine;
         // A null chat id throws here, before anything is subscribed or the flag is set.
         Intrinsics.checkNotNull(chatIdForMine);
         CompositeDisposable compositeDisposable = viewModel.disposables;
         FirebaseRepository personalChatRepository = viewModel.chatRepository;
         Completable completable = new CompletableCreate(new PersonalChatListUpdater(personalChatRepository, chatIdForMine));
         Disposable disposable = completable.subscribe(EmptyCompletionAction.INSTANCE, PrintErrorConsumer.INSTANCE);
         CollectionUtils.addDisposable(compositeDisposable, disposable);
         // This flag is set as soon as the work is subscribed, not when it completes.
         this.outer.owner.chat.fromProfilePage = true;
      }

      return Unit.INSTANCE;
   }

   public ChatDeleteOnConfirm(ChatOptionsClickListener.ChatActionHandler handler) {
     // 1 is the arity handed to Kotlin's Lambda base.
     super(1);
      this.outer = handler;
   }
}
