/*
 * Shows each category's name in a row whose layout comes from rowLayout(), which StatusListAdapter
 * overrides to reuse this binding with another row. The tap route is chosen when the row is
 * tapped, not when it is bound. Setting clickListener later therefore still affects rows already
 * on screen.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.statusui.StatusImageFragment;
import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Cate.Dp_Model_items;

import java.util.ArrayList;

/**
 * Category grid of the status hub: one tile per category. A tap goes to the click listener when
 * one is set (the DP tab), else to the STATUS tab's click gate.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    public interface OnCategoryClickListener {
        void onCategoryClick(int position);
    }

    public ArrayList<Dp_Model_items> items;
    public Context context;
    public String viewType;
    /**
     * Null by default. While it stays null, taps go to StatusImageFragment's static gate.
     */
    public OnCategoryClickListener clickListener;

    public CategoryAdapter(ArrayList<Dp_Model_items> items, Context context, String viewType) {
        this.items = items;
        this.context = context;
        this.viewType = viewType;
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txtCategoryName);
        }
    }

    /**
     * onCreateViewHolder reads this for every new holder, so an override changes every row.
     */
    public int rowLayout() {
        return R.layout.adpt_row_category;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(rowLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.nameView.setText(items.get(position).getName());
        // The lambda captures position as it was at bind time, so it passes on the index the row
        // had when it was last bound.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onCategoryClick(position);
            } else {
                StatusImageFragment.openCategoryThroughGate(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
