/*
 * Full-screen pager over the file list passed in the intent, opened at the given position. The
 * adapter gets the list as received, and page changes and deletes are handled by listeners that
 * hold this activity. The back button behaves like the system back press.
 */
package ixsator.freelitevplay.videodown.mm_visoci;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.pager.PageListAdapter;
import app.ui.ViewFullDeleteListener;
import app.ui.ViewFullPageListener;

import ixsator.freelitevplay.videodown.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages through the saved files handed over as "ImageDataFile", starting at "Position". The
 * delete button removes the file on screen after a yes/no question.
 */
public class Exercise_ViewFullSocial extends AppCompatActivity {
    public Context context;
    public ArrayList<File> files;
    public int currentPosition;
    public PageListAdapter adapter;
    public ViewPager viewPager;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_viewfullsocial);
        context = this;
        // The cast is unchecked: a missing extra gives null, which goes to the adapter as it is.
        files = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
        // The position defaults to 0 when the extra is absent.
        currentPosition = getIntent().getIntExtra("Position", 0);

        viewPager = findViewById(R.id.viewPager);
        adapter = new PageListAdapter(context, files);
        viewPager.setAdapter(adapter);
        // The position is set after the adapter, because before that the pager has no pages to
        // move to.
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new ViewFullPageListener(this));

        findViewById(R.id.btnDelete).setOnClickListener(new ViewFullDeleteListener(this));
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed, so the on-screen back button behaves the same as
                // the system back press.
                onBackPressed();
            }
        });
    }
}
