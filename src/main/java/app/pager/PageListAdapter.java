/*
 * Builds ViewPager pages from a list of files. Each page inflates item_full_page and loads the
 * file into its image with Glide. For names ending in .mp4, the page shows a play button that
 * starts Exercise_SocialFullVideo with the absolute path as the vurl extra. The adapter adds each
 * page to the container and removes it itself, and the page view doubles as the pager's key
 * object.
 */
package app.pager;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_visoci.Exercise_SocialFullVideo;

import java.io.File;
import java.util.ArrayList;

/**
 * One page per saved file. A video page shows a play mark; tapping it plays the file full screen.
 */
public class PageListAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<File> files;

    public PageListAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key that instantiateItem returns is the page view itself, so an identity comparison
        // is enough.
        return view == object;
    }

    /**
     * Pages are rebuilt after a delete, so the pager never shows a removed file.
     */
    @Override
    public int getItemPosition(Object object) {
        // Answering POSITION_NONE for every key means that notifyDataSetChanged recreates every
        // page, not just the changed ones.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.item_full_page, container, false);
        final File file = files.get(position);
        ImageView image = page.findViewById(R.id.page_image);
        ImageView play = page.findViewById(R.id.page_play);
        Glide.with(context).load(file).placeholder(R.drawable.newplace).into(image);
        // The match is case-sensitive, so a file named clip.MP4 gets no play mark.
        if (file.getName().endsWith(".mp4")) {
            play.setVisibility(View.VISIBLE);
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, Exercise_SocialFullVideo.class).putExtra("vurl", file.getAbsolutePath()));
                }
            });
        } else {
            play.setVisibility(View.GONE);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
