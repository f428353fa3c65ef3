/*
 * Public fields for one recording entry: id, name, added, MIME type, duration, URL and size.
 */
package com.lorveno.project.logic.bean;

public class RecordSystem {
	public long id;
	public String name;
	public long added;
	public String mimetype;
	public int duration;
	public String url;
	public long size;

}
