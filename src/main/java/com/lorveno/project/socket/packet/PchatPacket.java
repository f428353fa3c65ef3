/*
 * Builds the "pchat" request, which adds only a target phone number to the base packet and
 * otherwise follows the same Parcel pattern as the other subclasses.
 */
package com.lorveno.project.socket.packet;

import android.os.Parcel;
import android.os.Parcelable;

public class PchatPacket extends Packet {

	/**To Phone number*/
	private String tophone;
	
	public PchatPacket(String tophone) {
		this.tophone = tophone;
		this.method = RequestMethod.pchat.getUrlPath();
	}
	
	/* Parcel start. Implements code start */
	private PchatPacket(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		super.writeToParcel(out, flag);
		// Written last, after super's six base fields; readFromParcel reads it back at the same
		// place, so both must stay in step.
		out.writeString(tophone);
	}

	@Override
	public void readFromParcel(Parcel in) {
		super.readFromParcel(in);
		tophone = in.readString();
	}

	public static final Parcelable.Creator<PchatPacket> CREATOR = new Parcelable.Creator<PchatPacket>() {
		public PchatPacket createFromParcel(Parcel in) {
			return new PchatPacket(in);
		}

		public PchatPacket[] newArray(int size) {
			return new PchatPacket[size];
		}
	};
	/* Parcel end. Implements code end */


}
