/*
 * Binds the posts in BlogListUI.blogs to list rows of two layouts, one with a grid of pictures and
 * one with a video cover and play button. Each list entry is a map whose "SecretaryBlog" key holds
 * the post, and the post's type picks the layout. Rows are recycled through a holder stored as the
 * view's tag, so the layout, holder class and view type for a position must always agree. The
 * avatar and nickname come from the hosting activity's intent extras rather than from the post, so
 * every row shows the same author. Taps on buttons and pictures go to listener objects that act
 * through BlogListUI.
 */
package com.caldevo.mi.show;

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
import com.caldevo.model.SecretaryBlog;
import com.caldevo.model.SecretaryBlogImg;
import com.caldevo.mi.util.DownloadProgressListener;
import com.caldevo.mi.util.ProgressImageLoadingListener;
import com.example.roundprogressbar.RoundProgressBar;

import java.util.ArrayList;
import java.util.Map;

final class BlogListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Owning screen; its blogs field is read on every call, so replacing ui.blogs takes effect at
	 * the next notifyDataSetChanged.
	 */
	final BlogListUI ui;

	public BlogListAdapter(BlogListUI ui, Context context) {
		this.ui = ui;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows; the other methods index ui.blogs without this check and
		// rely on getCount having bounded the position.
		return ui.blogs != null ? ui.blogs.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return ui.blogs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so a post's id changes when entries are added ahead of it.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must stay equal to the number of values getItemViewType can return: 0 for picture rows
		// and 1 for video rows.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		SecretaryBlog _blog = ui.blogs.get(position).get(
				"SecretaryBlog");
		// Post type 1 maps to view type 0 and type 2 to view type 1; any other type gives a value
		// outside the range getViewTypeCount declares.
		return _blog.getType() - 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only the holder matching viewType gets set; the other stays null and is not read below
		// for that type.
		ImageBlogViewHolder imageBlogViewHolder = null;
		VideoBlogViewHolder videoBlogViewHolder = null;

		SecretaryBlog blog = ui.blogs.get(position).get("SecretaryBlog");

		int viewType = getItemViewType(position);

		// A new row is inflated and its children are looked up once into a holder kept as the tag,
		// so recycled rows skip findViewById.
		if (convertView == null) {
			switch (viewType) {
			case 0:
				convertView = inflater
						.inflate(R.layout.blog_row_image, null);
				imageBlogViewHolder = new ImageBlogViewHolder();
				imageBlogViewHolder.avatarView = (ImageView) convertView
						.findViewById(R.id.avatar);
				imageBlogViewHolder.likeButton = (ImageView) convertView
						.findViewById(R.id.like_btn);
				imageBlogViewHolder.messageButton = (ImageView) convertView
						.findViewById(R.id.message_btn);
				imageBlogViewHolder.nicknameView = (TextView) convertView
						.findViewById(R.id.nickname);
				imageBlogViewHolder.timeView = (TextView) convertView
						.findViewById(R.id.time);
				imageBlogViewHolder.contentView = (TextView) convertView
						.findViewById(R.id.text);
				imageBlogViewHolder.imageGrid = (GridLayout) convertView
						.findViewById(R.id.picture_grid);
				imageBlogViewHolder.loadingBar = (ProgressBar) convertView
						.findViewById(R.id.progressBar1);
				imageBlogViewHolder.likeCountView = (TextView) convertView
						.findViewById(R.id.like_count);
				convertView.setTag(imageBlogViewHolder);
				break;
			case 1:
				convertView = inflater.inflate(
						R.layout.blog_row_video, null);
				videoBlogViewHolder = new VideoBlogViewHolder();
				videoBlogViewHolder.avatarView = (ImageView) convertView
						.findViewById(R.id.avatar);
				videoBlogViewHolder.likeButton = (ImageView) convertView
						.findViewById(R.id.like_btn);
				videoBlogViewHolder.messageButton = (ImageView) convertView
						.findViewById(R.id.message_btn);
				videoBlogViewHolder.nicknameView = (TextView) convertView
						.findViewById(R.id.nickname);
				videoBlogViewHolder.timeView = (TextView) convertView
						.findViewById(R.id.time);
				videoBlogViewHolder.contentView = (TextView) convertView
						.findViewById(R.id.text);
				videoBlogViewHolder.coverView = (ImageView) convertView
						.findViewById(R.id.picture);
				videoBlogViewHolder.playButton = (ImageView) convertView
						.findViewById(R.id.play_btn);
				videoBlogViewHolder.coverProgress = (RoundProgressBar) convertView
						.findViewById(R.id.roundProgressBar1);
				videoBlogViewHolder.loadingBar = (ProgressBar) convertView
						.findViewById(R.id.progressBar1);
				videoBlogViewHolder.likeCountView = (TextView) convertView
						.findViewById(R.id.like_count);
				convertView.setTag(videoBlogViewHolder);
				break;

			}

		} else {
			// A recycled row is handed back only for the same view type, so the tag can be cast to
			// that type's holder.
			switch (viewType) {
			case 0:
				imageBlogViewHolder = (ImageBlogViewHolder) convertView
						.getTag();
				break;
			case 1:
				videoBlogViewHolder = (VideoBlogViewHolder) convertView
						.getTag();
				break;
			}
		}

		// Every bind sets all texts, icons and listeners again, because a recycled row still
		// carries the previous post's values.
		switch (viewType) {
		case 0:
			f_2
					.a()
					.a(ui.getIntent()
							.getStringExtra("avatar"),
							imageBlogViewHolder.avatarView);
			imageBlogViewHolder.nicknameView.setText(ui
					.getIntent().getStringExtra("nickname"));
			imageBlogViewHolder.timeView.setText(blog.getCtime());
			imageBlogViewHolder.contentView.setText(blog.getContent());
			// is_like is compared with the string "1"; any other value, including "0", shows the
			// white heart.
			if (blog.getIs_like().equals("1")) {
				imageBlogViewHolder.likeButton
						.setImageResource(R.drawable.heart_red);
			} else {
				imageBlogViewHolder.likeButton
						.setImageResource(R.drawable.heart_w);
			}
			// A new listener is attached on each bind so a tap acts on this row's post and
			// progress bar, not on the post the recycled row showed before.
			imageBlogViewHolder.likeButton
					.setOnClickListener(new LikeClickListener(ui, blog,
							imageBlogViewHolder.loadingBar));
			imageBlogViewHolder.messageButton
					.setOnClickListener(new MessageClickListener(ui, blog));
			// Appending "" turns the count into text; passing an int to setText would be read as a
			// string resource id.
			imageBlogViewHolder.likeCountView.setText(blog
					.getLike_count() + "");

			// The grid is emptied before filling because a recycled row keeps the picture views of
			// its previous post; a post with no images leaves it visible but empty.
			imageBlogViewHolder.imageGrid.setVisibility(View.VISIBLE);
			imageBlogViewHolder.imageGrid.removeAllViews();
			ArrayList<Map<String, SecretaryBlogImg>> _images = blog
					.getImages();
			if (_images != null && _images.size() > 0) {
				// pageSize only chooses the cell size: one picture spans the width, two share a
				// row, three or more go three to a row.
				int pageSize = _images.size();
				for (int i = 0; i < _images.size(); i++) {
					SecretaryBlogImg _img = _images.get(i).get(
							"SecretaryBlogImg");
					View picView = inflater.inflate(
							R.layout.blog_row_picture, null);
					ImageView imageView = (ImageView) picView
							.findViewById(R.id.imageView1);
					RoundProgressBar progressBar = (RoundProgressBar) picView
							.findViewById(R.id.roundProgressBar1);

					// Each size subtracts a dp margin from screenWidth and divides by the pictures
					// per row; with screenWidth 1080 and dpToPixels(52.0F) returning 156, three or
					// more pictures each get (1080 - 156) / 3 = 308 pixels square.
					if (pageSize == 1) {
						ViewGroup.LayoutParams lp = imageView.getLayoutParams();
						lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
						// A single picture fills the parent's width and is as tall as the screen
						// width less 40dp.
						lp.height = ui.screenWidth
								- ui.dpToPixels(40.0F);
						imageView.setLayoutParams(lp);
					} else if (pageSize == 2) {
						ViewGroup.LayoutParams lp = imageView.getLayoutParams();
						lp.width = (ui.screenWidth - ui.dpToPixels(49.0F))
								/ 2;
						lp.height = (ui.screenWidth - ui
								.dpToPixels(49.0F)) / 2;
						imageView.setLayoutParams(lp);
					} else if (pageSize >= 3) {
						ViewGroup.LayoutParams lp = imageView.getLayoutParams();
						lp.width = (ui.screenWidth - ui.dpToPixels(52.0F))
								/ 3;
						lp.height = (ui.screenWidth - ui
								.dpToPixels(52.0F)) / 3;
						imageView.setLayoutParams(lp);
					}

					// The cell's own RoundProgressBar is given to both listeners, so download
					// progress shows on that cell only.
					f_2
							.a()
							.a(_img.getImage(),
									imageView,
									ui.imageOptions,
									new ProgressImageLoadingListener(
											progressBar),
									new DownloadProgressListener(progressBar));
					imageBlogViewHolder.imageGrid.addView(picView);
					// The listener keeps the whole image list and index i, so the viewer can open
					// at the tapped picture.
					imageView.setOnClickListener(new ImageClickListener(
							ui, _images, i));
				}
			}

			break;
		case 1:
			f_2
					.a()
					.a(ui.getIntent()
							.getStringExtra("avatar"),
							videoBlogViewHolder.avatarView);
			videoBlogViewHolder.nicknameView.setText(ui
					.getIntent().getStringExtra("nickname"));
			videoBlogViewHolder.timeView.setText(blog.getCtime());
			videoBlogViewHolder.contentView.setText(blog.getContent());
			if (blog.getIs_like().equals("1")) {
				videoBlogViewHolder.likeButton
						.setImageResource(R.drawable.heart_red);
			} else {
				videoBlogViewHolder.likeButton
						.setImageResource(R.drawable.heart_w);
			}
			videoBlogViewHolder.likeButton
					.setOnClickListener(new LikeClickListener(ui, blog,
							videoBlogViewHolder.loadingBar));
			videoBlogViewHolder.messageButton
					.setOnClickListener(new MessageClickListener(ui, blog));
			videoBlogViewHolder.likeCountView.setText(blog
					.getLike_count() + "");

			videoBlogViewHolder.coverView.setVisibility(View.VISIBLE);
			videoBlogViewHolder.playButton.setVisibility(View.VISIBLE);

			// The cover is the post's default_image, with its download progress shown on the row's
			// round progress bar.
			f_2
					.a()
					.a(blog.getDefault_image(),
							videoBlogViewHolder.coverView,
							ui.imageOptions,
							new ProgressImageLoadingListener(
									videoBlogViewHolder.coverProgress),
							new DownloadProgressListener(
									videoBlogViewHolder.coverProgress));
			// The play listener reads the video path from the post's first image entry when
			// tapped.
			videoBlogViewHolder.playButton.setOnClickListener(new VideoClickListener(ui, blog));

			break;
		}

		return convertView;
	}

}
