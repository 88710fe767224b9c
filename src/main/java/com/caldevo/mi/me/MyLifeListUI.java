/*
 * Activity that shows a pull-to-refresh list of blog entries for the stored secretary, kept in
 * blogs and drawn by MyLifeBlogAdapter. onCreate wires MyLifeRefreshListener and
 * MyLifeLoadMoreListener to the list. The static loadBlogList sends the
 * get_pilot_secretary_blog_list command for one page and hands the reply to MyLifeListHandler,
 * while likeBlog sends like_blog for one entry to BlogLikeCallback. The paging fields
 * (isLoadingMore, isRefreshing, currentPage, loadCount) and blogs are package-private, and this
 * class only gives them their initial values.
 */
package com.caldevo.mi.me;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.b.a.a.s;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.caldevo.mi.R;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.BlogList;
import com.caldevo.model.SecretaryBlog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 我的人生页
 */
public class MyLifeListUI extends Activity {

	/**
	 * Pixel width of the default display, read once in onCreate.
	 */
	int screenWidth;

	boolean isLoadingMore = false;
	int currentPage = 1;// 当前的页码（从1开始）
	int loadCount = 0;
	boolean isRefreshing = false;

	PullToRefreshListView listView;
	ArrayList<BlogList> blogs = new ArrayList<BlogList>();
	MyLifeBlogAdapter adapter;
	LayoutInflater inflater = null;
	d_2 imageOptions;

	/**
	 * 点赞
	 */
	static void likeBlog(MyLifeListUI ui, SecretaryBlog blog, View view, ProgressBar bar) {
		// The secretary id comes from the blog itself, while the session key and member id come
		// from UserDataStore. The callback also gets the passed progress bar and view along with
		// the blog.
		s params = new s();
		params.a("command", "like_blog");
		params.a("sessionkey", UserDataStore.getString2(ui, "sessionKey"));
		params.a("member_id", UserDataStore.getString2(ui, "member_id"));
		params.a("blog_id", String.valueOf(blog.getId()));
		params.a("secretary_id", blog.getSecretary_id());
		NetworkClient.getMobile(ui, "", params, new BlogLikeCallback(ui, bar, view, blog));
	}

	/**
	 * 获取指定页的列表
	 */
	static void loadBlogList(MyLifeListUI ui, int page) {
		// The page number is sent as decimal text. Each call also carries the stored secretary id,
		// member id and session key, so these must be saved before the list loads.
		s params = new s();
		params.a("command", "get_pilot_secretary_blog_list");
		params.a("secretary_id", UserDataStore.getString2(ui, "secretary_id"));
		params.a("member_id", UserDataStore.getString2(ui, "member_id"));
		params.a("sessionkey", UserDataStore.getString2(ui, "sessionKey"));
		params.a("page", String.valueOf(page));
		NetworkClient.getMobile(ui, "", params, new MyLifeListHandler(ui));
	}

	public final int dpToPx(float dp) {
		final float scale = getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 3 dp at
		// density 1.5 gives 4.5 + 0.5 = 5.0, so 5 rather than the truncated 4.
		return (int) (dp * scale + 0.5f);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_life_list_ui);
		inflater = LayoutInflater.from(this);

		// 头部
		((TextView) findViewById(R.id.bridge_top_bt_title))
				.setText(getTitle());
		findViewById(R.id.bridge_top_bt_close).setOnClickListener( new MyLifeBackClickListener(this));

		// 屏幕尺寸
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;// 屏幕宽度

		// 图片option
		imageOptions = new e_2()
				.a(R.drawable.loading_image) // resource or
																// drawable
				.b(R.drawable.default_pic_empty) // resource or drawable
				.c(R.drawable.default_pic_error) // resource or
																// drawable
				.a(false)
				.a()
				.a(Bitmap.Config.RGB_565).c();

		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		((ListView) listView.j()).setDividerHeight(0);
		((ListView) listView.j())
				.setSelector(android.R.color.transparent);

		adapter = new MyLifeBlogAdapter(this, this);
		((ListView) listView.j()).setAdapter(adapter);

		listView.a(new MyLifeRefreshListener(this));
		listView.a(new MyLifeLoadMoreListener(this));

		// 自动刷新
		listView.r();
	}

	@Override
	protected void onDestroy() {
		NetworkClient.cancelAll(this);
		super.onDestroy();
	}

}
