package ixsator.freelitevplay.videodown.mm_statusdp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_List.List_items_Dp;

/**
 * Shows the status detail layout for the DP named in the "video_id" extra (the download
 * notification's landing) and keeps no state of its own.
 */
public class Exercise_DpStatusdetail extends AppCompatActivity
{

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.exercise_dpstatusdetail);
    // Landing of the download notification: it names the DP being downloaded ("video_id").
    List_items_Dp item = (List_items_Dp) getIntent().getSerializableExtra("video_id");
    if (item != null) {
      ((TextView) findViewById(R.id.txtDpName)).setText(item.getName());
      Glide.with(this).load(item.getImage()).into((ImageView) findViewById(R.id.iv_dp_landing));
    }
  }

}
