/*
 * Builds the logout request: method path "loginout" plus only the base fields, with Parcel support
 * that just defers to Packet.
 */
package com.lorveno.project.socket.packet;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginoutPacket extends Packet {

	public LoginoutPacket() {
		this.method = RequestMethod.loginout.getUrlPath();
	}
	
	
	/* Parcel start. Implements code start */
	private LoginoutPacket(Parcel in) {
		// Packet() runs before this line, so restoring from a Parcel still advances the shared
		// send counter before the stored id replaces the new one.
		readFromParcel(in);
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		super.writeToParcel(out,flag);
	}

	@Override
	public void readFromParcel(Parcel in) {
		super.readFromParcel(in);
	}

	public static final Parcelable.Creator<LoginoutPacket> CREATOR = new Parcelable.Creator<LoginoutPacket>() {
		public LoginoutPacket createFromParcel(Parcel in) {
			return new LoginoutPacket(in);
		}

		public LoginoutPacket[] newArray(int size) {
			return new LoginoutPacket[size];
		}
	};
	/* Parcel end. Implements code end */

}
