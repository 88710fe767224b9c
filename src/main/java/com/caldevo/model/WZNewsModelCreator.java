/*
 * Rebuilds a WZNewsModel from a Parcel by reading strings in the order writeToParcel wrote them,
 * setting fields directly because it shares the package.
 */
package com.caldevo.model;

import android.os.Parcel;
import android.os.Parcelable;

class WZNewsModelCreator implements Parcelable.Creator<WZNewsModel> {

	@Override
	public WZNewsModel createFromParcel(Parcel reply) {
		WZNewsModel newModel = new WZNewsModel();
		newModel.date = reply.readString();
		newModel.area = reply.readString();
		newModel.act = reply.readString();
		newModel.code = reply.readString();
		newModel.fen = reply.readString();
		newModel.money = reply.readString();
		newModel.handled = reply.readString();
		return newModel;
	}

	@Override
	public WZNewsModel[] newArray(int size) {
		// Returns an array of the given length with every slot null.
		return new WZNewsModel[size];
	}

}
