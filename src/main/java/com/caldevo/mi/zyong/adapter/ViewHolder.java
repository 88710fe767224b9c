/*
 * Caches one grid cell's nickname text and avatar image so getView looks them up only once, when
 * the cell is first inflated.
 */
package com.caldevo.mi.zyong.adapter;

import android.widget.TextView;

import com.makeramen.RoundedImageView;

final class ViewHolder {
	final SecretaryListAdapter adapter;
       ViewHolder(SecretaryListAdapter adapter)
       {
    	   this.adapter = adapter;
       }
	   TextView nicknameView;
	   RoundedImageView avatarView;
}
