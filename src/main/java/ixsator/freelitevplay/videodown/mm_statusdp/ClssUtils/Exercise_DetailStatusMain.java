package ixsator.freelitevplay.videodown.mm_statusdp.ClssUtils;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppSettings;
import app.ads.BannerAdHelper;
import app.ads.BannerAdLoader;
import app.ads.FullscreenAdDialog;
import app.ads.InterstitialLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_statusdp.clscom.Customview_Vi;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Status.Status_details_Dp;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Statuslist.Status_Dp_items;

import java.util.ArrayList;
import java.util.List;

import app.download.FavoriteDbHelper;
import app.download.ShareHelper;
import app.download.ToastTask;
import app.statusui.DetailsHolder;
import app.statusui.DetailStatusRefresher;
import app.statusui.DetailsResponseCallback;
import app.statusui.StatusDetailsView;

import api.ApiClient;
import api.ApiService;

/**
 * Detail screen for the status passed in the "StatusListData" extra. It shows the text and view
 * count, offers copy, share and favourite, and lists related statuses.
 */
public class Exercise_DetailStatusMain extends AppCompatActivity implements StatusDetailsView, RelatedStatusAdapter.FavoriteActionListener {

    public AppSettings prefs;
    public int categoryId;
    public ImageView copy;
    public ArrayList<Status_Dp_items> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public androidx.recyclerview.widget.DefaultItemAnimator itemAnimator = new androidx.recyclerview.widget.DefaultItemAnimator();
    public RelatedStatusAdapter adapter;
    public static final int DEFAULT_VALUE = 0;
    public Customview_Vi txtData;

    public Customview_Vi txtMessage;
    public ImageView favourite;
    public Customview_Vi txtDownCount;

    public FavoriteDbHelper mDatabase;

    public ImageView imgAd1, imgAd2;
    public RelativeLayout relAd1, relAd2;

    public Context context;

    public LinearLayout adsBottomLayout;
    public FullscreenAdDialog ad_dialog;
    public BannerAdHelper nativeAd;
    public BannerAdLoader bannerAd;

    /**
     * The first call builds the adapter over items; later calls append to the same list and notify
     * through adapter.a. Items add up across calls, so the empty message shows only while nothing
     * has been added.
     */
    public void showRelatedStatuses(Status_details_Dp statusDetails) {
        if (adapter == null) {
            this.items.addAll(statusDetails.getData().getStatusList());
            this.adapter = new RelatedStatusAdapter(this.items, this, this.mDatabase, this);
            this.recyclerView.setAdapter(this.adapter);
        } else {
            this.items.addAll(statusDetails.getData().getStatusList());
            this.adapter.notifyDataSetChanged();
        }
        if (items.size() > 0) {
            txtMessage.setVisibility(View.GONE);
        } else {
            txtMessage.setVisibility(View.VISIBLE);
            txtMessage.setText("No Related Status Found !!");
        }
        // listener is replaced on every call, after the adapter is sure to exist.
        adapter.listener = new DetailStatusCallback(this);
    }

