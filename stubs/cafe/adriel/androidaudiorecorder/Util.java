// Stand-in for AndroidAudioRecorder's Util (cafe.adriel.androidaudiorecorder, not served).
package cafe.adriel.androidaudiorecorder;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;
import omrecorder.PullableSource;

public class Util {

    /** Runs the task on the main thread after the delay. */
    public static void wait(int millis, Runnable task) {
        new Handler(Looper.getMainLooper()).postDelayed(task, millis);
    }

    /** 3725 gives "01:02:05". */
    public static String formatSeconds(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** The microphone as a 16-bit PCM source with the given settings. */
    public static PullableSource getMic(AudioSource source, AudioChannel channel, AudioSampleRate sampleRate) {
        return new PullableSource(source.getSource(), channel.getChannel(), channel.getCount(), sampleRate.getSampleRate());
    }
}
