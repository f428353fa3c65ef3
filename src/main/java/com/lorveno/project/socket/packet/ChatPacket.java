/*
 * Builds a chat request to a phone number, with a recipient type and message text. Gson in
 * Packet.toJson writes these private fields next to the base ones, leaving out any that are null.
 * The Parcel methods copy them after the base fields.
 */
package com.lorveno.project.socket.packet;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatPacket extends Packet {

	/** To Phone number */
	private String tophone;

	// recipient type
	private int totype;

	// message content
	private String content;

	public ChatPacket(String tophone, int totype, String content) {
		this.tophone = tophone;
		this.totype = totype;
		this.content = content;
		this.method = RequestMethod.chat.getUrlPath();
	}

	/* Parcel start. Implements code start */
	private ChatPacket(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		super.writeToParcel(out, flag);
		// Written in the same order readFromParcel reads them (tophone, then totype, then
		// content); changing one side alone shifts every later value.
		out.writeString(tophone);
		out.writeInt(totype);
		out.writeString(content);
	}

	@Override
	public void readFromParcel(Parcel in) {
		super.readFromParcel(in);
		tophone = in.readString();
		totype = in.readInt();
		content = in.readString();
	}

	public static final Parcelable.Creator<ChatPacket> CREATOR = new Parcelable.Creator<ChatPacket>() {
		public ChatPacket createFromParcel(Parcel in) {
			return new ChatPacket(in);
		}

		public ChatPacket[] newArray(int size) {
			return new ChatPacket[size];
		}
	};
	/* Parcel End. Implements code end */

}
