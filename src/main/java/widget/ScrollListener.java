package widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when a list is scrolled near its end, once per page while loading.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {

    public interface Callback {
        void onLoadMore(String page);
    }

    public final Callback callback;
    public boolean loading;
    public int page = 1;

    public ScrollListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        RecyclerView.Adapter<?> adapter = view.getAdapter();
        int last = view.getChildAdapterPosition(view.getChildAt(view.getChildCount() - 1));
        if (!loading && adapter != null && last >= adapter.getItemCount() - 2) callback.onLoadMore(String.valueOf(++page));
    }
}
