/*
 * Feeds MyLifeListUI's blogs list to a list view, one row per BlogList entry, in two layouts
 * chosen by the blog's type: a picture-grid row and a video row. getView inflates a row and its
 * holder once, then reuses both through the view tag. On each call it binds the secretary's avatar
 * and nickname and the blog's time, content, like icon and like count. Each bind installs fresh
 * listeners that carry the current blog, so a recycled row never acts on the post it showed
 * before. The adapter reads blogs, screenWidth, dpToPx and imageOptions from the activity it was
 * built with.
 */
package com.caldevo.mi.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.c.a.b.f_2;
import com.caldevo.mi.R;
import com.caldevo.mi.util.DownloadProgressListener;
import com.caldevo.mi.util.ProgressImageLoadingListener;
import com.caldevo.model.BlogList;
import com.caldevo.model.SecretaryBlog;
import com.caldevo.model.SecretaryBlogImg;
import com.caldevo.model.Secretray;
import com.example.roundprogressbar.RoundProgressBar;

import java.util.ArrayList;
import java.util.Map;

final class MyLifeBlogAdapter extends BaseAdapter {
	final MyLifeListUI activity;
	private LayoutInflater inflater;

	public MyLifeBlogAdapter(MyLifeListUI mylifelistui, Context context) {
		super();
		this.activity = mylifelistui;
		this.inflater = LayoutInflater.from(context);
	}

	public final int getCount() {
		// A null blogs list counts as empty, so no rows are shown rather than failing here.
		return this.activity.blogs != null ? this.activity.blogs.size() : 0;
	}

	public final Object getItem(int i) {
		return this.activity.blogs.get(i);
	}

	public final long getItemId(int i) {
		return (long) i;
	}

	public final int getItemViewType(int i) {
		// Maps the blog type onto the 0-based view types a list view expects: type 1 becomes view
		// type 0 (blog_item) and type 2 becomes 1 (blog_video_item). The result has to stay below
		// getViewTypeCount's 2.
		return ((BlogList) this.activity.blogs.get(i)).getSecretaryBlog().getType() - 1;
	}

	public final int getViewTypeCount() {
		return 2;
	}

