package ixsator.freelitevplay.videodown.mm_statusdp;

import android.os.Bundle;

import f.h_2;

import ixsator.freelitevplay.videodown.R;

/**
 * Shows only the status detail layout and keeps no state of its own.
 */
public class Exercise_DpStatusdetail extends h_2
{

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.exercise_dpstatusdetail);
  }

}
