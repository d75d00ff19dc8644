package com.velritec.texttophoto.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.velritec.texttophoto.base.BaseActivity;
import com.velritec.texttophoto.screen.HomeScreenFragment;
import com.spacifi.photocaption.R;

/**
 * Screen host started by the splash and purchase screens: shows the home screen in frm_container,
 * and every later screen is added on top of it through addFragment.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            addFragment(HomeScreenFragment.newInstance());
        }
    }
}
