/*
 * Displays one received private message, taking the image URLs, description and text from the
 * Tickling passed in the "mContent" extra. Each image URL becomes a page view plus an indicator
 * dot before the pager adapter and page-change listener are attached, both built with this
 * activity. Clicks on the action button go to LookPriPlayListener. The secretary avatar is bound
 * from UserDataStore, and the ActionBar home item closes the screen.
 */
package com.caldevo.mi.mi;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c.a.b.f_2;
import com.caldevo.mi.R;
import com.caldevo.mi.util.AudioPlayer;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.Tickling;

import java.util.ArrayList;

/**
 * 查看私信界面
 * 
 * 
 */
public class LookPriUI extends Activity {

	/* 播放语音播放按钮、图像 */
	private ImageView actionButton;
	/* 秘书头像 */
	private ImageView avatarView;
	/* 私信文字描述 */
	private TextView descText;
	/* 私信文字内容 */
	private TextView wordText;
	/* 语音播放器 */
	AudioPlayer soundPlayer;

	/**
	 * Message shown on this screen. It is read from the intent extras, so the intent must carry a
	 * serializable "mContent".
	 */
	Tickling tickling;
	
	private PagerAdapter pagerAdapter = null;

	/**
	 * Page views, one per image URL, in the same order as the dots in imageContainer.
	 */
	ArrayList<View> imageViews = null;
	
	ViewGroup imageContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.look_pri_ui);
		soundPlayer = new AudioPlayer(this);
		// 响应ActionBar的logo单击
		// 同时设置logo的状态为可响应用户点击
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);

		imageContainer = (ViewGroup)findViewById(R.id.content_image_container);
		imageViews = new ArrayList<View>();
		// 获取当前资讯内容
		tickling = (Tickling) getIntent().getExtras().getSerializable(
				"mContent");
		// 为每张图片创建一个页面和一个底部指示点
		if (tickling.getImage() != null) {
			// With a null image list no pages or dots are created. i counts images so only the
			// first dot gets the filled drawable; for example, three URLs give filled, stroke,
			// stroke.
			int i = 0;
			for(String url : tickling.getImage()){
				ImageView imageView = new ImageView(this);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				f_2.a()
						.a(url, imageView);
				imageView
						.setOnClickListener(new LookPriCloseListener(this));
				imageViews.add(imageView);
				ImageView bottomView = new ImageView(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// Margins are in pixels: 5 on each side between dots.
				params.setMargins(5, 0, 5, 0);
				bottomView.setLayoutParams(params);
				if(i == 0){
					bottomView.setBackgroundResource(R.drawable.oval_orange);
				}else{
					bottomView.setBackgroundResource(R.drawable.oval_orange_stroke);
				}
				i++;
				imageContainer.addView(bottomView);
			}
		}
		ViewPager viewPager = (ViewPager) findViewById(R.id.image_pager);
		// Attached only after imageViews and the dots are built.
		pagerAdapter = new LookPriPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new LookPriPageChangeListener(this));
		
		// 播放音频按钮
		actionButton = (ImageView) findViewById(R.id.action_button);
		actionButton.setOnClickListener(new LookPriPlayListener(this));
		// 秘书头像
		avatarView = (ImageView) findViewById(R.id.avatar_view);
		f_2.a()
				.a(UserDataStore.getString2(this, "secretary_avatar"),
						avatarView);
		// 私信文字描述
		descText = (TextView) findViewById(R.id.desc_text);
		descText.setText(tickling.getDesc());
		// 私信文本内容
		wordText = (TextView) findViewById(R.id.word_text);
		wordText.setText(tickling.getWord());
	}

	/**
	 * 释放语音播放器
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the player created in onCreate.
		soundPlayer.release();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// 点击Bar上面的Logo时调用
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		// Home finishes the activity, but every item, home included, is still passed to the
		// superclass.
		return super.onOptionsItemSelected(item);
	}

}
