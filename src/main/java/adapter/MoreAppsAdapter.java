/*
 * Binds each MoreModel's app_name and logo into rows whose layout comes from itemLayout().
 * MoreAppAdapter overrides that hook for its vertical list and keeps this binding. Rows get no
 * click listener of their own here.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.MoreModel;

import java.util.ArrayList;

/**
 * The horizontal more-apps row of the continue pages: each app's logo and name. Taps are handled
 * by the page's RecyclerItemClickListener, which opens the app's link.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.AppHolder> {
    public Context context;
    public ArrayList<MoreModel> apps;

    public MoreAppsAdapter(Context context, ArrayList<MoreModel> apps) {
        this.context = context;
        this.apps = apps;
    }

    /**
     * onCreateViewHolder reads this for every holder it creates, so an override changes all rows.
     */
    public int itemLayout() {
        return R.layout.item_moreapps_row;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(context).inflate(itemLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        MoreModel app = apps.get(position);
        holder.name.setText(app.app_name);
        // Glide fetches the image from the model's logo value, and placeimg shows until it loads.
        Glide.with(context).load(app.logo).placeholder(R.drawable.placeimg).into(holder.logo);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView name;

        public AppHolder(View view) {
            super(view);
            logo = view.findViewById(R.id.moreapp_logo);
            name = view.findViewById(R.id.moreapp_name);
        }
    }
}
