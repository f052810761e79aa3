package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import ixsator.freelitevplay.videodown.R;

import java.util.Random;

/**
 * The in-house "qq" promo: an image from R.array.allimage in a screen's promo slot (img_qq1/relqq1,
 * img_qq2/relqq2), and the promo button. Both open the promo link when tapped, and are hidden when
 * no large promo image is configured.
 */
public class BannerAdHelper {
    public Context context;
    public AppSettings settings;
    public int maxIndex;
    public int randomIndex;
    public String[] imageUrls;

    public BannerAdHelper(Context context) {
        this.context = context;
        this.settings = new AppSettings(context);
    }

    /** The first promo slot: a random image of R.array.allimage. */
    public void showFirstAd(ImageView imageView, RelativeLayout layout) {
        imageUrls = context.getResources().getStringArray(R.array.allimage);
        maxIndex = imageUrls.length - 1;
        randomIndex = new Random().nextInt(maxIndex + 1);
        bind(imageView, layout);
    }

    /** The second promo slot: another image than the first slot's when there is more than one. */
    public void showSecondAd(ImageView imageView, RelativeLayout layout) {
        imageUrls = context.getResources().getStringArray(R.array.allimage);
        maxIndex = imageUrls.length - 1;
        randomIndex = maxIndex == 0 ? 0 : (randomIndex + 1 + new Random().nextInt(maxIndex)) % (maxIndex + 1);
        bind(imageView, layout);
    }

    /** The promo button: opens the promo link, or is hidden without a large promo image. */
    public void attachClick(View button) {
        if (!settings.getQLargeImage().equalsIgnoreCase("")) {
            button.setOnClickListener(new BannerClickListener(this));
        } else {
            button.setVisibility(View.GONE);
        }
    }

    private void bind(ImageView imageView, RelativeLayout layout) {
        Glide.with(context).load(imageUrls[randomIndex]).into(imageView);
        if (!settings.getQLargeImage().equalsIgnoreCase("")) {
            layout.setOnClickListener(new BannerClickListener(this));
        } else {
            layout.setVisibility(View.GONE);
        }
    }
}
