/*
 * Routes the app's image loading through Glide. Static helpers load a resource id or URL straight
 * into an ImageView with fixed error images, crops, or the circle and round transforms. Instance
 * methods, reached through the lazily created singleton, also resolve avatar paths against the
 * head URL, save a start-page image to storage, or hand loaded bitmaps to a SimpleImageListener.
 * Several instance methods store the latest Context in the context field, which clearMemoryCache
 * needs; until one has run, clearMemoryCache does nothing. Loads are asynchronous except
 * getBitmap, which blocks on Glide's future.
 */
package com.lorveno.project.widgets.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.onclick.SimpleImageListener;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.StringUtils;

import java.util.concurrent.ExecutionException;

public class GlideWrapper {

    /**
     * volatile makes a fully constructed instance visible to other threads under the
     * double-checked locking in Instance().
     */
    private static volatile GlideWrapper instance;

    private Context context;
    /**
     * Pixel size requested by getBitmap for its decoded bitmap.
     */
    private int imageWidth = 300;
    private int imageHeight = 300;

    public static GlideWrapper Instance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer check from creating two instances.
        if (instance == null) {
            synchronized (GlideWrapper.class) {
                if (instance == null) {
                    instance = new GlideWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * 以资源来源显示圆形图片
     *
     * @param context   上下文
     * @param sourceId  资源id
     * @param imageView 显示图片的图片view
     */
    public static void getCircleAvatar(Context context, int sourceId, ImageView imageView) {
        Glide.with(context)
                .load(sourceId)
                .error(R.mipmap.default_avatar)
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }

    /**
     * 以String的url地址显示圆形图片
     *
     * @param context   上下文
     * @param url       图片的地址
     * @param imageView 显示图片的图片view
     */
    public static void getCircleAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .centerCrop()
                .error(R.mipmap.default_avatar)
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }

    public static void getImage(Context context, int sourceId, ImageView imageView) {
        Glide.with(context)
                .load(sourceId)
                .error(R.mipmap.default_avatar)
                .into(imageView);
    }

    /**
     * 显示普通图片
     *
     * @param context      上下文
     * @param url          图片的地址
     * @param defaultImage 默认图片
     * @param imageView    显示图片的图片view
     */
    public static void getImage(Context context, String url, int defaultImage, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .error(defaultImage)
                .centerCrop()
                .into(imageView);
    }

    /**
     * @param context   上下文
     * @param url       图片的地址
     * @param imageView 显示图片的图片view
     */
    public static void getImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .centerCrop()
                .into(imageView);
    }

    /**
     * 按指定的宽和高加载图片
     *
     * @param context   上下文
     * @param url       图片的地址
     * @param imageView 显示图片的图片view
     */
    public static void getNetWorkImg(Context context, String url, int width , int height , ImageView imageView) {
        // Decodes a bitmap at exactly width by height pixels; no error image is set, so a failed
        // load leaves the view as it was.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .override(width , height)
                .into(imageView);
    }

    /**
     * 以资源来源显示正方形图片
     *
     * @param context   上下文
     * @param sourceId  资源id
     * @param imageView 显示图片的图片view
     */
    public static void getSquareAvatar(Context context, int sourceId, ImageView imageView) {
        Glide.with(context)
                .load(sourceId)
                .error(R.mipmap.default_avatar)
                .into(imageView);
    }
    /**
     * 以String的url地址显示正方形图片
     *
     * @param context   上下文
     * @param url       图片的地址
     * @param imageView 显示图片的图片view
     */
    public static void getSquareAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .centerCrop()
                .error(R.mipmap.default_avatar)
                .into(imageView);
    }