    @Override
    public void onBackPressed() {
        ad_dialog = new FullscreenAdDialog(context);
        prefs.maybeIncrementClick(true);
        // Type "0" with a dialog id shows the fullscreen dialog. Type "1" with an interstitial id
        // shows it with DetailStatusRefresher as callback, and with an empty id goes back. Every
        // other case finishes.
        if (prefs.isBackClickAtLimit()) {
            if (prefs.getPackageLovinInterstitial().equalsIgnoreCase("0")) {
                if (!prefs.getPackageQurekaId().equalsIgnoreCase("")) {
                    ad_dialog.showFullscreenAd(Exercise_DetailStatusMain.this);
                } else {
                    finish();
                }
            } else if (prefs.getPackageLovinInterstitial().equalsIgnoreCase("1")) {
                if (!prefs.getInterstitialAdsId().equalsIgnoreCase("")) {
                    InterstitialAd ad = InterstitialLoader.showAd(
                            "back",
                            new DetailStatusRefresher(this));
                    if (ad != null) {
                        ad.show(this);
                    }
                } else {
                    getOnBackPressedDispatcher().onBackPressed();
                }
            } else {
                finish();
            }
        } else {
            prefs.maybeIncrementBackClick();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_detailstatusmain);

        context = this;
        prefs = new AppSettings(this);
        nativeAd = new BannerAdHelper(context);
        bannerAd = new BannerAdLoader(context);

        imgAd1 = findViewById(R.id.img_qq1);
        relAd1 = findViewById(R.id.relqq1);
        imgAd2 = findViewById(R.id.img_qq2);
        relAd2 = findViewById(R.id.relqq2);

        // The second native slot loads only when the next ad type is "0". The first slot always
        // loads.
        if (prefs.getDisplayAdType().equalsIgnoreCase("0")) {
            nativeAd.showSecondAd(imgAd2, relAd2);
        } else {
            relAd2.setVisibility(View.GONE);
        }
        nativeAd.showFirstAd(imgAd1, relAd1);


        adsBottomLayout = findViewById(R.id.adsbottom);

        // This screen shows the banner for mode "0" or "2" and uses the large banner.
        if (prefs.getIsBanner().equalsIgnoreCase("0") || prefs.getIsBanner().equalsIgnoreCase("2")) {
            if (!prefs.getBannerAdsCode().equalsIgnoreCase("")) {
                adsBottomLayout.setVisibility(View.VISIBLE);
                bannerAd.loadLargeBanner(adsBottomLayout);
            } else {
                adsBottomLayout.setVisibility(View.GONE);
            }
        }

        mDatabase = new FavoriteDbHelper(this);
        copy = findViewById(R.id.status_detail_iv_copy);

        findViewById(R.id.status_detail_iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                // Shared text is the status text, a blank line, then the store link.
                sendIntent.putExtra("android.intent.extra.TEXT", Exercise_DetailStatusMain.this.txtData.getText().toString() + "\n\n" + "https://play.google.com/store/apps/details?id=ixsator.freelitevplay.videodown");
                Exercise_DetailStatusMain.this.startActivity(Intent.createChooser(sendIntent, "Share to...!"));
            }
        });

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("Status", Exercise_DetailStatusMain.this.txtData.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(Exercise_DetailStatusMain.this.getApplicationContext(), "Copied", Toast.LENGTH_SHORT).show();
            }
        });

        recyclerView = findViewById(R.id.related_data);
        txtMessage = findViewById(R.id.txtMessage);

        favourite = findViewById(R.id.status_detail_iv_fav);
        favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Favourites are keyed by the status id as a string in "Favorite_Status", column
                // "status_id". This needs statusItem to have been set from the intent.
                if (mDatabase.hasRecord(String.valueOf(statusItem.getId()), "Favorite_Status", "status_id")) {
                    mDatabase.deleteRecord(String.valueOf(statusItem.getId()), "Favorite_Status", "status_id");
                    Toast.makeText(Exercise_DetailStatusMain.this, "Removed From Favorite !!", Toast.LENGTH_SHORT).show();
                    favourite.setImageResource(R.drawable.icn_fav_blank);
                } else {
                    mDatabase.insertStatus(statusItem);
                    favourite.setImageResource(R.drawable.icn_fav_fill);
                    Toast.makeText(Exercise_DetailStatusMain.this, "Added To Favorite !!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        txtData = findViewById(R.id.txt_data_detail);
        txtDownCount = findViewById(R.id.txtDownloadCount);
        ImageView insta = findViewById(R.id.status_detail_iv_insta);
        insta.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                // Each share button passes its own code to ensureAppInstalled: 2 here, 3 for
                // Facebook, 1 for WhatsApp.
                if (ShareHelper.ensureAppInstalled(Exercise_DetailStatusMain.this, 2)) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction("android.intent.action.SEND");
                    shareIntent.setPackage("com.instagram.android");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.SUBJECT", "Download Videos for WhatsApp status");
                    shareIntent.putExtra("android.intent.extra.TEXT", (txtData.getText().toString() + "\n\n" + "https://play.google.com/store/apps/details?id=ixsator.freelitevplay.videodown"));
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK and 1 is
                    // Intent.FLAG_GRANT_READ_URI_PERMISSION.
                    shareIntent.setFlags(268435456);
                    shareIntent.addFlags(1);
                    // With the package pinned, a missing Instagram activity throws
                    // ActivityNotFoundException, which is turned into a toast.
                    try {
                        startActivity(shareIntent);
                    } catch (ActivityNotFoundException unused) {
                        Toast.makeText(Exercise_DetailStatusMain.this, "Install Instagram first", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });


        ImageView fb = findViewById(R.id.status_detail_iv_fb);
        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ShareHelper.ensureAppInstalled(Exercise_DetailStatusMain.this, 3)) {
                    String txt = txtData.getText().toString();

                    String Text = txtData.getText().toString();
                    List<Intent> targets = new ArrayList<>();
                    if (ShareHelper.isPackageInstalled(Exercise_DetailStatusMain.this, "com.facebook.katana")) {
                        PackageManager pm = getPackageManager();
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("image/*");
                        final List<ResolveInfo> resInfos =
                                pm.queryIntentActivities(sendIntent, 0);

                        for (int i = 0; i < resInfos.size(); i++) {
                            ResolveInfo ri = resInfos.get(i);
                            String packageName = ri.activityInfo.packageName;

                            if (packageName.contains("com.facebook.katana")) {
                                Intent intent = new Intent();
                                intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                                intent.setAction(Intent.ACTION_SEND);
                                intent.setType("image/*");
                                intent.putExtra(Intent.EXTRA_TEXT, Text);
                                intent.putExtra(Intent.EXTRA_SUBJECT, "Download Videos for WhatsApp status");
                                intent.putExtra(Intent.EXTRA_STREAM, "");
                                intent.setPackage(packageName);
                                targets.add(intent);
                            }

                        }

                        // One chooser for all collected Facebook targets
                        if (!targets.isEmpty()) {
                            // The first target becomes the chooser base and the rest go in
                            // EXTRA_INITIAL_INTENTS. With a single match that extra array is
                            // empty.
                            Intent chooser = Intent.createChooser(targets.remove(0), "Choose app to share");
                            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray(new Parcelable[]{}));
                            startActivity(chooser);
                        }

                    } else {
                        runOnUiThread(new ToastTask(Exercise_DetailStatusMain.this, "Install Facebook First"));
                    }
                }

            }
        });


        ImageView wp = findViewById(R.id.status_detail_iv_whatsapp);
        wp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ShareHelper.ensureAppInstalled(Exercise_DetailStatusMain.this, 1)) {
                    // Pinned to the WhatsApp package, so startActivity throws when it is not
                    // installed and the catch shows a toast.
                    Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setType("text/plain");
                    whatsappIntent.setPackage("com.whatsapp");
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, (txtData.getText().toString() + "\n\n" + "https://play.google.com/store/apps/details?id=ixsator.freelitevplay.videodown"));
                    try {
                        startActivity(whatsappIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Exercise_DetailStatusMain.this, "Install WhatsApp first", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(1048576);
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setLayoutManager(layoutManager);
        getIntent().getStringExtra("CategoryName");
        getIntent().getIntExtra("CategoryId", 0);
        // Without this extra, statusItem is null. bindStatusDetails then changes nothing and
        // categoryId stays 0.
        statusItem = (Status_Dp_items) getIntent().getSerializableExtra("StatusListData");
        // Must run before fetchRelatedStatuses, because it sets categoryId, the id sent with the
        // request.
        bindStatusDetails();
        fetchRelatedStatuses();
    }

    public void fetchRelatedStatuses()
    {
        // One shared DetailsHolder is created on first use. Each call points its callback at this
        // activity, so the latest caller gets the response.
        if (DetailsHolder.instance == null) {
            DetailsHolder.instance = new DetailsHolder();
        }

        DetailsHolder holder = DetailsHolder.instance;
        int statusId = this.categoryId;
        holder.callback = this;
        holder.count = statusId;

        ApiClient.getClient().create(ApiService.class)
                .getRelatedStatuses("E)[i;p9&PMpx", "YOUR_APP_ID", holder.count)
                .enqueue(new DetailsResponseCallback(holder));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // 16908332 is android.R.id.home, the toolbar up button, handled like a back press.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public Status_Dp_items statusItem;

    /**
     * Fills the views and categoryId from statusItem and sets the favourite icon from the
     * database. Does nothing when statusItem is null.
     */
    public void bindStatusDetails() {
        if (statusItem != null) {
            txtData.setText(statusItem.getText());
            txtDownCount.setText(statusItem.getDownloadCounter() + " Views");

            categoryId = statusItem.getId();

            if (mDatabase.hasRecord(String.valueOf(statusItem.getId()), "Favorite_Status", "status_id")) {
                favourite.setImageResource(R.drawable.icn_fav_fill);

            } else {
                favourite.setImageResource(R.drawable.icn_fav_blank);
            }
        }
    }

    /**
     * Action strings must match exactly and are case-sensitive: "ADD", "REMOVE", "ADD-D",
     * "REMOVE-D". Anything else is ignored. Favourites and downloads use separate tables, both
     * keyed by status_id.
     */
    public void handleFavoriteAction(Status_Dp_items item, String action) {
        if (action.equals("ADD")) {
            mDatabase.insertStatus(item);
        } else if (action.equals("REMOVE")) {
            mDatabase.deleteRecord(String.valueOf(item.getId()), "Favorite_Status", "status_id");
        }
        else if (action.equals("ADD-D")) {
            mDatabase.insertStatusDownload(item);
        }
        else if (action.equals("REMOVE-D")) {
            mDatabase.deleteRecord(String.valueOf(item.getId()), "Favorite_Status_Download", "status_id");
        }
    }
}
