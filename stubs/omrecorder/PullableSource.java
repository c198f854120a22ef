// Stand-in for OmRecorder (omrecorder, not served): a 16-bit PCM sound source read through the
// platform AudioRecord.
package omrecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;

public class PullableSource {

    final int audioSource;
    final int channelConfig;
    final int channels;
    final int sampleRate;

    public PullableSource(int audioSource, int channelConfig, int channels, int sampleRate) {
        this.audioSource = audioSource;
        this.channelConfig = channelConfig;
        this.channels = channels;
        this.sampleRate = sampleRate;
    }

    int byteRate() {
        return sampleRate * channels * 2;
    }

    /** A started AudioRecord, or null when the device gives none (no microphone, no permission). */
    AudioRecord open(int bufferBytes) {
        try {
            AudioRecord record = new AudioRecord(audioSource, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferBytes);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                return null;
            }
            record.startRecording();
            return record;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
