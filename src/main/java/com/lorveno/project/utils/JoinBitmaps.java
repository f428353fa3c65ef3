package com.lorveno.project.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import java.util.List;

/**
 * 把几张头像合成一张（群头像）：每张画成圆形，围着中心排开
 */
public class JoinBitmaps {

	/**
	 * @param width   合成图宽
	 * @param height  合成图高
	 * @param bitmaps 头像
	 * @param count   用前 count 张
	 * @param size    {每张的边长占合成图边长的比例, 各张离中心的远近（0 在中心，1 贴边）}
	 * @return 合成图；没有可用的头像时为 null
	 */
	public static Bitmap createBitmap(int width, int height, List<Bitmap> bitmaps, int count, float[] size) {
		if (width <= 0 || height <= 0 || bitmaps == null || count <= 0) {
			return null;
		}
		count = Math.min(count, bitmaps.size());
		if (count <= 0) {
			return null;
		}
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		float edge = Math.min(width, height);
		float tile = edge * size[0];
		float radius = count == 1 ? 0 : (edge - tile) / 2 * size[1];
		float centerX = width / 2f;
		float centerY = height / 2f;
		// 单数从正上方起排，双数错开半格，两张时左右并排
		double start = count % 2 == 1 ? -Math.PI / 2 : -Math.PI / 2 + Math.PI / count;
		for (int i = 0; i < count; i++) {
			Bitmap bitmap = bitmaps.get(i);
			if (bitmap == null) {
				continue;
			}
			double angle = start + 2 * Math.PI * i / count;
			float x = centerX + (float) (radius * Math.cos(angle));
			float y = centerY + (float) (radius * Math.sin(angle));
			drawCircle(canvas, bitmap, x, y, tile);
		}
		return result;
	}

	private static void drawCircle(Canvas canvas, Bitmap bitmap, float centerX, float centerY, float tile) {
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		Matrix matrix = new Matrix();
		matrix.setScale(tile / bitmap.getWidth(), tile / bitmap.getHeight());
		matrix.postTranslate(centerX - tile / 2, centerY - tile / 2);
		shader.setLocalMatrix(matrix);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(shader);
		canvas.drawCircle(centerX, centerY, tile / 2, paint);
	}
}
