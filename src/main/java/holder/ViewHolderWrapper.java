package holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A plain holder for a row view that is built in code; the adapter reads the row back from itemView.
 */
public class ViewHolderWrapper<V extends View> extends RecyclerView.ViewHolder {
    public final V view;

    public ViewHolderWrapper(V view) {
        super(view);
        this.view = view;
    }
}
