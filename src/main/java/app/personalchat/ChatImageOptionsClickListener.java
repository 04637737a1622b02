/*
 * Opens a bottom-anchored dialog offering camera, gallery or cancel when its view is clicked, and
 * turns the chosen option into a launch of ImagePickerAndCropper. The camera and gallery rows
 * share one ScaleEffectGroup. Its click listener, a PhotoOptionListener, gets the dialog and an
 * ImageOptionSelector, and the selector's int argument picks the picker mode. Cancel gets an
 * AlertDismissListener, which receives only the dialog.
 */
package app.personalchat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.comments.AppDialogManager;
import app.comments.AlertDismissListener;
import app.comments.PhotoOptionListener;
import app.scaleeffect.ScaleEffectGroup;

import com.evdera.games.helpers.ImagePickerAndCropper;
import com.evdera.games.xuserprofile.PersonalChat.PersonalChat;
import com.wellabex.abouttodie.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChatImageOptionsClickListener implements View.OnClickListener {
     public final void onClick(View it) {
         // The dialog is built on the activity held by the chat's dialog helper. A null activity
         // fails the checkNotNull that follows with a NullPointerException.
         AppDialogManager dialogHelper = PersonalChat.getDialogHelper(this.chat);
         Function1 clickListener = new ImageOptionSelector();
         Intrinsics.checkNotNullParameter(clickListener, "clickListener");
         AlertDialog.Builder builder = new AlertDialog.Builder(dialogHelper.activity);
         Activity activity = dialogHelper.activity;
         Intrinsics.checkNotNull(activity);
         View view = activity.getLayoutInflater().inflate(R.layout.dialog_send_image_options, (ViewGroup)null);
         builder.setView(view);
         LinearLayout openCameraOption = view.findViewById(R.id.option_OpenCamera);
         LinearLayout chooseFromGalleryOption = view.findViewById(R.id.option_ChooseFromGallery);
         FrameLayout cancelOption = view.findViewById(R.id.option_Cancel);
         AlertDialog alertDialog = builder.create();
         // Cancelable both by back press and by a touch outside, so the dialog can close without
         // any option being picked.
         alertDialog.setCancelable(true);
         alertDialog.setCanceledOnTouchOutside(true);
         Intrinsics.checkNotNullExpressionValue(alertDialog, "alertDialog");
         // getWindow is fetched and null-checked again before each setting. The three calls give
         // bottom gravity, a transparent background so the inflated layout's own shape shows, and
         // a half-strength dim behind the dialog.
         Window window = alertDialog.getWindow();
         Intrinsics.checkNotNull(window);
         window.setGravity(Gravity.BOTTOM);
         window = alertDialog.getWindow();
         Intrinsics.checkNotNull(window);
         window.setBackgroundDrawableResource(android.R.color.transparent);
         window = alertDialog.getWindow();
         Intrinsics.checkNotNull(window);
         window.setDimAmount(0.5F);
         View[] options = new View[]{openCameraOption, chooseFromGalleryOption};
         ScaleEffectGroup scaleEffectGroup = new ScaleEffectGroup(options);
         // One PhotoOptionListener serves both option rows. Which int each row produces is decided
         // inside it, and only 1 and 2 do anything in the selector.
         PhotoOptionListener photoOptionListener = new PhotoOptionListener(alertDialog, clickListener);
         View.OnClickListener listener = photoOptionListener;
         scaleEffectGroup.setOnClickListener(listener);
         View cancelView = cancelOption;
         listener = new AlertDismissListener(alertDialog);
         cancelView.setOnClickListener(listener);
         // Copies the window's current attributes first, so only width, height, gravity and
         // animation change. setAttributes runs before show, so the first display already uses
         // these values.
         WindowManager.LayoutParams params = new WindowManager.LayoutParams();
         Window dialogWindow = alertDialog.getWindow();
         Intrinsics.checkNotNull(dialogWindow);
         Intrinsics.checkNotNullExpressionValue(dialogWindow, "alertDialog.window!!");
         params.copyFrom(dialogWindow.getAttributes());
         params.width = WindowManager.LayoutParams.MATCH_PARENT;
         params.height = WindowManager.LayoutParams.WRAP_CONTENT;
         params.gravity = Gravity.BOTTOM;
         params.windowAnimations = R.style.DialogAnimation;
         dialogWindow = alertDialog.getWindow();
         Intrinsics.checkNotNull(dialogWindow);
         Intrinsics.checkNotNullExpressionValue(dialogWindow, "alertDialog.window!!");
         dialogWindow.setAttributes(params);
         alertDialog.show();
    }

   public  ChatImageOptionsClickListener(PersonalChat chat) {
        this.chat = chat;
    }

    public final PersonalChat chat;

     /**
      * A one-argument function; the 1 passed to Lambda is its arity. The boxed invoke unboxes its
      * argument, so a null Integer throws NullPointerException.
      */
     class ImageOptionSelector extends Lambda<Unit> implements Function1<Integer, Unit> {

         public Unit invoke(Integer value) {
             this.invoke(value.intValue());
             return Unit.INSTANCE;
         }

         public final void invoke(int option) {
             Intent intent;
             // 1 opens the picker in camera mode and 2 in gallery mode, and both mark the image as
             // not a profile picture. Any other value launches nothing.
             switch (option) {
                 case 1:
                     intent = new Intent(chat, ImagePickerAndCropper.class);
                     intent.putExtra("forProfilePicture", false);
                     intent.putExtra("cameraMode", true);
                     // The result returns through the chat's cropImageLauncher, not through
                     // this dialog.
                     chat.cropImageLauncher.launch(intent, null);

                     break;
                 case 2:
                     intent = new Intent(chat, ImagePickerAndCropper.class);
                     intent.putExtra("forProfilePicture", false);
                     intent.putExtra("cameraMode", false);
                     chat.cropImageLauncher.launch(intent, null);
             }

         }

         ImageOptionSelector() {
             super(1);
         }

     }


}
