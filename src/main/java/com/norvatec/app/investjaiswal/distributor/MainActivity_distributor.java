package com.norvatec.app.investjaiswal.distributor;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.norvatec.app.investjaiswal.R;

/**
 * The distributor's start screen: main_frame holds the AUM screen, and the screens opened from it.
 */
public class MainActivity_distributor extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_distributor);
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, new Dist_AUM()).commit();
    }

    public ActionBar getsupportactionbar() {
        return getSupportActionBar();
    }
}
