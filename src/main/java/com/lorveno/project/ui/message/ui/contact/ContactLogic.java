/*
 * Builds and caches avatar bitmaps for contacts and group chats, falling back to bundled default
 * images when a picture can't be loaded. Contact pictures are fetched by ImageLoader from the head
 * URL plus the username; group pictures combine the avatars listed for the group into one bitmap
 * with JoinBitmaps, using size factors chosen by picture count. Composed results go into a static
 * insertion-ordered cache shared by usernames and group ids, guarded by the ContactLogic class
 * lock and capped by dropping the oldest entry once 30 are held. The Aysn methods do the blocking
 * loads in an AsyncTask and set the result on the ImageView afterwards.
 */
package com.lorveno.project.ui.message.ui.contact;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.db.imstorage.GroupMemberSqlManager;
import com.lorveno.project.ui.message.common.utils.DemoUtils;
import com.lorveno.project.ui.message.common.utils.ResourceHelper;
import com.lorveno.project.ui.message.common.utils.ToastUtil;
import com.lorveno.project.utils.JoinBitmaps;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * 
 * 联系人相关获取/ui辅助处理
 *  
 */
public class ContactLogic {

	/**
	 * Created lazily without locking; reset() clears it so the next access rebuilds the cached
	 * default bitmaps.
	 */
	private static ContactLogic sInstance = null;
	/**
	 * Built once by getSystemPhoto and reused until reset.
	 */
	private Bitmap systemBiamap;
	private Bitmap groupDefaultBitmap;

	public static ContactLogic getInstance() {
		if (sInstance == null) {
			sInstance = new ContactLogic();
		}
		return sInstance;
	}
	
	/**
	 * LinkedHashMap keeps insertion order, which removePhotoCacheFirst relies on to evict the
	 * oldest key; the 20 is only the initial capacity, the real cap is in removePhotoCacheFirst.
	 * Every access here goes through the ContactLogic class lock, either in synchronized blocks or
	 * in static synchronized methods.
	 */
	private static HashMap<String, Bitmap> photoCache = new LinkedHashMap<String, Bitmap>(20);	
	
