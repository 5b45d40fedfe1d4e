// Stand-in for media3's MediaSource: only its period id, as DispatchRunnable's cases 1, 6 and 10 use it.
package source;

public interface MediaItemSource {

    /** MediaPeriodId: an ad period has an ad group index other than -1. */
    record PeriodKey(Object periodUid, int adGroupIndex) {
        public boolean isAd() {
            return adGroupIndex != -1;
        }
    }
}
