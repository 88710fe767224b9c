/*
 * Full-screen pager for the image URLs or file paths in the "picColl" extra. Each string gets one
 * ZoomImageView page fitted to the screen and one indicator dot, and only the first dot is styled
 * as selected. A bitmap is taken from f_2's lookup when that returns one; otherwise a non-empty
 * string is decoded as a local file. The pager adapter and page-change listener are built with
 * this activity only after pageViews and indicatorLayout are filled. The optional "picindex" extra
 * picks the starting page.
 */
package com.caldevo.mi.show;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.c.a.b.f_2;
import com.caldevo.mi.R;
import com.galnevo.myview.ZoomImageView;

import java.util.ArrayList;

public class BlogPicViewUI extends Activity {

private LayoutInflater inflater;
	
	/**
	 * These are static, so each onCreate overwrites them for every instance and for any other
	 * reader.
	 */
	public static int screenWidth, screenHeight, screenDensityDpi;
	public static float screenDensity;
	
	private d_2 imageOptions;
	
	private ImageView placeholderView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blog_picviewpaper);  

        DisplayMetrics metrics = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		screenDensity = metrics.density;
		screenDensityDpi = metrics.densityDpi;
        
		inflater = LayoutInflater.from(this);  
		
		imageOptions = new e_2()
		.a(R.drawable.ic_picture_loading)  
		.b(R.drawable.ic_picture_empty) 
		.c(R.drawable.ic_picture_loadfailed) 
		.a(false)
		.a()  
		.a(Bitmap.Config.RGB_565)
		.c();
		
		indicatorLayout = (ViewGroup) findViewById(R.id.indicatorLayout);
		placeholderView = (ImageView) findViewById(R.id.placeholderView);
		pageViews = new ArrayList<View>();
		
		// The extras bundle and this array must be present; an empty array yields a pager with no
		// pages.
		final String[] picColl = getIntent().getExtras().getStringArray("picColl");
		
		int i = 0;
		for (String picUrl : picColl) {
			View view = inflater.inflate(R.layout.item_picviewpager_full, null);
			ZoomImageView photoView = (ZoomImageView)view.findViewById(R.id.fullPhotoView);
			// When the lookup gives null, a non-empty string is read as a file path. A null or
			// empty string still gets a blank page and a dot, so pages and dots stay one-to-one.
			if(f_2.a().a(picUrl, imageOptions) != null) {
				photoView.fitBitmap(f_2.a().a(picUrl, imageOptions), screenWidth, screenHeight);
			} else if (picUrl != null && !picUrl.equals("")) {
				photoView.fitBitmap(BitmapFactory.decodeFile(picUrl), screenWidth, screenHeight);
			}
			photoView.setOnClickListener(new PicViewCloseListener(this));
			pageViews.add(view);
			
			ImageView imageView = new ImageView(this);  
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,  
                    LinearLayout.LayoutParams.WRAP_CONTENT);  
            // The margins are raw pixels, not dp.
            mLayoutParams.setMargins(5, 0, 5, 0);  
            imageView.setLayoutParams(mLayoutParams);  
            // i counts pages, so only the dot for page 0 gets the selected style.
            if (i == 0) {  
            	imageView.setBackgroundResource(R.drawable.adware_style_selected);  
            } else {  
            	imageView.setBackgroundResource(R.drawable.adware_style_default);  
            }  
            i++;
            indicatorLayout.addView(imageView);  
		}
		
		ViewPager viewPaper = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new PicViewPagerAdapter(this);
		viewPaper.setAdapter(pagerAdapter);  
		viewPaper.setOnPageChangeListener(new PicViewPageChangeListener(this));
		
		// -1 marks the extra as absent, which leaves the pager on page 0.
		final int position = getIntent().getIntExtra("picindex", -1);
		if (position != -1) {
			viewPaper.setCurrentItem(position);
		}
	}
	
	/**
	 * Declared package-visible so the adapter and listeners given this activity can reach them.
	 */
	ViewGroup indicatorLayout;
	private PagerAdapter pagerAdapter  = null; 
	ArrayList<View> pageViews = null;
	
}
