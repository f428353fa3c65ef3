/*
 * Routes image requests to Glide, except display(), which shows a local file through Universal
 * Image Loader and needs init() first. Static methods bind a URL or resource straight to an
 * ImageView, mostly with a default-avatar fallback; instance methods, reached through
 * getInstance(), fetch bitmaps or bytes into callbacks that show, pass on or save them. The later
 * methods are aliases that forward to the core loaders without changing arguments. Several
 * instance methods store the last Context given in the shared context field.
 */
package com.lorveno.project.widgets.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.callback.BitmapSaver;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.widgets.glide.GlideRoundTransform;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoader {

    private static ImageLoader instance;
    private Context context;


    private int width = 300, height = 300;

    public ImageLoader() {
    }

    /**
     * Lazily creates one shared instance on the first call; later calls return that same instance.
     */
    public static ImageLoader getInstance() {
        if (null == instance) {
            synchronized (ImageLoader.class) {
                instance = new ImageLoader();
            }
        }
        return instance;
    }

    /**
     * Sets up the file loader that display() uses; the first call wins.
     */
    public static void init() {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!loader.isInited()) {
            // Configured with the application instance and the library's default settings; a
            // loader already set up is left as it is.
            loader.init(ImageLoaderConfiguration.createDefault(CIOApplication.getInstance()));
        }
    }

    /**
     * Shows a local image file.
     */
    public static void display(Context context, String path, ImageView imageView) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("file://" + path, imageView);
    }

    public static void loadResource(Context context, int resId, ImageView imageView) {
        // The error image applies when the resource fails to load; no placeholder is set.
        Glide.with(context).load(resId).error(R.mipmap.default_avatar).into(imageView);
    }

    public static void loadWithError(Context context, String url, int errorId, ImageView imageView) {
        Glide.with(context).load(url).error(errorId).centerCrop().into(imageView);
    }

    public static void loadAvatar(Context context, String id, ImageView imageView) {
        Glide.with(context).load(id).centerCrop().error(R.mipmap.default_avatar).into(imageView);
    }

    public static void loadRoundResource(Context context, int resId, ImageView imageView) {
        // Same as loadResource, but the bitmap runs through GlideRoundTransform and there is no
        // centre crop.
        Glide.with(context).load(resId).error(R.mipmap.default_avatar)
                .transform(new BitmapTransformation[]{new GlideRoundTransform(context)})
                .into(imageView);
    }

    public static void loadRoundAvatar(Context context, String id, ImageView imageView) {
        Glide.with(context).load(id).centerCrop().error(R.mipmap.default_avatar)
                .transform(new BitmapTransformation[]{new GlideRoundTransform(context)})
                .into(imageView);
    }

    public static void loadResourceDefault(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).error(R.mipmap.default_avatar).into(imageView);
    }

    public static void loadPlain(Context context, String id, ImageView imageView) {
        Glide.with(context).load(id).centerCrop().into(imageView);
    }

    public void loadImageAndSave(final int typeId, Context context, final String url, final ImageView imageView,
                                 final BitmapSaver saver) {
        this.context = context;
        int loadingId = -1;
        // Only typeId 0 and 1 pick a drawable; any other value leaves loadingId at -1, which is
        // passed on as both the placeholder and the error id.
        switch (typeId) {
            case 0:
                loadingId = R.drawable.check_missions_no_pictures;
                break;
            case 1:
                loadingId = R.drawable.lattice_default;
                break;
        }

        // Backslashes are stripped, so an escaped "a\/b.png" becomes "a/b.png"; the cleaned string
        // is also the key handed to the saver.
        final String imageUrl = url.replace("\\", "");
        // The target is a SimpleTarget rather than imageView, so only a loaded bitmap reaches the
        // view; the placeholder and error drawables go to the target, which overrides
        // onResourceReady alone.
        Glide.with(context).load(imageUrl).asBitmap().placeholder(loadingId).error(loadingId).into(
                new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        imageView.setImageBitmap(resource);
                        saver.saveBitmap(imageUrl, resource);
                    }
                }
        );
    }

    public void loadCachedImage(final int typeId, Context context, final String url, BitmapSaver saver) {
        this.context = context;
        // Returns before any request when AppStringUtils.isEmpty reports the URL empty; context
        // has already been stored by then.
        if (AppStringUtils.isEmpty(url)) return;
        int loadingId = -1;
        // Type numbers differ from loadImageAndSave: 3 and 1 pick the same two drawables as 0 and
        // 1 do there, 2 adds a third, and any other value leaves -1.
        switch (typeId) {
            case 3:
                loadingId = R.drawable.check_missions_no_pictures;
                break;
            case 1:
                loadingId = R.drawable.lattice_default;
                break;
            case 2:
                loadingId = R.drawable.starting_image;
                break;
        }

        Glide.with(context).load(url).asBitmap().error(loadingId).into(
                new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The saver gets the URL as passed in, backslashes included, unlike in
                        // loadImageAndSave.
                        saver.saveBitmap(url, resource);
                    }
                }
        );
    }

    public void loadUserAvatar(final Context context, final ImageView imageView) {
        this.context = context;
        final AppSettings settings = AppSettings.getInstance(context.getApplicationContext());
        String fileName = settings.getAvatar();
        // The stored avatar file name is appended to the head-image base from GlobalConstants.
        String url = GlobalConstants.getHeadUrl(context) + fileName;
        Glide.with(context).load(url)
                .error(R.mipmap.default_avatar).into(imageView);
    }

    public void downloadImage(Context context, String url) {
        if (AppStringUtils.isEmpty(url)) return;
        // The cache file name is AppStringUtils.md5 of the URL, so the same URL maps to one file
        // and is not fetched again once that file exists.
        final String fileName = AppStringUtils.md5(url);
        if (!FileAccessor.isFileExist(FileAccessor.IMESSAGE_IMAGE + "/" + fileName)) {
            // Glide decodes the image and re-encodes it as bytes, which are written under
            // IMESSAGE_IMAGE; a failed write is only printed.
            Glide.with(context).load(url).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
                @Override
                public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                    try {
                        FileAccessor.savaFileToSD(FileAccessor.IMESSAGE_IMAGE, fileName, resource);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void loadHeadImage(Context context, String url, ImageView imageView) {
        this.context = context;
        // Only non-empty values not starting with "http" (which also covers "https") get the base
        // prefix; full URLs and empty values are loaded unchanged, with the default avatar as
        // placeholder and no error image.
        if (!AppStringUtils.isEmpty(url) && !url.startsWith("http")) {
            url = GlobalConstants.getHeadUrl(context) + url;
        }
        Glide.with(context).load(url)
                .placeholder(R.mipmap.default_avatar).into(imageView);
    }

    // ---- 调用方使用的其他名称 ----

    public static void load(Context context, String url, ImageView imageView) {
        // Same request as loadAvatar: centre crop, default avatar on error. The three overloads
        // below do the same.
        loadAvatar(context, url, imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadAvatar(context, url, imageView);
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        loadAvatar(context, url, imageView);
    }

    public static void displayAvatar(Context context, String url, ImageView imageView) {
        loadAvatar(context, url, imageView);
    }

    public static void loadImage(Context context, String url, int errorId, ImageView imageView) {
        // Forwards to loadWithError, keeping the caller's error drawable.
        loadWithError(context, url, errorId, imageView);
    }

    public static void load(Context context, int resId, ImageView imageView) {
        // The resource overloads from here down to loadAvatarResource all call loadResource.
        loadResource(context, resId, imageView);
    }

    public static void loadImageResource(Context context, int resId, ImageView imageView) {
        loadResource(context, resId, imageView);
    }

    public static void displayAvatarResource(Context context, int resId, ImageView imageView) {
        loadResource(context, resId, imageView);
    }

    public static void loadAvatarResource(Context context, int resId, ImageView imageView) {
        loadResource(context, resId, imageView);
    }

    public void loadImage(int typeId, Context context, String url, ImageView imageView, BitmapSaver saver) {
        // These three forward to loadImageAndSave with arguments unchanged, so typeId follows its
        // 0/1 mapping.
        loadImageAndSave(typeId, context, url, imageView, saver);
    }

    public void display(int typeId, Context context, String url, ImageView imageView, BitmapSaver saver) {
        loadImageAndSave(typeId, context, url, imageView, saver);
    }

    public void displayImage(int typeId, Context context, String url, ImageView imageView, BitmapSaver saver) {
        loadImageAndSave(typeId, context, url, imageView, saver);
    }

    /**
     * 预先下载图片（如启动页图片），同 downloadImage
     */
    public void loadImage(Context context, String url) {
        // Same as downloadImage: it only saves the image file, and nothing is shown.
        downloadImage(context, url);
    }

    public void loadImage(Context context, ImageView imageView) {
        // This and the four methods below all load the stored avatar through loadUserAvatar.
        loadUserAvatar(context, imageView);
    }

    public void loadAvatar(Context context, ImageView imageView) {
        loadUserAvatar(context, imageView);
    }

    public void loadCurrentUserAvatar(Context context, ImageView imageView) {
        loadUserAvatar(context, imageView);
    }

    public void showCurrentUserAvatar(Context context, ImageView imageView) {
        loadUserAvatar(context, imageView);
    }

    public void loadOwnAvatar(Context context, ImageView imageView) {
        loadUserAvatar(context, imageView);
    }

    /**
     * 默认头像，不从网络加载
     */
    public void loadDefault(Context context, ImageView imageView) {
        // Loads the bundled default avatar resource; no network request is made.
        loadResourceDefault(context, R.mipmap.default_avatar, imageView);
    }

}
