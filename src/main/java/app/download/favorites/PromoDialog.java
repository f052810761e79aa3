package app.download.favorites;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.ads.AppSettings;
import app.dialog.DialogLayoutClickListener;
import app.dialog.RandomUtil;
import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;

import java.util.ArrayList;
import java.util.Random;

/**
 * The full-screen promo of the downloads tabs' click gate (layout dialogqq): a random stored
 * "qfull" image that opens the promo link in a Custom Tab, and the seconds (afs_2 ms) before its
 * close button shows. The caller wires the countdown and the close button.
 */
public final class PromoDialog {

    private PromoDialog() {
    }

    /** Null when no promo image is stored. */
    public static Dialog build(Activity activity, AppSettings settings) {
        ArrayList<ModelQrkfull> images = settings.getModelList("qfull");
        if (images == null || images.isEmpty()) {
            return null;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialogqq);
        ImageView image = dialog.findViewById(R.id.gbfull);
        int index = RandomUtil.randomInRange(images.size() - 1, 0, 1, new Random());
        Glide.with(activity).asBitmap().load(images.get(index).getValue()).into(image);
        ((TextView) dialog.findViewById(R.id.txt_num)).setText(String.valueOf(Integer.parseInt(settings.getAfs2()) / 1000));
        dialog.findViewById(R.id.relmain).setOnClickListener(new DialogLayoutClickListener(activity));
        return dialog;
    }
}
