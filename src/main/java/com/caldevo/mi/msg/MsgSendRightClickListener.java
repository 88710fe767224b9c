/*
 * Applies the same toggle to right-side messages: while audio plays, any tap stops it, and only a
 * tag path that differs from lastAudioPath starts new playback in the toright mode.
 */
package com.caldevo.mi.msg;

import android.view.View;

final class MsgSendRightClickListener implements View.OnClickListener
{
	final MsgSendUI ui;
	MsgSendRightHolder holder;

	public MsgSendRightClickListener(MsgSendUI ui,MsgSendRightHolder holder)
	{
		this.ui = ui;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v)
	{
		if (ui.isPlaying)
		{
			MsgSendUI.stopPlaying(this.ui, holder.audioView);
			if (v.getTag() == null)
				return;

			if (this.ui.lastAudioPath.equals(v.getTag().toString()))
				return;
		}

		MsgSendUI.playAudio(this.ui, v.getTag().toString(), holder.audioView,"toright");
	}
}
