/*
 * Activity that lists a secretary's blog posts in a pull-to-refresh list. onCreate sets up the
 * views and image options, and wires the adapter and the refresh and load-more listeners, each
 * built with this activity. loadPage requests one page of "get_secretary_blog_list", and likeBlog
 * sends "like_blog". Both read secretary_id from the launching intent and the member id and
 * session key from UserDataStore. The paging and loading fields are package-visible for those
 * helpers, and onDestroy cancels requests started with this activity.
 */
package com.caldevo.mi.show;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.a.s;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.caldevo.mi.R;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.SecretaryBlog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Map;

public class BlogListUI extends Activity {
	RelativeLayout loadingLayout;
	TextView emptyText;
	
	PullToRefreshListView listView;
	/**
	 * Each entry wraps one SecretaryBlog in a map.
	 */
	ArrayList<Map<String, SecretaryBlog>> blogs = new ArrayList<Map<String, SecretaryBlog>>();
	boolean isLoading = false, isRefreshing = false;;
	BlogListAdapter adapter;
	/**
	 * Paging starts at page 1 with totalPages 0; screenWidth is filled in pixels in onCreate.
	 */
	int currentPage = 1, totalPages = 0, screenWidth;
	
	d_2 imageOptions;
	
	/**
	 * Passes the tapped view and its progress bar to LikeResponseHandler along with the blog, so
	 * the reply can update that row.
	 */
	final void likeBlog(SecretaryBlog blog, View view, ProgressBar progressBar) {
		final s params = new s();
		params.a("command", "like_blog");
		params.a("sessionkey", UserDataStore.getString2(this, "sessionKey"));
		params.a("member_id", UserDataStore.getString2(this, "member_id"));
		params.a("blog_id", String.valueOf(blog.getId()));
		params.a("secretary_id", getIntent().getStringExtra("secretary_id"));
		// The path argument is empty; the command parameter selects the action.
		NetworkClient.getMobile(this, "", params, new LikeResponseHandler(this, progressBar, view, blog));
	}
	
	final void loadPage(int page) {
		final s params = new s();
		params.a("command", "get_secretary_blog_list");
		params.a("secretary_id", getIntent().getStringExtra("secretary_id"));
		params.a("member_id", UserDataStore.getString2(this, "member_id"));
		params.a("sessionkey", UserDataStore.getString2(this, "sessionKey"));
		params.a("page", String.valueOf(page));
		NetworkClient.getMobile(this, "", params, new BlogListResponseHandler(this));
	}
	
	/**
	 * Rounds half up: 10dp at density 1.5 gives 15.0 + 0.5, which casts to 15, while 3dp gives 4.5
	 * + 0.5, which casts to 5.
	 */
	public final int dpToPixels(float dp) {
	    final float scale = getResources().getDisplayMetrics().density;
	    final int px = (int)(dp * scale + 0.5f);
	    return px;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bloglist);
		
		loadingLayout = (RelativeLayout)findViewById(R.id.loadingLayout);
		// Shows the loading overlay and hides the empty text until list data arrives.
		loadingLayout.setVisibility(View.VISIBLE);
		
		((TextView)findViewById(R.id.titleView)).setText(getTitle());
		findViewById(R.id.closeButton).setOnClickListener(new FinishClickListener(this));
		
		emptyText = (TextView)findViewById(R.id.emptyText);
		emptyText.setVisibility(View.INVISIBLE);
		
		DisplayMetrics metrics = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        
        imageOptions = new e_2()
		.a(R.drawable.ic_picture_loading)  
		.b(R.drawable.ic_picture_empty) 
		.c(R.drawable.ic_picture_loadfailed) 
		.a(false)
		.a()  
		.a(Bitmap.Config.RGB_565)
		.c();
		
		listView = (PullToRefreshListView)findViewById(R.id.listview);
		((ListView)listView.j()).setDividerHeight(0);
		((ListView)listView.j()).setSelector(android.R.color.transparent);
		adapter = new BlogListAdapter(this, this);
		((ListView)listView.j()).setAdapter(adapter);
		listView.a(new BlogListRefreshListener(this));
		listView.a(new BlogListLoadMoreListener(this));
		listView.r();
	}

	@Override
	protected void onDestroy() {
		// Cancels before super so requests started with this activity are dropped as it finishes.
		NetworkClient.cancelAll(this);
		super.onDestroy();
	}

}
