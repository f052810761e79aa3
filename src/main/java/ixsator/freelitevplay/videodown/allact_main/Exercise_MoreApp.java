/*
 * Builds a list of apps on screen from a JSON array string kept by AppSettings. The background
 * loader parses that string into MoreModel entries in the shared moreApps list. Its completion
 * step, on the UI thread, then either attaches an adapter over that list or hides the list and
 * shows the text view instead. Tapping a row opens that entry's link through a VIEW intent.
 */
package ixsator.freelitevplay.videodown.allact_main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppSettings;
import app.ads.RecyclerItemClickListener;

import adapter.MoreAppAdapter;

import androidx.appcompat.app.AppCompatActivity;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.MoreModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists apps from the stored more-apps result and opens each one's link when tapped.
 */
public class Exercise_MoreApp extends AppCompatActivity {
    public RecyclerView recyclerView;
    /**
     * Filled only by MoreAppLoader.doInBackground and read by onPostExecute and the click
     * listener; list index equals row position because the adapter is given this same list.
     */
    public ArrayList<MoreModel> moreApps = new ArrayList<MoreModel>();
    public TextView dataText;
    public AppSettings settings;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_moreapp);
        context = this;
        settings = new AppSettings(this);
        dataText = findViewById(R.id.txtdata);
        recyclerView = findViewById(R.id.moreapprec);
        new MoreAppLoader().execute();
        // Opens the tapped app's link
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(
                getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // If no installed activity can handle the link, the exception is caught and
                    // logged, so the tap does nothing visible.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(moreApps.get(position).app_link)));
                } catch (ActivityNotFoundException activityNotFoundException) {
                    activityNotFoundException.printStackTrace();
                }
            }
        }));
    }

    public class MoreAppLoader extends AsyncTask<Void, Void, Void> {


        public String response = "";

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Void doInBackground(Void... arg0) {
            response = settings.getMyResult();

            // A null or empty stored result skips parsing, leaving moreApps empty so onPostExecute
            // shows the text view.
            if (response != null && !response.equalsIgnoreCase("")) {
                try { JSONArray jsonArray = new JSONArray(response);

                    // Every element needs all four keys; a missing key throws, ending the loop,
                    // yet entries added before it stay in moreApps.
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject object = jsonArray.getJSONObject(j);
                        MoreModel moreModel = new MoreModel();
                        moreModel.app_name = object.getString("app_name");
                        moreModel.app_link = object.getString("app_link");
                        moreModel.package_name = object.getString("package_name");
                        // The JSON key app_logo fills the model's logo field.
                        moreModel.logo = object.getString("app_logo");
                        moreApps.add(moreModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            return null;

        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread after parsing, so views are touched only here.
            if (moreApps.size() != 0) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                MoreAppAdapter adapter = new MoreAppAdapter(context, moreApps);
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                dataText.setVisibility(View.VISIBLE);
            }
        }
    }
}
