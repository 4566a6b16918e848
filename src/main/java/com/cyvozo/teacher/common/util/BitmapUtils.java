package com.cyvozo.teacher.common.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ScrollView;

import com.cyvozo.teacher.am.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/*******************************************************
 *
 * description:  图片工具类
 *
 *
 *******************************************************/
public class BitmapUtils {

    /**
     * The view must already be laid out, since a zero width or height makes createBitmap throw.
     */
    public static Bitmap captureView(View view) {
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        view.draw(c);
        return screenshot;
    }

    /**
     * The height is the sum of all children's heights, so the whole scrollable content is drawn,
     * not just the visible part.
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }

        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    public static Bitmap cropBitmap(Bitmap origin, int startX, int startY, int targetHeight) {
        // The crop always spans the origin's full width, so startX must be 0 for it to fit. startY
        // plus targetHeight must not exceed the origin's height.
        Bitmap bitmap = Bitmap.createBitmap(origin, startX, startY, origin.getWidth(), targetHeight);
        return bitmap;
    }

    /**
     * 拼接两个bitmap
     *
     * @param bitmap1
     * @param bitmap2
     * @return
     */
    public static Bitmap concatTwoBitmaps(Bitmap bitmap1, Bitmap bitmap2) {

        //创建拼接后的位图
        Bitmap newBitmap = Bitmap.createBitmap(bitmap2.getWidth(), bitmap1.getHeight() + bitmap2.getHeight() + 10, bitmap1.getConfig());
        //创建画布
        Canvas canvas = new Canvas(newBitmap);
        // White fill under both images. With heights 100 and 50, the canvas is 160 tall, bitmap1
        // occupies rows 10–110, bitmap2 rows 110–160, and rows 0–10 stay white.
        canvas.drawColor(Color.parseColor("#FFFFFF"));
        //将 bmp1 绘制到画布上
        canvas.drawBitmap(bitmap1, 0, 10, null);
        //将 bmp2 绘制到画布上
        canvas.drawBitmap(bitmap2, 0, bitmap1.getHeight() + 10, null);
        return newBitmap;

    }

    /**
     * Stacks three images with no gap or fill. The width is taken from bitmap2 and the config from
     * bitmap3, so wider inputs are clipped.
     */
    public static Bitmap concatThreeBitmaps(Bitmap bitmap1, Bitmap bitmap2, Bitmap bitmap3) {

        //创建拼接后的位图
        Bitmap newBitmap = Bitmap.createBitmap(bitmap2.getWidth(), bitmap1.getHeight() + bitmap2.getHeight() + bitmap3.getHeight(),
                bitmap3.getConfig());
        //创建画布
        Canvas canvas = new Canvas(newBitmap);
        //将 bmp1 绘制到画布上
        canvas.drawBitmap(bitmap1, 0, 0, null);
        //将 bmp2 绘制到画布上
        canvas.drawBitmap(bitmap2, 0, bitmap1.getHeight(), null);

        canvas.drawBitmap(bitmap3, 0, bitmap1.getHeight() + bitmap2.getHeight(), null);
        return newBitmap;

    }


    /**
     * 保存bitmap到相册并且返回路径
     * Gives "" when the file could not be written, as the screenshot callers expect of a failure.
     * @param context
     * @param bmp
     * @return
     */
    public static String saveBitmapToGallery(Context context, Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory(), context.getResources().getString(R.string.app_name));
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        boolean saved = false;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Encodes as PNG; the quality value of 100 has no effect on PNG. A failed write of
                // the stream makes compress return false rather than throw.
                if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    throw new IOException("bitmap not written");
                }
                fos.flush();
            } finally {
                fos.close();
            }
            saved = true;
            //通知系统相册刷新
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(),
                    fileName, null);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + file.getAbsolutePath())));

        } catch (Exception e) {
            // Any failure is only printed. The path is returned once the file was written, even
            // if the gallery could not be told.
            e.printStackTrace();
        }
        return saved ? file.getAbsolutePath() : "";
    }
}
