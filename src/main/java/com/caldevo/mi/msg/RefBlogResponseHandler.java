/*
 * Fills RefBlogUI with one blog post taken from the reply. The no-argument callback shows the
 * activity's progress dialog, and the failure and success callbacks each dismiss it first. On
 * success the JSON body is parsed into BlogDetailResult: a post of type 1 is drawn into the
 * current layout with a grid of image tiles, and type 2 swaps in the video layout with a cover
 * image and a play button. Result -99 offers a new login, and -9 and -10 show alerts.
 */
package com.caldevo.mi.msg;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.b.f_2;
import com.caldevo.mi.R;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.DownloadProgressListener;
import com.caldevo.mi.util.ProgressImageLoadingListener;
import com.caldevo.model.BlogDetail;
import com.caldevo.model.BlogDetailResult;
import com.caldevo.model.SecretaryBlogImg;
import com.example.roundprogressbar.RoundProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

final class RefBlogResponseHandler extends com.b.a.a.h
{
	final RefBlogUI activity;
	

	RefBlogResponseHandler(RefBlogUI activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a()
	{
		activity.progressDialog.show();
	}

	@Override
	public final void a(int statusCode, Throwable error)
	{
		this.activity.progressDialog.dismiss();
		// Only the error type chooses the message; the status code is not shown.
		if (error instanceof SocketTimeoutException)
			DialogHelper.showAlertDialog(activity, "请求失败：服务器超时");
		else
			DialogHelper.showAlertDialog(activity, "请求失败：网络错误");
	}

	@Override
	public final void a(byte[] responseBody)
	{
		this.activity.progressDialog.dismiss();
		String aResult = new String(responseBody);

		Gson gson = new Gson();
		BlogDetailResult result = null;
		try
		{
			result = gson.fromJson(aResult, BlogDetailResult.class);
			// A null parse result or malformed JSON ends quietly, with no alert, unlike the result
			// codes below.
			if (result == null)
				return;
		}
		catch (JsonSyntaxException e)
		{
			return;
		}

		// Results other than 1, -99, -9 and -10 end without any message.
		if (result.getResult() == 1)
		{
			BlogDetail detail = result.getBlog_info();
			if(detail==null)
				return;
			// Types other than 1 and 2 leave the screen untouched.
			if(result.getBlog_info().getType()==1)
			{
				ImageView avatar=(ImageView)this.activity.findViewById(R.id.ref_blog_avatar);
				ImageView islike=(ImageView)this.activity.findViewById(R.id.ref_is_like);
				TextView nickname=(TextView)this.activity.findViewById(R.id.mystory_nickname);
				TextView ctime=(TextView)this.activity.findViewById(R.id.ref_blog_time);
				TextView content=(TextView)this.activity.findViewById(R.id.ref_blog_content);
				GridLayout item_imagelayout=(GridLayout)this.activity.findViewById(R.id.item_imgs_layout);
				//加载image资源
				f_2.a().a(this.activity.getIntent().getStringExtra("avatar"), avatar);				
				// Nickname and avatar come from the Intent that started RefBlogUI, not from the
				// reply.
				nickname.setText(this.activity.getIntent().getStringExtra("nickName"));
				ctime.setText(detail.getCtime());
				content.setText(detail.getContent());
				// Only the string "1" marks the post as liked; any other value shows the unliked
				// icon.
				if(detail.getIs_like().equals("1"))
					islike.setImageResource(R.drawable.avatar_like_true);
				else
					islike.setImageResource(R.drawable.avatar_like_false);
				
				item_imagelayout.setVisibility(View.VISIBLE);
				// Old tiles are removed first, so a second reply does not add a duplicate set.
				item_imagelayout.removeAllViews();
				ArrayList<SecretaryBlogImg> images=detail.getImages();
				if(images!=null&&images.size()>0)
				{
					int count=images.size();	
					for(int i=0;i <images.size();i++)
					{
						SecretaryBlogImg item=images.get(i);
						// Each tile is inflated from its own layout and has its own
						// RoundProgressBar, so each download reports to its own bar.
						View child=this.activity.inflater.inflate(R.layout.myhome_blog_item_img, null);
						ImageView imageitem=(ImageView)child.findViewById(R.id.item_img);	
						RoundProgressBar roundProgressBar=(RoundProgressBar) child.findViewById(R.id.roundProgressBar1);
						// Tile size depends on the image count: a single image fills the width and
						// is screenWidth minus 40dp tall, so with screenWidth 1080 and
						// dipToPx(40.0F) returning 120 it is 960 pixels high.
						if(count==1)
						{
							ViewGroup.LayoutParams layoutitem = imageitem.getLayoutParams();
							layoutitem.width=ViewGroup.LayoutParams.MATCH_PARENT;
							layoutitem.height=this.activity.screenWidth-this.activity.dipToPx(40.0F);
							imageitem.setLayoutParams(layoutitem);
						}
						else if(count==2)
						{
							ViewGroup.LayoutParams layoutitem = imageitem.getLayoutParams();
							// Two images share the row as squares; for example, a width of 1080
							// with dipToPx(49.0F) at 147 gives (1080-147)/2 = 466 pixels each.
							layoutitem.width=(this.activity.screenWidth-this.activity.dipToPx(49.0F))/2;
							layoutitem.height=(this.activity.screenWidth-this.activity.dipToPx(49.0F))/2;
							imageitem.setLayoutParams(layoutitem);
						}
						else if(count>=3)
						{
							ViewGroup.LayoutParams layoutitem = imageitem.getLayoutParams();
							// Three or more images use squares a third of the row wide; with 1080
							// and dipToPx(52.0F) at 156, that is (1080-156)/3 = 308 pixels.
							layoutitem.width=(this.activity.screenWidth-this.activity.dipToPx(52.0F))/3;
							layoutitem.height=(this.activity.screenWidth-this.activity.dipToPx(52.0F))/3;
							imageitem.setLayoutParams(layoutitem);
						}
						// The tile's RoundProgressBar is passed to both
						// ProgressImageLoadingListener and DownloadProgressListener, along with
						// the image path and the shared imageOptions.
						f_2.a().a(item.getImage(), imageitem, this.activity.imageOptions, new ProgressImageLoadingListener(roundProgressBar), new DownloadProgressListener(roundProgressBar));
						item_imagelayout.addView(child);
						// Every tile gets the full list and its own index i, so the viewer starts
						// with all the paths and this position.
						imageitem.setOnClickListener(new BlogImageClickListener(activity,images,i));
					}
				}
				
			}
			else if(result.getBlog_info().getType()==2)
			{
				// setContentView replaces the layout, so every view, the title and back button
				// included, must be looked up after this call.
				this.activity.setContentView(R.layout.myhome_blog_video);
				((TextView) this.activity.findViewById(R.id.blogTitle)).setText(this.activity.getIntent().getStringExtra("nickName"));
				this.activity.findViewById(R.id.back).setOnClickListener(new RefBlogBackListener(this.activity));
				ImageView avatar=(ImageView)this.activity.findViewById(R.id.ref_blog_avatar);
				ImageView islike=(ImageView)this.activity.findViewById(R.id.ref_is_like);
				TextView nickname=(TextView)this.activity.findViewById(R.id.mystory_nickname);
				TextView ctime=(TextView)this.activity.findViewById(R.id.ref_blog_time);
				TextView content=(TextView)this.activity.findViewById(R.id.ref_blog_content);
				ImageView image=(ImageView)this.activity.findViewById(R.id.item_image);	
				ImageView playbtn=(ImageView)this.activity.findViewById(R.id.item_play_btn);
				RoundProgressBar roundProgress= (RoundProgressBar) this.activity.findViewById(R.id.roundProgressBar1);
				//加载image资源
				f_2.a().a(this.activity.getIntent().getStringExtra("avatar"), avatar);				
				nickname.setText(this.activity.getIntent().getStringExtra("nickName"));
				ctime.setText(detail.getCtime());
				content.setText(detail.getContent());	
				if(detail.getIs_like().equals("1"))
					islike.setImageResource(R.drawable.avatar_like_true);
				else
					islike.setImageResource(R.drawable.avatar_like_false);
				image.setVisibility(View.VISIBLE);
				playbtn.setVisibility(View.VISIBLE);
				
				// The post's default image is the cover, and the layout's single RoundProgressBar
				// tracks that one download.
				f_2.a().a(detail.getDefault_image(), image, this.activity.imageOptions, new ProgressImageLoadingListener(roundProgress), new DownloadProgressListener(roundProgress));
				// Tapping play hands the whole detail to BlogVideoClickListener, which takes the
				// video path from the first image entry.
				playbtn.setOnClickListener(new BlogVideoClickListener(activity,detail));
				
			}
		}
		else if (result.getResult() == -99)
		{
			// The button labelled 确定 is wired to RefBlogLoginClickListener, and the one labelled
			// 取消 to RefBlogDialogCancelListener.
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			builder.setTitle("提示").setNegativeButton("确定", new RefBlogLoginClickListener(this)).setPositiveButton("取消", new RefBlogDialogCancelListener(this)).setMessage("会话已过期，请重新登录")
					.create().show();
		}
		else if (result.getResult() == -9)
			DialogHelper.showAlertDialog(activity, "数据库异常");
		else if (result.getResult() == -10)
			DialogHelper.showAlertDialog(activity, "参数非法");
	}
	
}
