/*
 * Lists category titles in a RecyclerView, one row per entry of categories, and hands each row
 * click to a CategoryClickListener. That listener reads the public categories, categoryItems and
 * context fields back from this adapter and looks up a row's entries by its title. So the map's
 * keys should match the titles, and context must be the activity the listener casts it to.
 */
package videolist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.MoreModel;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * Entries for each category, keyed by the titles held in categories.
     */
    public HashMap<String, ArrayList<MoreModel>> categoryItems = new HashMap<>();
    public ArrayList<String> categories = new ArrayList<>();
    public Context context;

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryName;

        public CategoryViewHolder(View view) {
            super(view);
            categoryName = view.findViewById(R.id.tv_category);
        }
    }

    public CategoryAdapter(Context context, HashMap<String, ArrayList<MoreModel>> categoryItems, ArrayList<String> categories) {
        this.context = context;
        this.categoryItems = categoryItems;
        this.categories = categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.adpt_maincate, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        holder.categoryName.setText(categories.get(position));

        // Only the position is captured at bind time; the listener reads the title and its entries
        // from the adapter when the row is clicked.
        holder.itemView.setOnClickListener(new CategoryClickListener(this, position));
    }

    @Override
    public int getItemCount() {return categories.size();}
}
