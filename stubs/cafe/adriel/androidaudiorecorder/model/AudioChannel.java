// Stand-in for AndroidAudioRecorder (cafe.adriel.androidaudiorecorder, not served): channels of
// a recording.
package cafe.adriel.androidaudiorecorder.model;

import android.media.AudioFormat;

/**
 * Only STEREO here; the library's enum also has MONO.
 */
public enum AudioChannel {
    STEREO(AudioFormat.CHANNEL_IN_STEREO, 2);

    private final int channelConfig;
    private final int count;

    AudioChannel(int channelConfig, int count) {
        this.channelConfig = channelConfig;
        this.count = count;
    }

    public int getChannel() {
        return channelConfig;
    }

    public int getCount() {
        return count;
    }
}
