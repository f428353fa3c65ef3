/*
 * Defines the base request packet. At construction each instance is stamped with a fresh id from a
 * shared counter, the saved user name and the saved timestamp, and Gson turns it into JSON. Static
 * setters hold the saved credentials and timestamp that every later packet picks up, so they must
 * be called before packets are built. Subclasses set method to one RequestMethod path and add
 * their own fields, which Gson and the Parcel methods carry after the base ones.
 */
package com.lorveno.project.socket.packet;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorveno.project.socket.exception.CIOException;
import com.lorveno.project.utils.HttpJsonTool;
import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class Packet implements Parcelable {

	/**
	 * Each constant maps to the path string stored in method, which can differ from the constant
	 * name; for example, beart sends "heartbeat" and dial sends "callback".
	 */
	public enum RequestMethod {
		login("login"), 
		beart("heartbeat"), 
		dial("callback"), 
		message("message"), 
		loginout("loginout"),
		pchat("pchat"),
		chat("chat"),
		cchange("cchange");

		private String urlPath;

		private RequestMethod(String urlPath) {
			this.urlPath = urlPath;
		}

		public String getUrlPath() {
			return urlPath;
		}
	}
	
	/**Saved SMS security code */
	protected static int SAVE_SMS = 0;
	
	/**Old UserName */
	private static String SAVE_USER = "";
	
	/**Old Password */
	protected static String SAVE_PWD = "";
	
	/**Timestamp stamped on new packets */
	private static long TIMESTAMP = 0;

	/**Send packet counter */
	private static final AtomicInteger SEND_COUNTER = new AtomicInteger(0);

	public static void setUserNameAndPassword(String username,String password){
		SAVE_USER = username;
		SAVE_PWD = password;
	}
	
	
	public static void setUserNameAndSecuritySMS(String username,String securitySMS){
		SAVE_USER = username;
		// Integer.valueOf drops leading zeros, so "0123" is stored as 123. It throws
		// NumberFormatException on null, non-digit or out-of-int-range text.
		SAVE_SMS = Integer.valueOf(securitySMS);
	}
	
	protected String version = "1219";
	protected int id;
	protected String method;
	
	/**Type of client */
	protected int from = 2;
	/**user name */
	protected String user;
	protected long timestamp;

	public Packet() {
		// Ids start at 0 and rise by one per packet across all subclasses; getAndIncrement wraps
		// past Integer.MAX_VALUE to Integer.MIN_VALUE.
		this.id = getSendId();
		this.user = SAVE_USER;
		// The timestamp is copied, so a later setTimestamp call leaves existing packets unchanged.
		this.timestamp = TIMESTAMP;
	}

	/**
	 * Method override
	 * 
	 * @throws CIOException
	 **/
	public String toJson() throws CIOException {
		if (TextUtils.isEmpty(SAVE_USER) || TextUtils.isEmpty(SAVE_PWD))
			throw new CIOException("username or password is null");
		// Gson skips static fields, so the saved password, saved user and counter stay out of the
		// output, while subclass fields are included.
		return new Gson().toJson(this);
	}

	public Map<String, Object> responseResult(String Json) {
		Map<String, Object> map = HttpJsonTool.jsonToHashMap(Json);
		return map;
	}

	/* Parcel start. Implements code start */
	private Packet(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		out.writeString(version);
		out.writeInt(id);
		out.writeString(method);
		out.writeInt(from);
		out.writeString(user);
		out.writeLong(timestamp);
	}

	public void readFromParcel(Parcel in) {
		version = in.readString();
		id = in.readInt();
		method = in.readString();
		from = in.readInt();
		user = in.readString();
		timestamp = in.readLong();
	}

	public static final Parcelable.Creator<Packet> CREATOR = new Parcelable.Creator<Packet>() {
		public Packet createFromParcel(Parcel in) {
			return new Packet(in);
		}

		public Packet[] newArray(int size) {
			return new Packet[size];
		}
	};
	/* Implements code end */

	/** Synchronized Lock Send Packet Id */
	protected synchronized int getSendId() {
		return SEND_COUNTER.getAndIncrement();
	}

	
	/**
	 * True if no username or password is saved; see #setUserNameAndPassword
	 * */
	public static boolean isEmptyForUsernameOrPassword(){
		if (TextUtils.isEmpty(SAVE_USER) || TextUtils.isEmpty(SAVE_PWD))
			return true;
		else
			return false;
	}

	public  static long getTimestamp() {
		return TIMESTAMP;
	}

	public static void setTimestamp(long tIMESTAMP) {
		TIMESTAMP = tIMESTAMP;
	}

	public String getVersion() {
		return version;
	}

	public int getId() {
		return id;
	}

	public String getMethod() {
		return method;
	}

	public int getFrom() {
		return from;
	}
	public String getUSER() {
		return user;
	}
	
	public String getPASSWORD() {
		return SAVE_PWD;
	}

}
