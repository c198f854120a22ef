// Stand-in for OmRecorder (omrecorder, not served): how sound gets from its source to the recorder.
package omrecorder;

public interface PullTransport {

    PullableSource source();

    /** Pulls the sound from the source as it comes. */
    class Default implements PullTransport {
        private final PullableSource source;

        public Default(PullableSource source) {
            this.source = source;
        }

        @Override
        public PullableSource source() {
            return source;
        }
    }
}
