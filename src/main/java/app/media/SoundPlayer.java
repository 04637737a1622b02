/*
 * Lazily created shared player that plays one sound resource at a time, and only when the ringer
 * is in normal mode. Each playSound call stops and releases any sound still running before it
 * starts the new one. A finished sound releases its own player.
 */
package app.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

public class SoundPlayer {
    public static SoundPlayer instance;
    public static SoundPlayer silentInstance;
    public MediaPlayer mediaPlayer;
    public AudioManager audioManager;

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }


    /**
     * synchronized on the instance, so two calls cannot replace mediaPlayer at the same time.
     * Ringer modes other than the three checked do nothing.
     */
    public synchronized void playSound(final Context context, int soundResourceId) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int soundMode = audioManager.getRingerMode();

        // Only normal mode plays
        // anything.
        if (soundMode == AudioManager.RINGER_MODE_SILENT || soundMode == AudioManager.RINGER_MODE_VIBRATE) {

            Log.e("MyAudioManager", "Device is silent. Cant play sound effects");
        }

        else if (soundMode == AudioManager.RINGER_MODE_NORMAL) {
            // Stop the current sound if there is one
            if (mediaPlayer != null) {
                try {
                    // stop() can throw IllegalStateException in some player states; catching it
                    // lets release() still run.
                    mediaPlayer.stop();
                } catch (Exception el) {
                    el.printStackTrace();
                }

                mediaPlayer.release();
                mediaPlayer = null;
            }

            // Play the new sound
            mediaPlayer = MediaPlayer.create(context.getApplicationContext(), soundResourceId);
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (mp != null) {
                            // Clearing the field stops the next call from stopping or releasing a
                            // player that is already released.
                            mp.release();
                            mediaPlayer = null;
                        }
                    }
                });
                mediaPlayer.start();

            }
        }
    }
}
