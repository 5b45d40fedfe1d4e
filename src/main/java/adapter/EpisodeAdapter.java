/*
 * Shows episodes in a RecyclerView by borrowing a leanback Presenter: each row's view comes from
 * the presenter, and each bind wraps that row view in a fresh Presenter.ViewHolder for it.
 */
package adapter;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import model.Episode;

/**
 * The episodes of a line in a list, each cell made by the presenter and width wide.
 */
public final class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Presenter presenter;
    public List<Episode> items = new ArrayList<>();
    public int width;

    public EpisodeAdapter(Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Presenter.ViewHolder cell = presenter.onCreateViewHolder(parent);
        return new RecyclerView.ViewHolder(cell.view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        presenter.onBindViewHolder(new Presenter.ViewHolder(holder.itemView), items.get(position));
        // Applied only when positive, so 0 leaves the presenter's own size; it is a minimum, so
        // longer text can still widen the cell.
        if (width > 0) holder.itemView.setMinimumWidth(width);
    }
}
