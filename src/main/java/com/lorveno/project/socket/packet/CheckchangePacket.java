/*
 * Builds the "cchange" request, which adds a lasttime string to the base packet; the string is
 * stored as given and sent unchanged in the JSON.
 */
package com.lorveno.project.socket.packet;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckchangePacket extends Packet {

	private String lasttime;

	public CheckchangePacket(String lasttime) {
		this.lasttime = lasttime;
		this.method = RequestMethod.cchange.getUrlPath();
	}
	/* Parcel start. Implements code start */
	private CheckchangePacket(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		super.writeToParcel(out, flag);
		// Written after the base fields so that readFromParcel, which calls super first, reads it
		// back from the same position.
		out.writeString(lasttime);
	}

	@Override
	public void readFromParcel(Parcel in) {
		super.readFromParcel(in);
		lasttime = in.readString();
	}

	public static final Parcelable.Creator<CheckchangePacket> CREATOR = new Parcelable.Creator<CheckchangePacket>() {
		public CheckchangePacket createFromParcel(Parcel in) {
			return new CheckchangePacket(in);
		}

		public CheckchangePacket[] newArray(int size) {
			return new CheckchangePacket[size];
		}
	};
	/* Parcel end. Implements code end */

}
