/*
 * Plays one of two bundled MP3 assets and runs a repeating vibration pattern, keeping the current
 * MediaPlayer and Vibrator in shared singleton fields. Each play call first stops any active
 * sound, so at most one player is held at a time. stopSound ends the sound and cancelVibration
 * ends the vibration, and each can be called on its own.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator
import java.io.IOException

object AlertHelper {
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Timings are in milliseconds: start at once, vibrate for 500, then pause for 3000. With
     * repeat index 0 the pattern loops from the start until it is cancelled.
     */
    private val VIBRATION_PATTERN = longArrayOf(0L, 500L, 3000L)
    private var vibrator: Vibrator? = null

    fun playNewTripSound(context: Context) {
        try {
            stopSound();
            val player = MediaPlayer();
            val afd = context.assets.openFd("new_trips.mp3");
            player.setDataSource(
                afd.fileDescriptor,
                afd.startOffset,
                afd.length
            );
            afd.close();
            player.setVolume(1f, 1f);
            player.isLooping = false;
            player.prepare();
            player.start();
            mediaPlayer = player;
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun playRequestSound(context: Context) {
        try {
            stopSound();
            val player = MediaPlayer();
            val afd = context.assets.openFd("request.mp3");
            player.setDataSource(
                afd.fileDescriptor,
                afd.startOffset,
                afd.length
            );
            afd.close();
            player.setVolume(1f, 1f);
            // Unlike the new-trip sound, the request sound loops until stopSound is called.
            player.isLooping = true;
            player.prepare();
            player.start();
            mediaPlayer = player;
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun stopSound() {
        if (mediaPlayer != null) {
            // stop is only called while the player is playing. release then frees the player in
            // either case, and the field is cleared so the next play call starts with a fresh
            // player.
            if (mediaPlayer!!.isPlaying) mediaPlayer!!.stop();
            mediaPlayer!!.release();
        }
        mediaPlayer = null;
    }

    fun vibrate(context: Context) {
        try {
            cancelVibration();
            vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator;
            if (vibrator!!.hasVibrator()) {
                val audioService = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager;
                // Vibration is skipped when the ringer is silent, but the vibrator is still stored
                // so that cancelVibration can reach it.
                if (audioService.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
                    vibrator!!.vibrate(VIBRATION_PATTERN, 0);
                }
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    fun cancelVibration() {
        if (vibrator != null) vibrator!!.cancel();
    }

}
