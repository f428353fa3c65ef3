package com.lorveno.project.socket.packet;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorveno.project.socket.exception.CIOException;
import com.google.gson.Gson;

public class LoginPacket extends Packet {

	private String password;

	private int sms;

	/** Login with explicit username and password */
	public LoginPacket(String username, String password) {
		this.method = RequestMethod.login.getUrlPath();
		this.user = username;
		this.password = password;
	}

	/**
	 * Login with the saved credentials, which may be empty.
	 * */
	public LoginPacket() {
		this.method = RequestMethod.login.getUrlPath();
		this.password = SAVE_PWD;
		this.sms = SAVE_SMS;
	}

	/**
	 * Method override
	 * 
	 * @throws CIOException
	 **/
	@Override
	public String toJson() throws CIOException {
		// This replaces the base check, so an SMS-only login can serialize without a saved
		// password. It rejects a missing user, or a packet with neither a password nor a non-zero
		// sms code. A saved code of 0 counts as none.
		if (TextUtils.isEmpty(this.user) || (TextUtils.isEmpty(this.password) && (this.sms == 0)))
			throw new CIOException("username or password is null");

		// Password wins when both are present, so only one credential field reaches the JSON.
		if (!TextUtils.isEmpty(this.password)) {
			// The payload is a fresh Packet. It takes a new counter id and the timestamp from the
			// saved statics, and the user and credential from this packet.
			return new Gson().toJson(new LoginPacketPassword());
		}
		return new Gson().toJson(new LoginPacketSms());
	}

	/** Password login payload */
	public class LoginPacketPassword extends Packet {
		private String password = LoginPacket.this.password;

		public LoginPacketPassword() {
			this.method = RequestMethod.login.getUrlPath();
			this.user = LoginPacket.this.user;
		}
	}

	/** SMS code login payload */
	public class LoginPacketSms extends Packet {
		private int sms;

		public LoginPacketSms() {
			this.method = RequestMethod.login.getUrlPath();
			this.sms = SAVE_SMS;
		}
	}

	/* Parcel start. Implements code start */
	private LoginPacket(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		super.writeToParcel(out, flag);
		out.writeString(password);
		out.writeInt(sms);
	}

	@Override
	public void readFromParcel(Parcel in) {
		super.readFromParcel(in);
		password = in.readString();
		sms = in.readInt();
	}

	public static final Parcelable.Creator<LoginPacket> CREATOR = new Parcelable.Creator<LoginPacket>() {
		public LoginPacket createFromParcel(Parcel in) {
			return new LoginPacket(in);
		}

		public LoginPacket[] newArray(int size) {
			return new LoginPacket[size];
		}
	};
	/* Implements code end */
}