    //0 圆形图  1 圆角图
    public static void glideLoader(Context context, String url, int defaultImage,
                                   int arc, ImageView view, int type) {
        DrawableRequestBuilder<String> builder;
        // Type 0 draws a circle without a fade-in and caches both source and result on disk; type
        // 1 uses the round transform with a 10dp radius.
        if (0 == type) {
            builder = Glide.with(context).load(url)
                    .error(defaultImage)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideCircleTransform(context));
        }
        else if (1 == type) {
            builder = Glide.with(context).load(url).error(defaultImage).transform(new GlideRoundTransform(context , 10));
        }
        else {
            // Any other type returns before building a request, so the view keeps whatever it
            // showed.
            return;
        }
        builder.into(view);
    }

    // 清空内存缓存
    public void clearMemoryCache() {
        // No context has been stored until a method such as getBitmap or showHeadIamge has run, so
        // there is nothing to clear yet.
        if (instance == null || context == null) {
            return;
        }
        // Uses the last stored context to reach Glide.
        Glide.get(context).clearMemory();
    }

    /**
     * 获取引导页图片
     *
     * @param context 上下文
     * @param url     图片地址
     */
    public void getAppStartPageImage(Context context, String url) {
        // 先判断sd卡是否存在此文件
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // The file name is the MD5 of the URL, so each URL maps to one fixed file and an existing
        // file means the image is already saved.
        final String fileName = StringUtils.stringToMD5(url);
        String filePath = FileAccessor.IMESSAGE_IMAGE + "/" + fileName;
        if (FileAccessor.isFileExist(filePath))
            return;
        Glide.with(context)
                .load(url)
                .asBitmap()
                .toBytes()
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                        try {
                            // A failed write is only logged; since the file then does not exist,
                            // the next call downloads it again.
                            FileAccessor.savaFileToSD(FileAccessor.IMESSAGE_IMAGE, fileName, resource);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 根据url获取一张图片的bitmap
     *
     * @param url 头像的头部地址
     * @return bitmap 一个位图
     */
    public Bitmap getBitmap(Context context, String url) {
        this.context = context;
        Bitmap bitmap = null;
        try {
            // get() blocks the calling thread until Glide finishes, so this must be called off the
            // main thread.
            bitmap = Glide.with(context)
                    .load(GlobalConstants.getHeadUrl(context) + url)
                    .asBitmap()
                    .centerCrop()
                    .into(imageWidth, imageHeight)
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Returns null when the wait is interrupted or the load fails.
        return bitmap;
    }

    /**
     * 获取一张图片的bitmap
     *
     * @param context 上下文
     * @param url     图片地址
     */
    public void showCircleImageAndGetBitmap(int type,
                                            final Context context,
                                            final String url,
                                            final SimpleImageListener listener) {
        this.context = context;
        // An empty URL returns before loading, so the listener is never called for it.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // Types 1 to 3 pick an error image; any other type keeps -1 as the error resource id.
        int error = -1;
        switch (type) {
            case 1:
                error = R.mipmap.lattice_notice;
                break;
            case 2:
                error = R.drawable.starting_image;
                break;
            case 3:
                error = R.drawable.check_missions_no_pictures;
                break;
        }
        Glide.with(context)
                .load(url)
                .asBitmap()
                .error(error)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The listener is only called when a bitmap arrives; a failed load never
                        // reaches it.
                        listener.onLoadComplete(url, resource);
                    }
                });
    }

    /**
     * 显示自己的头像
     *
     * @param context   上下文
     * @param imageView 显示头像的imageview
     */
    public void showHeadIamge(Context context, ImageView imageView) {
        this.context = context;
        // The stored avatar name is appended to the head URL to form the full address.
        String avatar = GlobalPreference.getInstance(context.getApplicationContext()).getAvatar();
        String url = GlobalConstants.getHeadUrl(context) + avatar;
        Glide.with(context)
                .load(url)
                .error(R.mipmap.default_avatar)
                .into(imageView);
    }

    /**
     * 获取一张图片的头像并返回一个bitmap
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView 显示图片的图片view
     * @param listener  加载监听
     */
    public void showImageAndGetBitmap(int type,
                                      final Context context,
                                      String url,
                                      final ImageView imageView,
                                      final SimpleImageListener listener) {
        this.context = context;
        int error = -1;
        // Type 0 and type 1 pick an image used both as placeholder and error; other types keep -1.
        switch (type) {
            case 0:
                error = R.drawable.check_missions_no_pictures;
                break;
            case 1:
                error = R.mipmap.lattice_notice;
                break;
        }
        final String imageUrl = url.replace("\\", "");
        Glide.with(context)
                .load(imageUrl)
                .asBitmap()
                .placeholder(error)
                .error(error)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // A SimpleTarget does not touch any view, so the bitmap is put into the
                        // ImageView here before the listener is told.
                        imageView.setImageBitmap(resource);
                        listener.onLoadComplete(imageUrl, resource);
                    }
                });
    }

    /**
     * 显示其他人的头像
     *
     * @param type      未使用
     * @param context   上下文
     * @param url       头像的url地址
     * @param imageView 显示头像的imageview
     */
    public void showOtherHeadImage(int type, Context context, String url, ImageView imageView) {
        // type has no effect; the url is always prefixed with the head URL.
        this.context = context;
        Glide.with(context)
                .load(GlobalConstants.getHeadUrl(context) + url)
                .error(R.drawable.starting_image)
                .into(imageView);
    }

    /**
     * 显示其他人的头像
     *
     * @param context   上下文
     * @param url       头像的url地址
     * @param imageView 显示头像的imageview
     */
    public void showOtherHeadImage(Context context, String url, ImageView imageView) {
        this.context = context;
        // Relative paths get the head URL prefix, while anything starting with http, including
        // https, is used as is; for example a.jpg becomes the head URL plus a.jpg.
        if (!StringUtils.isEmpty(url) && !url.startsWith("http"))
            url = GlobalConstants.getHeadUrl(context) + url;
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.default_avatar)
                .into(imageView);
    }

    /**
     * 显示矩形图片
     *
     * @param context   上下文
     * @param url       图片url
     * @param imageView 显示图片的控件
     */
    public void showRectImg(Context context, String url, ImageView imageView) {
        // Unlike most instance methods, this one does not update the stored context.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .error(R.mipmap.default_avatar)
                .into(imageView);
    }
}
