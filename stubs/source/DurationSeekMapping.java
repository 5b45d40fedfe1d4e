// Stand-in for media3's ProgressiveMediaPeriod seek map wrapper: the period's duration over a seek map that has none (DispatchRunnable's case 9).
package source;

import extractor.SeekMapping;

public final class DurationSeekMapping implements SeekMapping {

    private final ProgressivePeriod period;
    private final SeekMapping wrapped;

    public DurationSeekMapping(ProgressivePeriod period, SeekMapping wrapped) {
        this.period = period;
        this.wrapped = wrapped;
    }

    @Override
    public long getDurationUs() {
        return period.durationUs;
    }

    @Override
    public boolean isSeekable() {
        return wrapped.isSeekable();
    }
}
