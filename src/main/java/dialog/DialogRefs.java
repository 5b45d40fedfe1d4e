/*
 * Holds a presenter, a file downloader and a callback as plain mutable fields.
 */
package dialog;

import download.FileDownloader;
import presenter.Presenter;

public final class DialogRefs {
    public Presenter presenter;
    public FileDownloader dataSource;
    public Callback callback;
}
