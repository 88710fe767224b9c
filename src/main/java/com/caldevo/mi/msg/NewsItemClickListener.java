/*
 * Opens a news story: a click appends the news id to a fixed base address, then starts
 * NewsImformationUI with that address as URLCARSNEWS and the title as NEWSTITLE.
 */
package com.caldevo.mi.msg;

import android.content.Intent;
import android.view.View;

import com.caldevo.mi.zyong.NewsImformationUI;
import com.caldevo.model.CarsNewsUIMode;

//查看新闻的监听
final class NewsItemClickListener implements View.OnClickListener {
	
	final CarsNewsAdapter adapter;
	private final CarsNewsUIMode news;
	NewsItemClickListener(CarsNewsAdapter adapter, CarsNewsUIMode news) {
		
		this.adapter = adapter;
		this.news = news;
		
	}

	@Override
	public final void onClick(View v) {
	
			// Example: id 42 makes the address end in /News/Index/42.
			String url="http://mobile.carnews.example/News/Index/"+news.getId();
			String newsTitle=news.getTitle();
			Intent intent = new Intent(adapter.activity, NewsImformationUI.class);
			intent.putExtra("URLCARSNEWS", url);
			intent.putExtra("NEWSTITLE", newsTitle);
			adapter.activity.startActivity(intent);

	}
};
