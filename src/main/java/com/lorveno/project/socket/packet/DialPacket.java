/*
 * Builds the "callback" request with a callee number, a caller number and a numeric type. The
 * Parcel methods copy these three extras after the base fields in one fixed order.
 */
package com.lorveno.project.socket.packet;

import android.os.Parcel;
import android.os.Parcelable;

public class DialPacket extends Packet {

	/**
	 * Values for type; the constructor stores whatever int it is given without checking it against
	 * them.
	 */
	public final static int ENTERPRISE_TELEPHONE = 1;
	public final static int PERSONAL_TELEPHONE = 2;

	private int type;

	/** Called Number */
	private String callee;

	/** Caller Number */
	private String callsh;

	public DialPacket(String callee, String callsh, int type) {
		this.method = RequestMethod.dial.getUrlPath();
		this.type = type;
		this.callee = callee;
		this.callsh = callsh;
	}

	/* Parcel start. Implements code start */
	private DialPacket(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		super.writeToParcel(out, flag);
		// The order here (type, then callee, then callsh) must match readFromParcel, or the values
		// land in the wrong fields.
		out.writeInt(type);
		out.writeString(callee);
		out.writeString(callsh);
	}

	@Override
	public void readFromParcel(Parcel in) {
		super.readFromParcel(in);
		type = in.readInt();
		callee = in.readString();
		callsh = in.readString();
	}

	public static final Parcelable.Creator<DialPacket> CREATOR = new Parcelable.Creator<DialPacket>() {
		public DialPacket createFromParcel(Parcel in) {
			return new DialPacket(in);
		}

		public DialPacket[] newArray(int size) {
			return new DialPacket[size];
		}
	};
	/* Parcel end. Implements code end */

}
