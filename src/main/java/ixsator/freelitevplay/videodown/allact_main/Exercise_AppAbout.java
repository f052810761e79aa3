/*
 * Shows the installed app's version name on the about screen, read from the PackageManager for
 * this app's own package.
 */
package ixsator.freelitevplay.videodown.allact_main;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ixsator.freelitevplay.videodown.R;

public class Exercise_AppAbout extends AppCompatActivity {

    public Context context;
    public TextView txt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_appabout);
        context = this;

        txt = findViewById(R.id.txtversion);

        // If the package lookup throws NameNotFoundException, it is caught silently and the text
        // view keeps the text the layout gave it.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            txt.setText("Version : " + pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }
}
