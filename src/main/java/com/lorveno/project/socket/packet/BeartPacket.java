/*
 * Builds the heartbeat request, whose method path is "heartbeat"; it carries only the base fields
 * and can pass between Android components as a Parcelable.
 */
package com.lorveno.project.socket.packet;

import android.os.Parcel;
import android.os.Parcelable;

public class BeartPacket extends Packet {

	public BeartPacket() {
		this.method = RequestMethod.beart.getUrlPath();
	}
	/* Parcel start. Implements code start */
	private BeartPacket(Parcel in) {
		// Packet() runs first and takes a send id from the shared counter, which this read then
		// overwrites with the stored id.
		readFromParcel(in);
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		super.writeToParcel(out, flag);
	}

	@Override
	public void readFromParcel(Parcel in) {
		super.readFromParcel(in);
	}

	public static final Parcelable.Creator<BeartPacket> CREATOR = new Parcelable.Creator<BeartPacket>() {
		public BeartPacket createFromParcel(Parcel in) {
			return new BeartPacket(in);
		}

		public BeartPacket[] newArray(int size) {
			return new BeartPacket[size];
		}
	};
	/* Parcel end. Implements code end */

}
