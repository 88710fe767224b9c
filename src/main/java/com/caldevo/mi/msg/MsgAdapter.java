/*
 * Builds the rows of the message list stored in MsgSendUI.msgItems. getItemViewType sorts each
 * MsgItem into one of seven row types by its initiator and by which of blog info, desc, image or
 * audio is set. getView inflates one layout per type, caches its views in a holder kept as the
 * row's tag, and reuses that holder for recycled rows. It then fills in the date, avatar, content
 * and send-status spinner, and attaches the listeners that open pictures, blogs or audio. The list
 * is read afresh on every call, so callers change msgItems and then call notifyDataSetChanged.
 */
package com.caldevo.mi.msg;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.c.a.b.f_2;
import com.caldevo.mi.R;
import com.caldevo.mi.util.TimeFormatUtil;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.MsgItem;

final class MsgAdapter extends BaseAdapter {

	/**
	 * Built once from the constructor's context and shared by every getView call.
	 */
	private LayoutInflater inflater;
	/**
	 * Supplies msgItems, imageOptions, and the Context used by listeners and UserDataStore
	 * lookups.
	 */
	final MsgSendUI ui;

	public MsgAdapter(MsgSendUI ui, Context context) {
		this.ui = ui;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Returns 0 while msgItems is null, so ListView requests no rows before the list exists.
	 */
	public final int getCount() {
		if (this.ui.msgItems != null) {
			return this.ui.msgItems.size();
		}
		return 0;
	}

	public final Object getItem(int position) {
		return ui.msgItems.get(position);
	}

	/**
	 * The id is just the position, so ids shift whenever MsgListCallback inserts items at the
	 * front.
	 */
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Returns a value from 0 to 6, which must stay below getViewTypeCount. For initiator 1, blog
	 * info wins (6), then desc (3), image (1) and audio (5), and anything else gives 0. For
	 * initiator 2 the order is desc (2), image (0), audio (4), with 0 as the fallback. Any other
	 * initiator gives 0. For example, initiator 1 with both desc and image set yields 3, so its
	 * image is not shown.
	 */
	public final int getItemViewType(int position) {
		MsgItem localRequestItem = (MsgItem) this.ui.msgItems.get(position);
		if (localRequestItem.getInitiator() == 1) {
			// Type 6 is returned only when content and blog_info are both non-null, so getView
			// case 6 can dereference them without checks.
			if ((localRequestItem.getContent() == null)
					|| (localRequestItem.getContent().getBlog_info() == null)) {
				if (!TextUtils.isEmpty(localRequestItem.getDesc())) {
					return 3;
				}
				if (!TextUtils.isEmpty(localRequestItem.getImage())) {
					return 1;
				}
				if (!TextUtils.isEmpty(localRequestItem.getAudio())) {
					return 5;
				}
				return 0;
			}
			return 6;
		}

		if (localRequestItem.getInitiator() == 2) {
			if (!TextUtils.isEmpty(localRequestItem.getDesc())) {
				return 2;
			}
			if (!TextUtils.isEmpty(localRequestItem.getImage())) {
				return 0;
			}
			if (!TextUtils.isEmpty(localRequestItem.getAudio())) {
				return 4;
			}
			return 0;
		}

		return 0;
	}

	/**
	 * Works in two passes. It first gets the holder for this type, either by inflating and tagging
	 * a new row or by reading the tag of the recycled one. It then binds the item. Only the holder
	 * variable that matches the type is set, and each binding case touches only that one.
	 */
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		MsgSendLeftHolder leftHolder = null;
		MsgSendStatusHolder statusHolder = null;
		UserImageViewHolder userImageHolder = null;
		SecretaryTextViewHolder secretaryTxtHolder = null;
		MsgSendRightHolder rightHolder = null;
		SecretaryImageViewHolder secretaryImageHolder = null;
		BlogViewHolder blogHolder = null;
		// Computed once, so the inflate/reuse switch and the binding switch agree on the holder
		// class.
		int type = getItemViewType(position);
		// ListView hands back only a convertView built for the same view type, which is why the
		// casts in the else branch match the holder stored here by setTag.
		if (convertView == null) {
			switch (type) {

			case 0:
				// Each type pairs one layout with one holder class. Shared ids such as
				// actionbar_text and item_user_heard are looked up inside whichever layout was
				// inflated.
				convertView = inflater.inflate(
						R.layout.secretary_image_item_list, null);
				secretaryImageHolder = new SecretaryImageViewHolder();
				secretaryImageHolder.imageView = (ImageView) convertView
						.findViewById(R.id.secretary_image_item_list_img);
				secretaryImageHolder.avatarView = (ImageView) convertView
						.findViewById(R.id.item_user_heard);
				secretaryImageHolder.dateView = (TextView) convertView
						.findViewById(R.id.actionbar_text);
				convertView.setTag(secretaryImageHolder);
				break;
			case 1:
				convertView = inflater.inflate(
						R.layout.user_image_item_list, null);
				userImageHolder = new UserImageViewHolder();
				userImageHolder.progressBar = (ProgressBar) convertView
						.findViewById(R.id.user_word_item_list_pb_status);
				userImageHolder.imageView = (ImageView) convertView
						.findViewById(R.id.secretary_image_item_list_img);
				userImageHolder.avatarView = (ImageView) convertView
						.findViewById(R.id.user_image_item_list_heard);
				userImageHolder.dateView = (TextView) convertView
						.findViewById(R.id.actionbar_text);
				convertView.setTag(userImageHolder);
				break;
			case 2:
				convertView = inflater.inflate(
						R.layout.secretary_word_item_list, null);
				secretaryTxtHolder = new SecretaryTextViewHolder();
				secretaryTxtHolder.descView = (TextView) convertView
						.findViewById(R.id.secretary_word_item_list_txt);
				secretaryTxtHolder.avatarView = (ImageView) convertView.findViewById(R.id.item_user_heard);
				secretaryTxtHolder.dateView = (TextView) convertView
						.findViewById(R.id.actionbar_text);
				convertView.setTag(secretaryTxtHolder);
				break;
			case 3:
				convertView = inflater.inflate(
						R.layout.user_word_item_list, null);
				statusHolder = new MsgSendStatusHolder();
				statusHolder.progressBar = (ProgressBar) convertView
						.findViewById(R.id.user_word_item_list_pb_status);
				statusHolder.avatarView = (ImageView) convertView.findViewById(R.id.item_user_heard);
				statusHolder.descView = (TextView) convertView
						.findViewById(R.id.secretary_word_item_list_txt);
				statusHolder.dateView = (TextView) convertView
						.findViewById(R.id.actionbar_text);
				convertView.setTag(statusHolder);
				break;
			case 4:
				convertView = inflater
						.inflate(R.layout.msg_right_audio_item_list, null);
				rightHolder = new MsgSendRightHolder();
				rightHolder.audioView = (TextView) convertView
						.findViewById(R.id.secretary_word_item_list_txt);
				rightHolder.avatarView = (ImageView) convertView.findViewById(R.id.item_user_heard);
				rightHolder.dateView = (TextView) convertView
						.findViewById(R.id.actionbar_text);
				convertView.setTag(rightHolder);
				break;
			case 5:
				convertView = inflater.inflate(
						R.layout.msg_send_audio_left_item_list, null);
				leftHolder = new MsgSendLeftHolder();
				leftHolder.avatarView = (ImageView) convertView.findViewById(R.id.item_user_heard);
				leftHolder.progressBar = (ProgressBar) convertView
						.findViewById(R.id.user_word_item_list_pb_status);
				leftHolder.audioView = (TextView) convertView
						.findViewById(R.id.secretary_word_item_list_txt);
				leftHolder.dateView = (TextView) convertView
						.findViewById(R.id.actionbar_text);
				convertView.setTag(leftHolder);
				break;
			case 6:
				convertView = inflater.inflate(
						R.layout.user_blog_item_list, null);
				blogHolder = new BlogViewHolder();
				blogHolder.avatarView = (ImageView) convertView.findViewById(R.id.item_user_heard);
				blogHolder.progressBar = (ProgressBar) convertView
						.findViewById(R.id.user_word_item_list_pb_status);
				blogHolder.descView = (TextView) convertView
						.findViewById(R.id.secretary_word_item_list_txt);
				blogHolder.blogDescView = (TextView) convertView
						.findViewById(R.id.user_blog_item_list_desc);
				blogHolder.blogImageView = (ImageView) convertView
						.findViewById(R.id.user_blog_item_list_digest_img);
				blogHolder.dateView = (TextView) convertView.findViewById(R.id.actionbar_text);
				convertView.setTag(blogHolder);
				break;
			}

		} else {
			// For a recycled row, the holder cached at inflation is reused instead of looking the
			// views up again.
			switch (type) {

			case 0:
				secretaryImageHolder = (SecretaryImageViewHolder) convertView
						.getTag();
				break;
			case 1:
				userImageHolder = (UserImageViewHolder) convertView.getTag();
				break;
			case 2:
				secretaryTxtHolder = (SecretaryTextViewHolder) convertView
						.getTag();
				break;
			case 3:
				statusHolder = (MsgSendStatusHolder) convertView.getTag();
				break;
			case 4:
				rightHolder = (MsgSendRightHolder) convertView.getTag();
				break;
			case 5:
				leftHolder = (MsgSendLeftHolder) convertView.getTag();
				break;
			case 6:
				blogHolder = (BlogViewHolder) convertView.getTag();
				break;
			}

		}
		// The same item that getItemViewType classified for this position.
		final MsgItem localRequestItem = (MsgItem) this.ui.msgItems
				.get(position);
		switch (type) {
		case 0:
			if (localRequestItem != null) {
				// Every case repeats this rule. If the previous item's formatTime string equals
				// this one's, the date is made INVISIBLE, which keeps its space; otherwise it is
				// VISIBLE. For example, if items 3 and 4 format the same, only item 3 shows its
				// date. The text is set in both cases.
				if (position - 1 >= 0) {
					String dateStr = TimeFormatUtil
							.formatTime(((MsgItem) this.ui.msgItems
									.get(position - 1)).getCtime());
					String ctimeStr = TimeFormatUtil
							.formatTime(localRequestItem.getCtime());
					if (dateStr.equals(ctimeStr)) {
						secretaryImageHolder.dateView.setVisibility(View.INVISIBLE);
					} else {
						secretaryImageHolder.dateView.setVisibility(View.VISIBLE);
					}
				}

				secretaryImageHolder.dateView.setText(TimeFormatUtil
						.formatTime(localRequestItem.getCtime()));

				// Secretary-side types (0, 2, 4) take the avatar from the item. Types 1, 3, 5 and
				// 6 use the "avatar" value stored in UserDataStore.
				f_2.a().a(localRequestItem.getSecretary_avatar(),
						secretaryImageHolder.avatarView);
				f_2.a().a(localRequestItem.getImage(), secretaryImageHolder.imageView,
						this.ui.imageOptions);
				// Tapping the picture opens BlogPicViewUI on just this one image.
				secretaryImageHolder.imageView
						.setOnClickListener(new BlogPicClickListener(this.ui, new String[] { localRequestItem.getImage() }));
			}

			break;

		case 1:
			if (localRequestItem != null) {
				if (position - 1 >= 0) {
					String dateStr = TimeFormatUtil
							.formatTime(((MsgItem) this.ui.msgItems
									.get(position - 1)).getCtime());
					String ctimeStr = TimeFormatUtil
							.formatTime(localRequestItem.getCtime());
					if (dateStr.equals(ctimeStr)) {
						userImageHolder.dateView.setVisibility(View.INVISIBLE);
					} else {
						userImageHolder.dateView.setVisibility(View.VISIBLE);
					}
				}
				userImageHolder.dateView.setText(TimeFormatUtil
						.formatTime(localRequestItem.getCtime()));
				f_2.a().a(UserDataStore.getString2(this.ui, "avatar"), userImageHolder.avatarView, null, null, null);
				userImageHolder.imageView
						.setOnClickListener(new BlogPicClickListener(this.ui, new String[] { localRequestItem.getImage() }));
				// Status 1 shows the spinner, and any other value removes it with GONE.
				// MsgSendCallback later passes 0 or -1 to MsgSendUI.updateSendStatus.
				userImageHolder.progressBar.setVisibility(localRequestItem
						.getSendStatus() == 1 ? View.VISIBLE : View.GONE);
				if (localRequestItem.getImage().startsWith("http://")
						|| localRequestItem.getImage().startsWith("https://")) {
					f_2.a().a(localRequestItem.getImage(), userImageHolder.imageView,
							this.ui.imageOptions);
				} else {
					f_2.a()
							.a("file:///" + localRequestItem.getImage(),
									userImageHolder.imageView, this.ui.imageOptions);
				}
			}

			break;

		case 2:
			if (localRequestItem != null) {
				if (position - 1 >= 0) {
					String dateStr = TimeFormatUtil
							.formatTime(((MsgItem) this.ui.msgItems
									.get(position - 1)).getCtime());
					String ctimeStr = TimeFormatUtil
							.formatTime(localRequestItem.getCtime());
					if (dateStr.equals(ctimeStr)) {
						secretaryTxtHolder.dateView.setVisibility(View.INVISIBLE);
					} else {
						secretaryTxtHolder.dateView.setVisibility(View.VISIBLE);
					}
				}
				secretaryTxtHolder.dateView.setText(TimeFormatUtil
						.formatTime(localRequestItem.getCtime()));
				f_2.a().a(localRequestItem.getSecretary_avatar(),
						secretaryTxtHolder.avatarView);
				secretaryTxtHolder.descView.setText(localRequestItem.getDesc());
				// A new listener is attached on every bind, which replaces the one left on a
				// recycled row.
				secretaryTxtHolder.descView
						.setOnLongClickListener(new LeftMsgLongClickListener(
								this));
			}

			break;

		case 3:
			if (localRequestItem != null) {
				if (position - 1 >= 0) {
					String dateStr = TimeFormatUtil
							.formatTime(((MsgItem) this.ui.msgItems
									.get(position - 1)).getCtime());
					String ctimeStr = TimeFormatUtil
							.formatTime(localRequestItem.getCtime());
					if (dateStr.equals(ctimeStr)) {
						statusHolder.dateView.setVisibility(View.INVISIBLE);
					} else {
						statusHolder.dateView.setVisibility(View.VISIBLE);
					}
				}
				f_2.a().a(UserDataStore.getString2(this.ui, "avatar"), statusHolder.avatarView, null, null, null);
				statusHolder.dateView.setText(TimeFormatUtil
						.formatTime(localRequestItem.getCtime()));
				statusHolder.descView.setText(localRequestItem.getDesc());
				statusHolder.progressBar.setVisibility(localRequestItem.getSendStatus() == 1 ? View.VISIBLE
						: View.GONE);
				// Same text binding as type 2, but with the user avatar, the send-status spinner
				// and the right-side long-click listener.
				statusHolder.descView
						.setOnLongClickListener(new RightMsgLongClickListener(
								this));
			}
			break;
		case 4:
			if (localRequestItem != null) {
				if (position - 1 >= 0) {
					String dateStr = TimeFormatUtil
							.formatTime(((MsgItem) this.ui.msgItems
									.get(position - 1)).getCtime());
					String ctimeStr = TimeFormatUtil
							.formatTime(localRequestItem.getCtime());
					if (dateStr.equals(ctimeStr)) {
						rightHolder.dateView.setVisibility(View.INVISIBLE);
					} else {
						rightHolder.dateView.setVisibility(View.VISIBLE);
					}
				}
				rightHolder.dateView.setText(TimeFormatUtil
						.formatTime(localRequestItem.getCtime()));
				f_2.a().a(localRequestItem.getSecretary_avatar(),
						rightHolder.avatarView);
				// Type 4 puts the audio icon on the left, and type 5 below puts its icon on the
				// right.
				rightHolder.audioView.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.audio_icon, 0, 0, 0);
				// The audio value is stored on the audio view's own tag, separate from the row tag
				// that holds the holder. The click listener receives the holder, which gives it
				// that view.
				rightHolder.audioView.setTag(localRequestItem.getAudio());
				MsgSendRightClickListener msgSendRightClickListener = new MsgSendRightClickListener(
						this.ui, rightHolder);
				rightHolder.audioView.setOnClickListener(msgSendRightClickListener);
			}
			break;

		case 5:
			if (localRequestItem != null) {
				if (position - 1 >= 0) {
					String dateStr = TimeFormatUtil
							.formatTime(((MsgItem) this.ui.msgItems
									.get(position - 1)).getCtime());
					String ctimeStr = TimeFormatUtil
							.formatTime(localRequestItem.getCtime());
					if (dateStr.equals(ctimeStr)) {
						leftHolder.dateView.setVisibility(View.INVISIBLE);
					} else {
						leftHolder.dateView.setVisibility(View.VISIBLE);
					}
				}
				f_2.a().a(UserDataStore.getString2(this.ui, "avatar"),
						leftHolder.avatarView, null, null, null);
				leftHolder.dateView.setText(TimeFormatUtil
						.formatTime(localRequestItem.getCtime()));
				leftHolder.audioView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.voiceicontoleft, 0);
				leftHolder.audioView.setTag(localRequestItem.getAudio());
				MsgSendLeftClickListener msgSendLeftClickListener = new MsgSendLeftClickListener(
						this.ui, leftHolder);
				leftHolder.audioView.setOnClickListener(msgSendLeftClickListener);
				leftHolder.progressBar.setVisibility(localRequestItem.getSendStatus() == 1 ? View.VISIBLE
						: View.GONE);
			}
			break;

