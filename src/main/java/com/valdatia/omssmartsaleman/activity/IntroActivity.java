/*
 * Shows a two-slide tutorial before login, each slide a title, text and image on a blue
 * background, asking the user to allow GPS and device-id access. In onCreate the skip button is
 * hidden and the progress buttons are turned off, and vibration is set to intensity 30. The skip,
 * done and slide-change callbacks only pass through to the AppIntro base class.
 */
package com.valdatia.omssmartsaleman.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.valdatia.omssmartsaleman.R;

public class IntroActivity extends AppIntro {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addSlide(AppIntroFragment.newInstance("Tutorial","This app requires GPS to display outlet information. Click 'Allow' whenever you see the below screen.", R.drawable.beforelogin1, Color.BLUE));
        addSlide(AppIntroFragment.newInstance("Tutorial","This app requires device id, please enable if you see the below screen.",R.drawable.beforelogin2, Color.BLUE));
        setBarColor(Color.parseColor("#3F51B5"));
        setSeparatorColor(Color.parseColor("#2196F3"));
        showSkipButton(false);
        setProgressButtonEnabled(false);
        setVibrate(true);
        setVibrateIntensity(30);

    }
    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
    }
    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }


}