	/**
	 * Indexed by picture count minus one, so the rows cover one to five pictures; the chosen row
	 * is passed to JoinBitmaps together with that count.
	 */
	private final static float[][] sizes2 = {
		{
			0.90f, 0.90f
		}, // one pic
		{
			0.55f, 0.65f
		}, // two pic
		{
			0.44f, 0.8f
		}, // three pic
		{
			0.46f, 0.91f
		}, // four pic
		{
			0.4f, 0.75f
		}
	};
	
	
	/**
	 * 获取系统图像
	 * @return
	 */
	public static Bitmap getSystemPhoto() {
		Bitmap bitmap;
		if (getInstance().systemBiamap != null) {
			bitmap = getInstance().systemBiamap;
		}
		else {
			ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();
			// The icon is shrunk to an 80x80 thumbnail and placed alone on a 100x100 canvas with
			// the one-picture factors.
			InputStream is = CIOApplication.getInstance().getResources().openRawResource(R.drawable.icon);
			bitmap = DemoUtils.decodeStream(is, ResourceHelper.getDensity(null));
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, 80, 80);
			bitmapList.add(bitmap);
			bitmap = JoinBitmaps.createBitmap(100, 100, bitmapList, bitmapList.size(), sizes2[bitmapList.size() - 1]);
			getInstance().systemBiamap = bitmap;
		}
		return bitmap;
	}	
	
	/**
	 * 群头像缺省
	 * @return
	 */
	public static Bitmap getGroupDefautlBitmap() {
		if (getInstance().groupDefaultBitmap == null) {
			 // Same steps as getSystemPhoto, using the group head resource instead.
			 InputStream is = CIOApplication.getInstance().getResources().openRawResource(R.drawable.group_head);  
			 Bitmap bitmap = DemoUtils.decodeStream(is,ResourceHelper.getDensity(null)); 
		     ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();
		     bitmap = ThumbnailUtils.extractThumbnail(bitmap, 80, 80);
		     bitmapList.add(bitmap);
		     getInstance().groupDefaultBitmap = JoinBitmaps.createBitmap(100, 100, bitmapList,bitmapList.size(),sizes2[bitmapList.size() - 1]);
		}
		return getInstance().groupDefaultBitmap;
	}	
	
	
	/**
	 * 根据用户名（号码）获取图像
	 * 
	 * @param username
	 * @param imageView
	 */
	public static void  getPhoto(String username,ImageView imageView) {
		
		// An empty name gets the bundled default avatar decoded at once; any other name is loaded
		// asynchronously by ImageLoader into the view.
		if (TextUtils.isEmpty(username)) {
			InputStream is = CIOApplication.getInstance().getResources()
					.openRawResource(R.drawable.default_avatar);
			Bitmap bitmap = DemoUtils.decodeStream(is,
					ResourceHelper.getDensity(null));
			imageView.setImageBitmap(bitmap);
		} else {

			ImageLoader.getInstance().displayImage(GlobalConstants.getHeadUrl(CIOApplication.getInstance())+username, imageView, DemoUtils.getChatDisplayImageOptions(),null);
		}

	}
	
	
	/**
	 * 根据用户名（号码）获取图像
	 * 
	 * @param username
	 * @return
	 */
	public static Bitmap getPhoto(String username) {
		
		Bitmap bitmap;
		if (TextUtils.isEmpty(username)) {
			InputStream is = CIOApplication.getInstance().getResources()
					.openRawResource(R.drawable.default_avatar);
			bitmap = DemoUtils.decodeStream(is,
					ResourceHelper.getDensity(null));

		} else {

			// loadImageSync blocks until the download finishes, so this overload has to run off
			// the main thread; the Aysn methods call it from AsyncTask background work.
			bitmap = ImageLoader.getInstance().loadImageSync(GlobalConstants.getHeadUrl(CIOApplication.getInstance())+username, DemoUtils.getChatDisplayImageOptions());

		}
		return bitmap;
		
	}	
	
	/**
	 * 根据用户名异步加载图像,取不到图像时显示缺省图像
	 * @param username
	 * @param bitmapWidth
	 * @param bitmapHeight
	 * @param imageView
	 */
	public static void AysnCircularPhoto(final String username,final int bitmapWidth,final int bitmapHeight,final ImageView imageView) {
		Bitmap cached;
		synchronized (ContactLogic.class) {
			// The cache holds the bitmap composed at the size of the first successful request, so
			// a hit ignores the width and height asked for now.
			cached = photoCache.get(username);
		}
		if (cached != null) {
			imageView.setImageBitmap(cached);
		} else {
			int width = bitmapWidth;
			int height = bitmapHeight;
			// The size falls back from the arguments to the view's measured size with unspecified
			// specs, then to 80x80; e.g. (0, 0) on a view that also measures 0 gives 80x80.
			if (width <= 0 || height <= 0) {
				imageView.measure(0,0);
				width = imageView.getMeasuredWidth();
				height = imageView.getMeasuredHeight();
			}			
			if (width <= 0 || height <= 0) {
				width = 80;
				height = 80;
			}
			final int finalWidth = width;
			final int finalHeight = height;			
			new AsyncTask<Void, Void, Bitmap>() {
				@Override
				protected Bitmap doInBackground(Void... params) {
					Bitmap bitmap = getPhoto(username);
					ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();
					// Only a loaded picture is cached; the default avatar is not, so a later call
					// retries the download.
					if (bitmap != null) {
						bitmap = ThumbnailUtils.extractThumbnail(bitmap, 80, 80);
						bitmapList.add(bitmap);
						bitmap = JoinBitmaps.createBitmap(finalWidth, finalHeight, bitmapList,bitmapList.size(),sizes2[bitmapList.size() - 1]);
						synchronized (ContactLogic.class) {
							// Eviction and insert happen under one lock, keeping the cache at no
							// more than 30 entries.
							removePhotoCacheFirst();
							photoCache.put(username,bitmap);
						}
					} else {						
						InputStream is = CIOApplication.getInstance().getResources().openRawResource(R.drawable.default_avatar);  
					    bitmap = DemoUtils.decodeStream(is,ResourceHelper.getDensity(null));   

					}
				    return bitmap;			
				}
				
				 protected void onPostExecute(Bitmap result) {
					 super.onPostExecute(result); 
					 imageView.setImageBitmap(result);
				 }				
			}.execute();												
		}		
	}
	
	/**
	 * 根据群id获聊天室图像,多图像合成
	 * @param groupid
	 * @return
	 */
	public static Bitmap getChatroomPhoto2(final String groupid,final int bitmapWidth,final int bitmapHeight) {
		Bitmap bitmap;
		synchronized (ContactLogic.class) {
			bitmap = photoCache.get(groupid);
		}
		// Built on a cache miss; an exception shows a toast, and any null result falls back to the
		// group default, which is not put in this cache.
		if (bitmap == null) {
			try {
				bitmap = processChatroomPhoto2(groupid,bitmapWidth,bitmapHeight);
			} catch (Exception e) {
				ToastUtil.showMessage(e.toString());
				e.printStackTrace();
			}
		    if (bitmap == null) {
		    	bitmap = getGroupDefautlBitmap();
		    }	
		}
	    return bitmap;
	}
  
	/**
	 * 根据群id异步加载聊天室图像,多图像合成
	 * @param groupid
	 * @param bitmapWidth
	 * @param bitmapHeight
	 * @param imageView
	 */
	public static void AysnChatroomPhoto2(final String groupid,final int bitmapWidth,final int bitmapHeight,final ImageView imageView) {
		int width = bitmapWidth;
		int height = bitmapHeight;
		if (width <= 0 || height <= 0) {
			imageView.measure(0,0);
			width = imageView.getMeasuredWidth();
			height = imageView.getMeasuredHeight();
		}		
		if (width <= 0 || height <= 0) {
			width = 80;
			height = 80;
		}
		final int finalWidth = width;
		final int finalHeight = height;		
	    new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				// getChatroomPhoto2 may download several avatars, so it runs in the background.
				return getChatroomPhoto2(groupid,finalWidth,finalHeight);
			}
			
			 protected void onPostExecute(Bitmap result) {
				 super.onPostExecute(result); 
				 imageView.setImageBitmap(result);
			 }
	    	
	    }.execute();
	    
	}	

	
	/**
	 * 根据群id获聊天室图像,多图像合成
	 * @param groupid
	 * @return
	 */
	private static Bitmap processChatroomPhoto2(String groupid,int bitmapWidth,int bitmapHeight) {
		Bitmap bitmap = null;
		// Each entry is passed to getPhoto as a username, downloaded and thumbnailed to 80x80
		// before composition.
		ArrayList<String> avatars = GroupMemberSqlManager.getTop5AvatarByGroupId(groupid);
        if (avatars != null && avatars.size() > 0) {
        	ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();
    	    for (int i = 0; i < avatars.size(); i++) {
    	    	Bitmap tmpBitmap = getPhoto(avatars.get(i));
    	    	tmpBitmap = ThumbnailUtils.extractThumbnail(tmpBitmap, 80, 80);
    	    	bitmapList.add(tmpBitmap);
    	    }
    	    // The composed group picture is cached under the group id in the same map as contact
    	    // pictures.
    	    bitmap = JoinBitmaps.createBitmap(bitmapWidth, bitmapHeight, bitmapList,avatars.size(),sizes2[avatars.size() - 1]);
    	    if (bitmap != null) {
    			synchronized (ContactLogic.class) {
    				removePhotoCacheFirst();
    				photoCache.put(groupid,bitmap);
    			}
    	    }			
        }
		return bitmap;
	}
	
	
	public static synchronized void removePhotoCacheFirst() {
		// Removes the first key in iteration order, which is the oldest inserted, once 30 or more
		// are held; re-putting an existing key keeps its old position.
		if (photoCache.size() >= 30) {
			Set<String> keySet = photoCache.keySet();
			Iterator<String> iterator = keySet.iterator();
			String id = "";
			if (iterator.hasNext()) {
				id = iterator.next();
			}

			if (!"".equals(id)) {
				photoCache.remove(id);
			}
		}
		
	}
	
	public static synchronized void removePhotoCacheByKey(final String key) {
		if (photoCache.containsKey(key)) {
			photoCache.remove(key);
		}
	}
	
	public static synchronized void removePhotoCacheAll() {
		if (photoCache != null && photoCache.size() > 0) {
			photoCache.clear();
		}
	}
	
	/**
	 * Clears the cache and drops the singleton, so the default bitmaps are rebuilt on next use.
	 */
	public static void reset() {
		removePhotoCacheAll();
		sInstance = null;
	}
	
	
	
	
}
