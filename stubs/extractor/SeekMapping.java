// Stand-in for media3's SeekMap: what DispatchRunnable's case 9 asks of one.
package extractor;

public interface SeekMapping {

    long getDurationUs();

    boolean isSeekable();

    /** Unseekable. */
    final class Unseekable implements SeekMapping {
        private final long durationUs;

        public Unseekable(long durationUs) {
            this.durationUs = durationUs;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }

        @Override
        public boolean isSeekable() {
            return false;
        }
    }
}
