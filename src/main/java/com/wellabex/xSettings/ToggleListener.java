package com.wellabex.xSettings;

import android.widget.CompoundButton;

import app.chat.firebase.FirebaseRepository;
import app.chat.firebase.EmitterErrorListener;
import app.chat.firebase.BooleanSuccessListener;
import app.comments.SessionPrefs;
import app.settings.screen.HideMyDeviceError;
import app.settings.screen.HideMyDeviceNext;
import app.settings.screen.SettingsViewModel;
import com.google.android.gms.tasks.Task;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

/**
 * One listener for both settings switches, and target must be a SettingsActivity. which 0 saves
 * PlaySound locally; which 1 saves the hide-device-name flag locally and in the user's document.
 * Any other value throws a NullPointerException through throw null.
 */
public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int which;
    public final Object target;

      @Override
      public final void onCheckedChanged(CompoundButton cb, boolean isChecked) {
          int i = this.which;
          if (i != 0)  {
              if (i != 1) {
                  throw null;
              } else {
                  // Skipped while the activity is still applying the loaded value, so that
                  // programmatic change is not echoed as a write.
                  if (!((SettingsActivity)this.target).suppressHideListener) {
                      SessionPrefs sharedPrefHelper = ((SettingsActivity)this.target).getSharedPrefHelper();
                      sharedPrefHelper.ensurePrefs();
                      // The local preference is written before the remote update starts, so it
                      // follows the switch whether or not that update succeeds.
                      sharedPrefHelper.editor.putBoolean("hideMyDeviceSettingState", isChecked).commit();
                      ((SettingsActivity)this.target).getDialogHelper().showCommentPostingProgress("Saving");
                      SettingsViewModel settingsViewModel = ((SettingsActivity)this.target).viewModel;
                      String currentUserId = ((SettingsActivity)this.target).getSharedPrefHelper().getUserId();
                      String currentUserID = currentUserId;

                      // Store the new hide-device-name state of the current user in the "users" collection.
                      io.reactivex.disposables.CompositeDisposable disposables = settingsViewModel.disposables;
                      FirebaseRepository profileRepository = settingsViewModel.profileRepository;
                      HideMyDeviceNext onSuccess = new HideMyDeviceNext<>(settingsViewModel);
                      HideMyDeviceError onError = new HideMyDeviceError<>(settingsViewModel);
                      Disposable observer = Single.create(emitter -> {
                              // Writes isChecked under "hideMyDeviceName" in the document for the
                              // stored user id. Both outcomes are delivered on the main thread.
                              Task<Void> task = FirebaseRepository.getFirestore(profileRepository).collection("users").document(currentUserID).update("hideMyDeviceName", isChecked);
                              Executor executor = TaskExecutors.MAIN_THREAD;
                              task.addOnSuccessListener(executor, new BooleanSuccessListener<>(emitter));
                              task.addOnFailureListener(executor, new EmitterErrorListener(emitter));
                      }).subscribe(onSuccess, onError);
                      disposables.add(observer);
                  }

              }
          } else {
              SessionPrefs sharedPrefHelper2 = ((SettingsActivity)this.target).getSharedPrefHelper();
              sharedPrefHelper2.ensurePrefs();
              sharedPrefHelper2.editor.putBoolean("PlaySound", isChecked).commit();
          }
      }

    public ToggleListener(int which, Object target) {
        this.which = which;
        this.target = target;
    }
}