		case 6:
			if (localRequestItem != null) {
				if (position - 1 >= 0) {
					String dateStr = TimeFormatUtil
							.formatTime(((MsgItem) this.ui.msgItems
									.get(position - 1)).getCtime());
					String ctimeStr = TimeFormatUtil
							.formatTime(localRequestItem.getCtime());
					if (dateStr.equals(ctimeStr)) {
						blogHolder.dateView.setVisibility(View.INVISIBLE);
					} else {
						blogHolder.dateView.setVisibility(View.VISIBLE);
					}
				}
				f_2.a().a(UserDataStore.getString2(this.ui, "avatar"), blogHolder.avatarView, null, null, null);
				blogHolder.dateView.setText(TimeFormatUtil
						.formatTime(localRequestItem.getCtime()));
				blogHolder.descView.setText(localRequestItem.getDesc());
				// Safe to chain because type 6 is chosen only when content and blog_info both
				// exist.
				blogHolder.blogDescView.setText((localRequestItem.getContent()
						.getBlog_info()).getBlog_desc());
				f_2.a().a((localRequestItem.getContent().getBlog_info())
						.getBlog_img(), blogHolder.blogImageView, this.ui.imageOptions);
				blogHolder.progressBar.setVisibility(localRequestItem.getSendStatus() == 1 ? View.VISIBLE
						: View.GONE);
				// The whole row opens the blog, not a single child view. The secretary's avatar
				// and name are passed along with the blog id.
				convertView.setOnClickListener(new BlogClickListener(this.ui,
						(localRequestItem.getContent().getBlog_info())
								.getBlog_id(), localRequestItem
								.getSecretary_avatar(), localRequestItem
								.getSecretary_name()));
			}
			break;

		}
		return convertView;
	}

	/**
	 * Must match the range of getItemViewType (0 to 6). A larger value returned there would break
	 * ListView's recycling.
	 */
	public final int getViewTypeCount() {
		return 7;
	}
}
