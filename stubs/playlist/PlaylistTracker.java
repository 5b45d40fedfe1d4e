// Stand-in for media3's DefaultHlsPlaylistTracker: only the playlist bundle DispatchRunnable's case 7 uses; nothing is loaded.
package playlist;

import android.net.Uri;

public final class PlaylistTracker {

    /** MediaPlaylistBundle. */
    public static class PlaylistBundle {
        public boolean loadPending;

        public void loadPlaylist(Uri playlistUri) {
        }
    }
}