	public final View getView(int i, View convertView, ViewGroup viewgroup) {
		BlogItemViewHolder blogitemviewholder = null;
		BlogVideoItemViewHolder blogvideoitemviewholder = null;
		SecretaryBlog secretaryblog = ((BlogList) this.activity.blogs.get(i)).getSecretaryBlog();
		Secretray secretary = ((BlogList) this.activity.blogs.get(i))
				.getSecretary();
		int j = getItemViewType(i);
		// Only a fresh row inflates a layout and looks up its views; the holder is kept as the
		// view's tag, so later calls skip findViewById.
		if (convertView == null)
			switch (j) {
			case 0:
				convertView = this.inflater.inflate(R.layout.blog_item, null);
				blogitemviewholder = new BlogItemViewHolder();
				blogitemviewholder.imageView1 = (ImageView) convertView
						.findViewById(R.id.blog_head_image);
				blogitemviewholder.imageView2 = (ImageView) convertView
						.findViewById(R.id.blog_like_image);
				blogitemviewholder.imageView3 = (ImageView) convertView
						.findViewById(R.id.blog_msg_image);
				blogitemviewholder.titleView = (TextView) convertView
						.findViewById(R.id.title_text);
				// contentView is bound to blog_time_text and timeView to blog_content_text. The
				// bind below puts ctime in contentView and content in timeView, so these lookups
				// and those setText calls have to change together.
				blogitemviewholder.contentView = (TextView) convertView
						.findViewById(R.id.blog_time_text);
				blogitemviewholder.timeView = (TextView) convertView
						.findViewById(R.id.blog_content_text);
				blogitemviewholder.picGrid = (GridLayout) convertView
						.findViewById(R.id.pic_grid);
				blogitemviewholder.progressBar = (ProgressBar) convertView
						.findViewById(R.id.progress_bar);
				blogitemviewholder.countView = (TextView) convertView
						.findViewById(R.id.like_text);
				convertView.setTag(blogitemviewholder);
				break;
			case 1:
				convertView = this.inflater.inflate(R.layout.blog_video_item, null);
				blogvideoitemviewholder = new BlogVideoItemViewHolder();
				blogvideoitemviewholder.imageView1 = (ImageView) convertView
						.findViewById(R.id.blog_head_image);
				blogvideoitemviewholder.imageView2 = (ImageView) convertView
						.findViewById(R.id.blog_like_image);
				blogvideoitemviewholder.imageView3 = (ImageView) convertView
						.findViewById(R.id.blog_msg_image);
				blogvideoitemviewholder.textView1 = (TextView) convertView
						.findViewById(R.id.title_text);
				blogvideoitemviewholder.textView2 = (TextView) convertView
						.findViewById(R.id.blog_time_text);
				blogvideoitemviewholder.textView3 = (TextView) convertView
						.findViewById(R.id.blog_content_text);
				blogvideoitemviewholder.imageView4 = (ImageView) convertView
						.findViewById(R.id.blog_video);
				blogvideoitemviewholder.imageView5 = (ImageView) convertView
						.findViewById(R.id.blog_video_play);
				blogvideoitemviewholder.roundProgressBar = (RoundProgressBar) convertView
						.findViewById(R.id.rpd);
				blogvideoitemviewholder.progressBar = (ProgressBar) convertView
						.findViewById(R.id.progress_bar);
				blogvideoitemviewholder.textView4 = (TextView) convertView
						.findViewById(R.id.like_text);
				convertView.setTag(blogvideoitemviewholder);
				break;
			default:
				break;

			}
		else
			switch (j) {
			// A recycled row comes back with the holder for its own view type, because the list
			// view only passes back rows of the type getItemViewType reported for this position.
			case 0:
				blogitemviewholder = (BlogItemViewHolder) convertView.getTag();
				break;

			case 1:
				blogvideoitemviewholder = (BlogVideoItemViewHolder) convertView
						.getTag();
				break;
			}
		switch (j) {
		default:
			break;

		case 0:
			// Binding runs on each call for both types, fresh or recycled, so every field and
			// listener is reset for the current position.
			f_2.a().a(secretary.getAvatar(),
					blogitemviewholder.imageView1);
			blogitemviewholder.imageView1
					.setOnClickListener(new BlogHeaderClickListener(this,
							secretaryblog));
			blogitemviewholder.titleView.setText(secretary.getNickname());
			blogitemviewholder.contentView.setText(secretaryblog.getCtime());
			blogitemviewholder.timeView.setText(secretaryblog.getContent());
			if (secretaryblog.getIs_like().equals("1"))
				blogitemviewholder.imageView2
						.setImageResource(R.drawable.tips_good);
			else
				blogitemviewholder.imageView2
						.setImageResource(R.drawable.tips_good_no);
			// The row's own progress bar goes to BlogOptionClickListener along with the blog.
			blogitemviewholder.imageView2
					.setOnClickListener(new BlogOptionClickListener(
							this.activity, secretaryblog,
							blogitemviewholder.progressBar));
			blogitemviewholder.countView.setText((new StringBuilder()).append(
					secretaryblog.getLike_count()).toString());
			blogitemviewholder.imageView3.setVisibility(View.VISIBLE);
			blogitemviewholder.imageView3.setOnClickListener(new BlogMsgClickListener(
					this.activity, secretaryblog, secretary));
			blogitemviewholder.picGrid.setVisibility(View.VISIBLE);
			// removeAllViews clears pictures left from the post this recycled row showed before;
			// without it the grid would keep adding cells.
			blogitemviewholder.picGrid.removeAllViews();
			ArrayList<Map<String, SecretaryBlogImg>> arraylist = secretaryblog
					.getImages();
			// A null or empty image list leaves the grid visible but empty.
			if (arraylist != null && arraylist.size() > 0) {
				// k is the total picture count and fixes one size for every cell: one picture
				// spans the width, two share a row in halves, and three or more share it in
				// thirds.
				int k = arraylist.size();
				for (int l = 0; l < arraylist.size(); l++) {
					SecretaryBlogImg secretaryblogimg = (SecretaryBlogImg) ((Map<?, ?>) arraylist
							.get(l)).get("SecretaryBlogImg");
					View view = this.inflater.inflate(R.layout.pic_item, null);
					ImageView imageview = (ImageView) view
							.findViewById(R.id.pic_grid_image);
					RoundProgressBar roundprogressbar = (RoundProgressBar) view
							.findViewById(R.id.rpd);
					ViewGroup.LayoutParams fullWidthParams = null;
					ViewGroup.LayoutParams gridParams = null;
					// One image spans the row; two or more share it in a grid
					if (k == 1) {
						fullWidthParams = imageview.getLayoutParams();
						// -1 is MATCH_PARENT. With screenWidth 1080 and dpToPx(40F) giving 120,
						// the single picture is full width and 960 tall.
						fullWidthParams.width = -1;
						fullWidthParams.height = activity.screenWidth -activity.dpToPx(40F);
						imageview.setLayoutParams(fullWidthParams);
					} else if (k == 2) {
						gridParams = imageview.getLayoutParams();
						// With screenWidth 1080 and dpToPx(49F) giving 147, each of the two
						// squares is (1080 - 147) / 2 = 466, because integer division drops the
						// half.
						gridParams.width = (activity.screenWidth - activity
								.dpToPx(49F)) / 2;
						gridParams.height = (activity.screenWidth - activity
								.dpToPx(49F)) / 2;
						imageview.setLayoutParams(gridParams);
					} else if (k >= 3) {
						gridParams = imageview.getLayoutParams();
						// With screenWidth 1080 and dpToPx(52F) giving 156, each square is (1080 -
						// 156) / 3 = 308.
						gridParams.width = (activity.screenWidth - activity
								.dpToPx(52F)) / 3;
						gridParams.height = (activity.screenWidth - activity
								.dpToPx(52F)) / 3;
						imageview.setLayoutParams(gridParams);
					}
					// Each cell's own RoundProgressBar is handed to both listeners, so the
					// progress it shows belongs to that picture.
					f_2.a().a(secretaryblogimg.getImage(), imageview,
							activity.imageOptions,
							new ProgressImageLoadingListener(roundprogressbar),
							new DownloadProgressListener(roundprogressbar));
					blogitemviewholder.picGrid.addView(view);
					// The listener gets the whole image list and index l, so a click knows which
					// picture of the post was chosen.
					imageview.setOnClickListener(new BlogPicClickListener(
							this.activity, arraylist, l));
				}

			}
			break;

		case 1:
			f_2.a().a(secretary.getAvatar(),
					blogvideoitemviewholder.imageView1);
			// Video rows wire the avatar to BlogCardClickListener instead of
			// BlogHeaderClickListener; both open MiIntroUI for the same secretary.
			blogvideoitemviewholder.imageView1
					.setOnClickListener(new BlogCardClickListener(this,
							secretaryblog));
			blogvideoitemviewholder.textView1.setText(secretary.getNickname());
			blogvideoitemviewholder.textView2.setText(secretaryblog.getCtime());
			blogvideoitemviewholder.textView3.setText(secretaryblog.getContent());
			if (secretaryblog.getIs_like().equals("1"))
				blogvideoitemviewholder.imageView2
						.setImageResource(R.drawable.tips_good);
			else
				blogvideoitemviewholder.imageView2
						.setImageResource(R.drawable.tips_good_no);
			blogvideoitemviewholder.imageView2
					.setOnClickListener(new BlogOptionClickListener(
							this.activity, secretaryblog,
							blogvideoitemviewholder.progressBar));
			blogvideoitemviewholder.textView4
					.setText((new StringBuilder())
							.append(secretaryblog.getLike_count()).toString());
			blogvideoitemviewholder.imageView3.setVisibility(View.VISIBLE);
			blogvideoitemviewholder.imageView3
					.setOnClickListener(new BlogMsgClickListener(
							this.activity, secretaryblog, secretary));
			// Both video views are made visible again on each bind. The cover from
			// getDefault_image loads with the row's roundProgressBar as progress target, and the
			// play icon opens BlogVideoClickListener for this blog.
			blogvideoitemviewholder.imageView4.setVisibility(View.VISIBLE);
			blogvideoitemviewholder.imageView5.setVisibility(View.VISIBLE);
			f_2.a().a(secretaryblog.getDefault_image(),
					blogvideoitemviewholder.imageView4,
					activity.imageOptions,
					new ProgressImageLoadingListener(
							blogvideoitemviewholder.roundProgressBar),
					new DownloadProgressListener(
							blogvideoitemviewholder.roundProgressBar));
			blogvideoitemviewholder.imageView5
					.setOnClickListener(new BlogVideoClickListener(
							this.activity, secretaryblog));
			break;

		}
		return convertView;
	}
}
