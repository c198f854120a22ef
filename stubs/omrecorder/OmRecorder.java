// Stand-in for OmRecorder (omrecorder, not served): makes recorders.
package omrecorder;

import java.io.File;

public class OmRecorder {

    /** A recorder writing a WAV file. */
    public static Recorder wav(PullTransport transport, File file) {
        return new Recorder(transport.source(), file);
    }
}
