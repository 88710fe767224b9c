/*
 * Starts LoginMainStorageInitThread, then builds the intro pager from a fixed drawable list. For
 * each drawable it creates a center-cropped page and an indicator dot. The adapter and page-change
 * listener receive this activity and work from pageViews and dotContainer, so the two must stay in
 * step: page i pairs with dot i.
 */
package com.caldevo.mi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Login entry: an intro pager with one dot per page, and the "log in" and "register" buttons. Both
 * open their screen under request code 200; a RESULT_OK from either means the member is in, and
 * this screen closes.
 */
public class LoginMainUI extends Activity
{
    /**
     * One page and one dot are made per entry, so adding a drawable here adds both.
     */
    private static final int[] PAGES = { R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3 };
    /**
     * Filled completely before the adapter is set, so the adapter sees every page from the start.
     */
    List<View> pageViews;
    /**
     * Holds the dots in page order; the child at index i is the dot for page i.
     */
    ViewGroup dotContainer;
    private ViewPager pager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any other request code, or a cancelled result such as backing out of registration,
        // leaves this screen open.
        if (requestCode == 200 && resultCode == RESULT_OK)
        {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login_main);
        // Started before any view is set up and never joined, so it runs alongside the rest of
        // onCreate.
        new LoginMainStorageInitThread(this).start();

        pageViews = new ArrayList<View>();
        dotContainer = (ViewGroup) findViewById(R.id.viewGroup);
        for (int i = 0; i < PAGES.length; i++)
        {
            ImageView page = new ImageView(this);
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setImageResource(PAGES[i]);
            pageViews.add(page);
            ImageView dot = new ImageView(this);
            // LayoutParams sizes are in pixels.
            dot.setLayoutParams(new LinearLayout.LayoutParams(20, 20));
            // The first page is shown first, so its dot starts focused.
            dot.setBackgroundResource(i == 0 ? R.drawable.dot_focused : R.drawable.dot_normal);
            dotContainer.addView(dot);
        }
        pager = (ViewPager) findViewById(R.id.image_slide_page);
        pager.setAdapter(new LoginMainPagerAdapter(this));
        pager.setOnPageChangeListener(new LoginMainPageChangeListener(this));

        findViewById(R.id.btnNormalLogin).setOnClickListener(new LoginMainLoginClickListener(this));
        findViewById(R.id.btnRegiste).setOnClickListener(new LoginMainRegisterClickListener(this));
    }
}
