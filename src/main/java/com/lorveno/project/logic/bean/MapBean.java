/*
 * Holds one map place: a name, an address, and latitude and longitude as doubles. The constructor
 * sets all four together, and the setters change them one at a time.
 */
package com.lorveno.project.logic.bean;

public class MapBean {
	private String name;
	private String address;
	private double longtitude;
	private double latitude;
	
	/**
	 * Takes latitude before longitude and address before name, the reverse of the field order.
	 */
	public MapBean(double latitude, double longtitude,String address,String name ){
		this.latitude=latitude;
		this.longtitude=longtitude;
		this.name=name;
		this.address=address;
	}
	
	public String getAddress() {
		return address;
	}
	public double getLongtitude() {
		return longtitude;
	}
	
	public String getName() {
		return name;
	}
	
	public double getlatitude() {
		return latitude;
	}

	public void setAddress(String address) {
		this.address = address;
	}
	public void setLongtitude(double longtitude) {
		this.longtitude = longtitude;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setlatitude(double latitude) {
		this.latitude = latitude;
	}
	
}
