package com.lorveno.project.ui.checking.missions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.lorveno.project.R;
import com.lorveno.project.ui.checking.missions.album.CheckingAlbumActivity;
import com.lorveno.project.ui.checking.missions.album.CheckingImageFileActivity;
import com.lorveno.project.ui.checking.missions.gallery.CheckingGalleryActivity;
import com.lorveno.project.ui.checking.missions.util.Bimp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * 外勤的相册选图：相册页读手机图片、选图计数、预览页逐张显示并可删除、右上角打开相册目录。
 * 程序里没有界面打开相册页，这里直接启动它。
 */
@RunWith(RobolectricTestRunner.class)
public class CheckingAlbumTest {

    /** 手机媒体库：Camera 目录下两张图片，没有缩略图 */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().contains("thumbnails")) return cursor;
            for (int i = 1; i <= 2; i++) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                row.add(MediaStore.Images.Media._ID, i);
                row.add(MediaStore.Images.Media.DATA, "/sdcard/DCIM/Camera/IMG_" + i + ".jpg");
                row.add(MediaStore.Images.Media.BUCKET_ID, "7");
                row.add(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickPreviewAndDeleteImages() {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Bimp.tempSelectBitmap.clear();
        CheckingAlbumActivity album = Robolectric.buildActivity(CheckingAlbumActivity.class).setup().get();
        idle();
        View page = album.getSupportFragmentManager().findFragmentById(R.id.body_fragment).getView();
        GridView grid = page.findViewById(R.id.myGrid);
        assertEquals(2, grid.getAdapter().getCount());

        // 选第二张：计入已选，完成按钮显示计数
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.toggle_button).performClick();
        assertEquals(1, Bimp.tempSelectBitmap.size());
        assertEquals("/sdcard/DCIM/Camera/IMG_2.jpg", Bimp.tempSelectBitmap.get(0).imagePath);
        assertEquals("完成(1/9)", ((Button) page.findViewById(R.id.ok_button)).getText().toString());

        // 预览：一页一张所选图片；删掉最后一张即清空所选并关闭预览
        page.findViewById(R.id.preview).performClick();
        Intent next = shadowOf(album).getNextStartedActivity();
        assertEquals(CheckingGalleryActivity.class.getName(), next.getComponent().getClassName());
        CheckingGalleryActivity gallery = Robolectric.buildActivity(CheckingGalleryActivity.class, next).setup().get();
        idle();
        View preview = gallery.getSupportFragmentManager().findFragmentById(R.id.body_fragment).getView();
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.gallery01)).getAdapter().getCount());
        preview.findViewById(R.id.custom_toolbar_right_text).performClick();
        assertTrue(gallery.isFinishing());
        assertEquals(0, Bimp.tempSelectBitmap.size());

        // 右上角“相册”：相册目录页列出 Camera 目录
        page.findViewById(R.id.custom_toolbar_right_text).performClick();
        next = shadowOf(album).getNextStartedActivity();
        assertEquals(CheckingImageFileActivity.class.getName(), next.getComponent().getClassName());
        CheckingImageFileActivity folders = Robolectric.buildActivity(CheckingImageFileActivity.class, next).setup().get();
        idle();
        Fragment folderPage = folders.getSupportFragmentManager().findFragmentById(R.id.body_fragment);
        GridView folderGrid = folderPage.getView().findViewById(R.id.check_missions_file_grid);
        assertEquals(1, folderGrid.getAdapter().getCount());
    }

    @Test
    public void doneKeepsThePicksAndThePreviewDeletions() {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Bimp.tempSelectBitmap.clear();
        CheckingAlbumActivity album = Robolectric.buildActivity(CheckingAlbumActivity.class).setup().get();
        idle();
        View page = album.getSupportFragmentManager().findFragmentById(R.id.body_fragment).getView();
        GridView grid = page.findViewById(R.id.myGrid);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.toggle_button).performClick();
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.toggle_button).performClick();
        assertEquals(2, Bimp.tempSelectBitmap.size());

        // 预览里删掉第一张，点完成回到相册页
        page.findViewById(R.id.preview).performClick();
        ActivityController<CheckingGalleryActivity> gallery = Robolectric.buildActivity(CheckingGalleryActivity.class,
                shadowOf(album).getNextStartedActivity()).setup();
        idle();
        View preview = gallery.get().getSupportFragmentManager().findFragmentById(R.id.body_fragment).getView();
        preview.findViewById(R.id.custom_toolbar_right_text).performClick();
        preview.findViewById(R.id.send_button).performClick();
        gallery.pause().stop().destroy();
        assertEquals(1, Bimp.tempSelectBitmap.size());

        // 相册页点完成：所选保留给调用方
        page.findViewById(R.id.ok_button).performClick();
        assertTrue(album.isFinishing());
        assertEquals(1, Bimp.tempSelectBitmap.size());
        assertEquals("/sdcard/DCIM/Camera/IMG_2.jpg", Bimp.tempSelectBitmap.get(0).imagePath);
    }
}
