/*
 * Lists the plans of a PlanDialog as text rows, each shown through the plan_item string; a click
 * passes this adapter, the plan and kind 5 to CardClickListener.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.CardClickListener;

import com.zy.android.tv.R;
import com.zy.android.tv.bean.UserGroup;

import dialog.PlanDialog;

import java.util.List;

/**
 * The plans of a plan dialog, each with its price. source tells which screen opened it.
 */
public final class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final PlanDialog activity;
    /**
     * Held as given, not copied, so the caller's later changes show after a notify call.
     */
    public final List<UserGroup.DataBean> items;
    /**
     * Set by the caller after construction; this adapter only stores it.
     */
    public int source;

    public GroupAdapter(PlanDialog activity, List<UserGroup.DataBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserGroup.DataBean group = items.get(position);
        ((TextView) holder.itemView).setText(holder.itemView.getContext().getString(R.string.plan_item, group.name, group.price));
        holder.itemView.setOnClickListener(new CardClickListener(this, group, 5));
    }
}
