// Stand-in for AndroidAudioRecorder (cafe.adriel.androidaudiorecorder, not served): sample rate
// of a recording.
package cafe.adriel.androidaudiorecorder.model;

public enum AudioSampleRate {
    HZ_48000(48000);

    private final int rate;

    AudioSampleRate(int rate) {
        this.rate = rate;
    }

    public int getSampleRate() {
        return rate;
    }
}
