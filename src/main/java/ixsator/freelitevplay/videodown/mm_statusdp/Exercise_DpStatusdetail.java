package ixsator.freelitevplay.videodown.mm_statusdp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ixsator.freelitevplay.videodown.R;

/**
 * Shows only the status detail layout and keeps no state of its own.
 */
public class Exercise_DpStatusdetail extends AppCompatActivity
{

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.exercise_dpstatusdetail);
  }

}
