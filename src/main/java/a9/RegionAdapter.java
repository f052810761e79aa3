/*
 * Turns the regions list into item_region rows, working out each row's flag and display name from
 * the country code at bind time instead of storing them. The public list is read directly on every
 * bind. A tap first sets the selected flag of every entry, then redraws all rows, then calls the
 * listener, so the listener runs with the new selection already in place.
 */
package a9;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.ConsentHolder;

import ixsator.freelitevplay.videodown.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The VPN country list: flag (the drawable named after the lower-case country code), country name
 * and server count. A tap marks the row picked and hands it to the listener.
 */
public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionHolder> {
    public List<ConsentHolder> regions = new ArrayList<>();
    public final Listener listener;
    public final Context context;

    public RegionAdapter(Listener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public interface Listener {
        void onRegionSelected(ConsentHolder region);
    }

    @Override
    public RegionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RegionHolder(LayoutInflater.from(context).inflate(R.layout.item_region, parent, false));
    }

    @Override
    public void onBindViewHolder(RegionHolder holder, int position) {
        final ConsentHolder region = regions.get(position);
        String code = region.country.getCode();
        // The drawable is looked up by name at run time: the code "DE" gives "drawable/de" in this
        // package. getIdentifier returns 0 when no drawable has that name.
        holder.flag.setImageResource(context.getResources().getIdentifier("drawable/" + code.toLowerCase(Locale.ROOT), null, context.getPackageName()));
        // An empty language with the code as the country yields the country name in the device's
        // default locale, so "DE" shows "Germany" on an English device.
        holder.name.setText(new Locale("", code).getDisplayCountry());
        holder.servers.setText(String.valueOf(region.country.getServers()));
        holder.itemView.setSelected(region.selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (ConsentHolder other : regions) {
                    // Entries are compared by reference, so only the tapped entry stays selected
                    // and any earlier pick is cleared.
                    other.selected = other == region;
                }
                // A full refresh is needed because the row that was selected before can be
                // anywhere in the list, and its highlight must be redrawn as well.
                notifyDataSetChanged();
                listener.onRegionSelected(region);
            }
        });
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    public static class RegionHolder extends RecyclerView.ViewHolder {
        public ImageView flag;
        public TextView name;
        public TextView servers;

        public RegionHolder(View view) {
            super(view);
            flag = view.findViewById(R.id.region_flag);
            name = view.findViewById(R.id.region_name);
            servers = view.findViewById(R.id.region_servers);
        }
    }
}
