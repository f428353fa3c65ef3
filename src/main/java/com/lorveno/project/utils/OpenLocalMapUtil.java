package com.lorveno.project.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lorveno.project.utils.base.AppInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Finds installed map apps and builds route URIs for them or for web pages.
 */
public class OpenLocalMapUtil {
	public static String BaiduMap = "com.baidu.BaiduMap";
	public static String MiniMap = "com.autonavi.minimap";
	public static String TencentMap = "com.tencent.map";
	
	/**
	 * Only these three package names are recognised.
	 */
	private static List<String> mapPackages = Arrays.asList(BaiduMap,MiniMap,TencentMap);

	/**
	 * 获取本地所有地图
	 * @param context
	 * @return
	 */
	public static List<AppInfo> getAppInfoByPak(Context context) {
        // Flags 0 request no extra package details. Result order follows the package manager, not
        // mapPackages.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pInfos = packageManager.getInstalledPackages(0);
        List<AppInfo> list = new ArrayList<AppInfo>();
        for (PackageInfo packageInfo : pInfos) {
        	if(mapPackages.contains(packageInfo.packageName)){
        		AppInfo tmpInfo = new AppInfo();
        		tmpInfo.setAppName(packageInfo.applicationInfo.loadLabel(packageManager).toString());
                tmpInfo.setPackageName(packageInfo.packageName);
                tmpInfo.setVersionName(packageInfo.versionName);
                tmpInfo.setVersionCode(packageInfo.versionCode);
                tmpInfo.setAppIcon(packageInfo.applicationInfo.loadIcon(packageManager));
                list.add(tmpInfo);
        	}
        }
        return list;
	}
	
	/**
	* 根据百度公交地图的起点和终点的经纬度，信息来调用百度APP
	* @param flat 起点纬度
	* @param flon 起点经度
	* @param fname 起点名 
	* @param tlat 终点纬度
	* @param tlon 终点经度
	* @param tname 终点名 
	*/ 
	public static String getBaiduMapUri(String flat, String flon, String fname, String tlat, String tlon, String tname) { 
	    //origin是起点  destination是终点  mode是客车方式 
	    //index 方案索引 
	    String url = "baidumap://map/direction?"
	            + "origin=latlng:%1$s,%2$s|name:%3$s&destination=latlng:%4$s,%5$s|name:%6$s" 
	            + "&mode=transit&sy=3&index=0&target=1"; 
	    // Values are inserted verbatim at %1$s to %6$s, so names containing "&", "|" or spaces
	    // must already be URL-encoded.
	    return String.format(url,flat, flon, fname, tlat, tlon, tname);
	}
	
	/**
	 * 根据高德公交地图的起点和终点的经纬度，信息来调用高德APP
	 * @param sourceApplication
	 * @param start_lat 起点纬度
	 * @param start_lon 起点经度
	 * @param start_name 起点名 
	 * @param end_lat  终点纬度
	 * @param end_lon  终点经度
	 * @param end_name 终点名 
	 * @return
	 */
	public static String getGdMapUri(String sourceApplication, String start_lat, String start_lon, String start_name,
			String end_lat, String end_lon, String end_name) {
		//sourceApplication为应用名称 ；slat、slon、sname分别为起点维度、经度、名称 ；dlat、dlon、dname分别为终点维度、经度、名称 ；dev为偏移
		//t为出行方式
		String url = "androidamap://route?"
					+ "sourceApplication=%1$s&slat=%2$s&slon=%3$s&sname=%4$s&"
					+ "dlat=%5$s&dlon=%6$s&dname=%7$s"
					+ "&dev=0&m=0&t=2";
		return String.format(url, sourceApplication,start_lat,start_lon,start_name,end_lat,end_lon,end_name);
		
	}
	
	/**
	 * 
	 * @param origin_lat
	 * @param origin_lon
	 * @param origin_name
	 * @param destination_lat
	 * @param destination_lon
	 * @param destination_name
	 * @param region
	 * @param src 公司-APP名
	 * @return
	 */
	public static String getWebBaiduMapUri(String origin_lat, String origin_lon, String origin_name,String destination_lat, String destination_lon, String destination_name,String region,String src) {
		// Builds a web page URL (output=html) rather than an app scheme; the same verbatim
		// insertion rule applies.
		String url = "http://api.map.baidu.com/direction?"
					+ "origin=latlng:%1$s,%2$s|name:%3$s&destination=latlng:%4$s,%5$s|name:%6$s"
					+ "&mode=driving&region=%7$s&output=html&src=%8$s";
		return String.format(url, origin_lat,origin_lon,origin_name,destination_lat,destination_lon,destination_name,region,src);
	}

	/**
	 * 腾讯地图纵向规划路线  	
	 * @param origin_lat
	 * @param origin_lon
	 * @param origin_name
	 * @param destination_lat
	 * @param destination_lon
	 * @param destination_name
	 * @param referer 公司-APP名
	 * @return
	 */
	public static String getWebTencentMapUri(String origin_lat, String origin_lon, String origin_name,String destination_lat, String destination_lon, String destination_name,String referer) {
		String url = "http://apis.map.qq.com/uri/v1/routeplan?type=bus"
					+ "&from=%1$s&fromcoord=%2$s,%3$s&to=%4$s&tocoord=%5$s,%6$s"
					+ "&policy=1&referer=%7$s";	
		return String.format(url, origin_lat,origin_lon,origin_name,destination_lat,destination_lon,destination_name,referer);
	}
}
