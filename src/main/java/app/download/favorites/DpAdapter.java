package app.download.favorites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_List.List_items_Dp;

import java.util.ArrayList;

/**
 * Rows of the downloaded DPs tab: thumbnail and name, a delete button (with confirm) and a tap
 * that opens the DP. Both go to adapterListener, set once the rows are loaded.
 */
public class DpAdapter extends RecyclerView.Adapter<DpAdapter.ViewHolder> {

    public interface AdapterListener {
        /** A row was tapped: open it (through the click gate). */
        void onItemClick(int position);
    }

    public Context context;
    public ArrayList<List_items_Dp> items;
    /** True for downloaded DPs (rows have a delete button). */
    public boolean downloaded;
    public AdapterListener adapterListener;

    public DpAdapter(Context context, ArrayList<List_items_Dp> items, boolean downloaded) {
        this.context = context;
        this.items = items;
        this.downloaded = downloaded;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final DpAdapter adapter = DpAdapter.this;
        public ImageView thumbView;
        public TextView nameView;
        public ImageView deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.imgFavThumb);
            nameView = itemView.findViewById(R.id.txtFavName);
            deleteButton = itemView.findViewById(R.id.imgFavDelete);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adpt_row_fav_dp, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        List_items_Dp item = items.get(position);
        holder.nameView.setText(item.getName());
        Glide.with(context).load(item.getThumb()).placeholder(R.drawable.placeimg).into(holder.thumbView);
        holder.deleteButton.setVisibility(downloaded ? View.VISIBLE : View.GONE);
        holder.deleteButton.setOnClickListener(new DpDeleteClickListener(holder, position));
        holder.itemView.setOnClickListener(v -> {
            if (adapterListener != null) {
                adapterListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
