/*
 * On a device-shutdown broadcast, appends one DEAD-type entry for the signed-in user to the "list"
 * array of the globalChats/allGlobalChats document. The entry combines stored last words, name and
 * image from SessionPrefs with the current battery percent and charging state. A
 * userDiedMessageSent preference stops later shutdowns from posting again. The outcome of the
 * write is ignored through the shared no-op listeners.
 */
package app.comments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import app.chat.model.GlobalChatMessage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.text.StringsKt;

public final class ShutdownReceiver extends BroadcastReceiver {
  @Override
    public void onReceive(Context context, Intent intent) {
        GlobalChatMessage.Emoticon emoticon = GlobalChatMessage.Emoticon.NULL;
        String action = intent != null ? intent.getAction() : null;


        // A null intent or a null action skips everything, and the action match ignores case.
        if (action != null && StringsKt.equals("android.intent.action.ACTION_SHUTDOWN", action, true)) {


            // Throws if a null context is passed, before any preference is read.
            Objects.requireNonNull(context);
            SessionPrefs prefs = new SessionPrefs(context);

            prefs.ensurePrefs();
            // The flag is committed just before the entry is sent. If the upload never completes,
            // this and every later shutdown skip the post. commit() writes
            // synchronously, so the flag is saved before the process can end.
            if (!prefs.prefs.getBoolean("userDiedMessageSent", false)) {
                prefs.ensurePrefs();
                FirebaseAuth instance = FirebaseAuth.getInstance();
                FirebaseUser currentUser = instance.getCurrentUser();
                // With no user signed in there is nothing to post, and the flag stays unset.
                if (currentUser == null) return;
                String senderId = currentUser.getUid();

                // chatId and timestamp come from separate clock reads, so they can differ by a
                // millisecond. chatId is a clock value written as decimal text.
                long timestamp = System.currentTimeMillis();
                String chatId = String.valueOf(System.currentTimeMillis());


                String chatType = GlobalChatMessage.ChatType.DEAD.toString();


                prefs.ensurePrefs();
                // Missing last words are posted as an empty message; the entry is still sent.
                String message = prefs.prefs.getString("lastWords", "");
                String emo = emoticon.toString();

                String senderName = prefs.getUserName();
                // A null name or image becomes an empty string, so no value in the map is null.
                if (senderName == null) senderName = "";

                String senderImage = prefs.getTPPDU();
                if (senderImage == null) senderImage = "";

                // Same calculation as BatteryStatus.getBatteryPercent: level 42 of scale 100 posts
                // "42". With no sticky intent both values default to 5, which posts "100".
                Intent batteryChanged = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                int level = batteryChanged != null ? batteryChanged.getIntExtra("level", -1) : 5;
                int scale = batteryChanged != null ? batteryChanged.getIntExtra("scale", -1) : 5;

                float batteryPct = (float)level / (float)scale;
                int finalVal = (int)(batteryPct * (float)100);

                String batteryText = String.valueOf(finalVal);
                String battery = batteryText == null ? "" : batteryText;



                batteryChanged = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                // A missing battery intent throws here, before the flag is set.
                Objects.requireNonNull(batteryChanged);
                int plug = batteryChanged.getIntExtra("plugged", -1);
                boolean isCharging = plug == BatteryManager.BATTERY_PLUGGED_AC || plug == BatteryManager.BATTERY_PLUGGED_USB || plug == BatteryManager.BATTERY_PLUGGED_WIRELESS;

                // Every device writes to this single document, so all entries share one array.
                DocumentReference globalChatList = FirebaseFirestore.getInstance().collection("globalChats").document("allGlobalChats");

                // Field types: timestamp is a long, isCharging a boolean, and batteryLevel a
                // string such as "42".
                HashMap<String, Object> chatMap = new HashMap<>();
                chatMap.put("chatId", chatId == null ? "" : chatId);
                chatMap.put("chatType", chatType);
                chatMap.put("senderId", senderId == null ? "" : senderId);
                chatMap.put("senderName", senderName);
                chatMap.put("senderImage", senderImage);
                chatMap.put("message", message == null ? "" : message);
                chatMap.put("emoticon", emo);
                chatMap.put("timestamp", timestamp);
                chatMap.put("batteryLevel", battery);
                chatMap.put("isCharging", isCharging);
                prefs.editor.putBoolean("userDiedMessageSent", true).commit();

                // arrayUnion appends the map only if no equal element is already in the array and
                // leaves other elements untouched, so entries posted by other devices are not
                // overwritten.
                Task<Void> task = globalChatList.update("list", FieldValue.arrayUnion(chatMap));
                // Both listeners are shared no-ops, so neither success nor failure changes any
                // state; the flag stays set either way.
                Executor executor = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(executor, SuccessNoOpListener.instance);
                task.addOnFailureListener(executor, FailureNoOpListener.instance);




            }
        }

    }
}
