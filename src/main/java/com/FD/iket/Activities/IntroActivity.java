/*
 * Shows a four-slide onboarding walkthrough built on AppIntro2, with a Calligraphy-wrapped context
 * for fonts. Back steps to the previous slide, or leaves the app from the first slide. Finishing
 * the last slide saves "isFirstTime" as false in Hawk and opens LocateActivity.
 */
package com.FD.iket.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.widget.ImageButton;

import com.orhanobut.hawk.Hawk;

import com.FD.iket.R;
import com.github.paolorotolo.appintro.AppIntro2;
import com.github.paolorotolo.appintro.AppIntro2Fragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class IntroActivity extends AppIntro2 {
    @Override
    public void onBackPressed() {
        // Slide 0 has no earlier slide, so finishAffinity closes this activity and those below it
        // in the task instead of paging to -1.
        if (pager.getCurrentItem() == 0)
            finishAffinity();
        else
            pager.setCurrentItem(pager.getCurrentItem() - 1);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context before super lets Calligraphy swap fonts when layouts are
        // inflated.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each slide has an empty title, a caption and an image, then background, title and
        // description colours of white, secondary and primary-dark.
        addSlide(AppIntro2Fragment.newInstance("", "به راحتی کالای خود را انتخاب کنید", R.drawable.intro1, getResources().getColor(android.R.color.white), getResources().getColor(R.color.secondaryColor), getResources().getColor(R.color.primaryDarkColor)));
        addSlide(AppIntro2Fragment.newInstance("", "در کوتاه ترین زمان خرید خود را تحویل بگیرید", R.drawable.intro2, getResources().getColor(android.R.color.white), getResources().getColor(R.color.secondaryColor),getResources().getColor(R.color.primaryDarkColor)));
        addSlide(AppIntro2Fragment.newInstance("", "صورتحساب خود را به هر روشی که دوست دارید پرداخت کنید", R.drawable.intro3, getResources().getColor(android.R.color.white), getResources().getColor(R.color.secondaryColor),getResources().getColor(R.color.primaryDarkColor)));
        addSlide(AppIntro2Fragment.newInstance("", "آی کِت همیشه و در هر زمان باز است", R.drawable.intro4, getResources().getColor(android.R.color.white), getResources().getColor(R.color.secondaryColor),getResources().getColor(R.color.primaryDarkColor)));

        // The selected page dot uses the primary colour; the other dots use its transparent
        // variant.
        setIndicatorColor(getResources().getColor(R.color.primaryColor), getResources().getColor(R.color.primaryColorTransparent));
        ((android.widget.ImageButton) doneButton).setImageResource(R.drawable.ic_arrow_forward_primary_24dp);
        ((android.widget.ImageButton) nextButton).setImageResource(R.drawable.ic_arrow_forward_primary_24dp);
        // With skip hidden and swiping left enabled, the user moves by swiping or the next and
        // done arrows.
        showSkipButton(false);
        setSwipeLock(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home item acts like back, so it pages back rather than closing.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        Hawk.put("isFirstTime",false);
        // Clearing the task first means back from LocateActivity cannot return to the intro.
        finishAffinity();
        startActivity(new Intent(this, LocateActivity.class));
    }

    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }

    /**
     * Skip is hidden, so this only keeps the library's default behaviour.
     */
    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
    }
}
