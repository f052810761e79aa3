package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;

import java.util.ArrayList;
import java.util.Random;

/**
 * The forward ad gate's in-house promo: a full-screen dialogqq with a random "qfull" image, a
 * countdown of "afs_2" ms before the close button shows, a tap that opens the promo link
 * ("package_qureka_interstital"). Closing it resets the click counter and opens the next screen.
 */
public class AdDialogHelper {
    public Context context;
    public AppSettings settings;
    public ArrayList<ModelQrkfull> models = new ArrayList<>();

    public AdDialogHelper(Context context) {
        this.context = context;
        this.settings = new AppSettings(context);
    }

    public void showDialogThenStart(final Class<?> next) {
        models = settings.getModelList("qfull");
        // Without promo images there is nothing to show: go straight on.
        if (models == null || models.size() == 0) {
            startNext(next);
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialogqq);
        RelativeLayout relmain = dialog.findViewById(R.id.relmain);
        ImageView image = dialog.findViewById(R.id.gbfull);
        Button btnclose = dialog.findViewById(R.id.btnclose);
        TextView txtNum = dialog.findViewById(R.id.txt_num);

        Glide.with(context).load(models.get(new Random().nextInt(models.size())).getValue()).into(image);
        int millis = Integer.parseInt(settings.getAfs2());
        txtNum.setText(String.valueOf(millis / 1000));
        // The timer does not keep its dialog argument.
        new AdCountdownTimer(null, millis, 1000L, txtNum, btnclose).start();

        relmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BannerClickListener.openLink(context, settings.getPackageQurekaInterstitial());
            }
        });
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                settings.setClickCount(1);
                startNext(next);
            }
        });
        dialog.show();
    }

    public void startNext(Class<?> next) {
        context.startActivity(new Intent(context, next));
    }
}
