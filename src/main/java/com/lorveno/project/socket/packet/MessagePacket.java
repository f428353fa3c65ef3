/*
 * Builds the "message" request carrying text content and a target phone number; both are sent as
 * extra JSON fields and copied through a Parcel after the base fields.
 */
package com.lorveno.project.socket.packet;

import android.os.Parcel;
import android.os.Parcelable;

public class MessagePacket extends Packet {

	
	private String content;
	
	private String tophone;
	
	/**
	 * Arguments come content first, then tophone, the reverse of ChatPacket; swapping them still
	 * compiles but sends the text as the number.
	 */
	public MessagePacket(String content,String tophone) {
		this.method = RequestMethod.message.getUrlPath();
		this.content = content;
		this.tophone = tophone;
	}
	
	/* Parcel start. Implements code start */
	private MessagePacket(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		super.writeToParcel(out, flag);
		// Same order as readFromParcel: content, then tophone.
		out.writeString(content);
		out.writeString(tophone);
	}

	@Override
	public void readFromParcel(Parcel in) {
		super.readFromParcel(in);
		content = in.readString();
		tophone = in.readString();
	}

	public static final Parcelable.Creator<MessagePacket> CREATOR = new Parcelable.Creator<MessagePacket>() {
		public MessagePacket createFromParcel(Parcel in) {
			return new MessagePacket(in);
		}

		public MessagePacket[] newArray(int size) {
			return new MessagePacket[size];
		}
	};
	/* Parcel end. Implements code end */

}
