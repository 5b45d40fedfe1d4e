// Stand-in for the library holder of a placeholder period id that DispatchRunnable's case 10 reads.
package tracks;

import source.MediaItemSource;

public final class TrackDefaults {

    public static final MediaItemSource.PeriodKey periodKey = new MediaItemSource.PeriodKey(new Object(), -1);
}
