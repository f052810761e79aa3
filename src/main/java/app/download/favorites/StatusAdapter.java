/*
 * Binds a list of Status_Dp_items to adpt_row_fav_status rows. Each bind sets the row's text and
 * gives the share and delete buttons new listeners that carry the holder and the item or position.
 * A row tap goes to adapterListener. The holder's adapter field lets those listeners reach
 * adapterListener, which is null until the rows are loaded, so until then taps do nothing.
 */
package app.download.favorites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Statuslist.Status_Dp_items;

import java.util.ArrayList;

/**
 * Rows of the downloaded statuses tab: the text, share, delete (with confirm) and a tap that
 * opens the status. Taps and deletes go to adapterListener, set once the rows are loaded.
 */
public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.ViewHolder> {

    public interface AdapterListener {
        /** A row was tapped: open it (through the click gate). */
        void onItemClick(int position);
    }

    public Context context;
    public ArrayList<Status_Dp_items> items;
    public AdapterListener adapterListener;

    public StatusAdapter(Context context, ArrayList<Status_Dp_items> items) {
        this.context = context;
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final StatusAdapter adapter = StatusAdapter.this;
        public TextView textView;
        public ImageView shareButton;
        public ImageView deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.txtFavStatus);
            shareButton = itemView.findViewById(R.id.imgFavShare);
            deleteButton = itemView.findViewById(R.id.imgFavDelete);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adpt_row_fav_status, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Status_Dp_items item = items.get(position);
        holder.textView.setText(item.getText());
        holder.shareButton.setOnClickListener(new StatusShareClickListener(holder, item));
        // The position is the index at bind time. For example, after row 2 of 5 is removed, the
        // old row 3 still carries 3 until it is bound again.
        holder.deleteButton.setOnClickListener(new StatusDeleteClickListener(holder, position));
        // The lambda reads adapterListener when the tap happens, not at bind time, so a listener
        // set later still receives taps on rows bound earlier.
        holder.itemView.setOnClickListener(v -> {
            if (adapterListener != null) {
                adapterListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count reads the shared list directly, so changes to items show once the adapter is
        // notified.
        return items.size();
    }
}
