/*
 * Handles the two settings switches, chosen by which. With 0 it stores the sound switch under the
 * PlaySound preference. With 1, unless the target activity's suppressHideListener is set, it
 * stores the hide-device-name switch locally, shows a Saving dialog and writes the
 * hideMyDeviceName field of the current user's Firestore document. The result of that write goes
 * to the view model's HideMyDevice callbacks.
 */
package com.wellabex.xSettings;

import android.widget.CompoundButton;

import app.base.common.data.profile.FirestoreHelper;
import app.base.common.data.profile.UpdateFailureListener;
import app.base.common.data.profile.UpdateSuccessListener;
import app.base.common.helper.SharedPrefHelper;
import app.settings.screen.HideMyDeviceError;
import app.settings.screen.HideMyDeviceNext;
import app.settings.screen.SettingsViewModel;
import b.h.a.b.l.Task;
import b.h.a.b.l.TaskExecutors;

import java.util.concurrent.Executor;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 for the sound switch and 1 for the hide-device switch; any other value makes
     * onCheckedChanged throw a NullPointerException through throw null.
     */
    public final int which;
    /**
     * Held as Object and cast to SettingsActivity at each use, so another type fails with
     * ClassCastException on the first toggle.
     */
    public final Object target;

      @Override
      public final void onCheckedChanged(CompoundButton cb, boolean isChecked) {
          int i = this.which;
          if (i != 0)  {
              if (i != 1) {
                  throw null;
              } else {
                  // True while SettingsActivity is loading the stored value, so its own setChecked
                  // does not trigger a save.
                  if (!((SettingsActivity)this.target).suppressHideListener) {
                      SharedPrefHelper sharedPrefHelper = ((SettingsActivity)this.target).getSharedPrefHelper();
                      sharedPrefHelper.init();
                      // The preference is written before the remote update starts, so the local
                      // value changes even if the Firestore write later fails.
                      sharedPrefHelper.editor.putBoolean("hideMyDeviceSettingState", isChecked).commit();
                      ((SettingsActivity)this.target).getDialogHelper().show("Saving");
                      SettingsViewModel settingsViewModel = ((SettingsActivity)this.target).viewModel;
                      String currentUserId = ((SettingsActivity)this.target).getSharedPrefHelper().getCurrentUserId();
                      String currentUserID = currentUserId;

                      // Store the new hide-device-name state of the current user in the "users" collection.
                      v.c.s.a disposables = settingsViewModel.disposables;
                      FirestoreHelper profileRepository = settingsViewModel.profileRepository;
                      HideMyDeviceNext onSuccess = new HideMyDeviceNext<>(settingsViewModel);
                      HideMyDeviceError onError = new HideMyDeviceError<>(settingsViewModel);
                      v.c.v.d.b_2 observer = new v.c.v.d.b_2<>(onSuccess, onError);
                      try {
                          v.c.v.e.d.a.a_2 emitter = new v.c.v.e.d.a.a_2<>(observer);
                          v.c.v.a.b_2.g(observer, emitter);
                          try {
                              // Updates only the hideMyDeviceName field of users/<current user id>
                              // to the new checked state.
                              Task<Void> task = FirestoreHelper.getFirestore(profileRepository).a("users").f(currentUserID).h("hideMyDeviceName", isChecked);
                              Executor executor = TaskExecutors.MAIN_THREAD;
                              task.i(executor, new UpdateSuccessListener<>(emitter));
                              task.g(executor, new UpdateFailureListener(emitter));
                          } catch (Throwable ex) {
                              b.r.a.a.e0(ex);
                              emitter.a(ex);
                          }
                      } catch (NullPointerException ex) {
                          throw ex;
                      } catch (Throwable ex) {
                          b.r.a.a.e0(ex);
                          NullPointerException npe = new NullPointerException("subscribeActual failed");
                          npe.initCause(ex);
                          throw npe;
                      }
                      b.r.a.a.Q(disposables, observer);
                  }

              }
          } else {
              // There is no suppression check here, because SettingsActivity sets the sound switch
              // before attaching this listener, so that initial setChecked never reaches this
              // branch.
              SharedPrefHelper sharedPrefHelper2 = ((SettingsActivity)this.target).getSharedPrefHelper();
              sharedPrefHelper2.init();
              sharedPrefHelper2.editor.putBoolean("PlaySound", isChecked).commit();
          }
      }

    public ToggleListener(int which, Object target) {
        this.which = which;
        this.target = target;
    }
}
