package com.wildma.idcardcamera.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @desc Bitmap工具类
 */
public class BitmapUtils {

    /**
     * 保存 Bitmap
     *
     * @param src     源
     * @param filePath 保存位置
     * @param format     格式
     * @return true(保存成功)，false(保存失败)
     */
    public static boolean saveBitmap(Bitmap src, String filePath, Bitmap.CompressFormat format) {
        return saveBitmap(src, FileUtils.getFileByPath(filePath), format, false);
    }


    /**
     * 保存 Bitmap
     *
     * @param src  源
     * @param file 保存文件
     * @param format 格式
     * @return true(保存成功)，false(保存失败)
     */
    public static boolean saveBitmap(Bitmap src, File file, Bitmap.CompressFormat format) {
        return saveBitmap(src, file, format, false);
    }

    /**
     * 保存 Bitmap
     *
     * @param src     源
     * @param filePath 保存位置
     * @param format     格式
     * @param recycle 保存完是否回收
     * @return true(保存成功)，false(保存失败)
     */
    public static boolean saveBitmap(Bitmap src, String filePath, Bitmap.CompressFormat format, boolean recycle) {
        return saveBitmap(src, FileUtils.getFileByPath(filePath), format, recycle);
    }

    /**
     * 保存 Bitmap
     *
     * @param src    源
     * @param file   保存文件
     * @param format 格式
     * @param recycle 保存完是否回收
     * @return true(保存成功)，false(保存失败)
     */
    public static boolean saveBitmap(Bitmap src, File file, Bitmap.CompressFormat format, boolean recycle) {
        // Fails early on a null or zero-sized bitmap, or when the target file can't be created or
        // found.
        if (isEmptyBitmap(src) || !FileUtils.createOrExistsFile(file)) {
            return false;
        }
        BufferedOutputStream os = null;
        boolean ret = false;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 is the highest setting; lossless formats such as PNG ignore it.
            ret = src.compress(format, 100, os);
            // Recycling happens only once the stream has opened; if opening the file throws, src
            // is left as it was.
            if (recycle && !src.isRecycled()) {
                src.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, including after an IOException, and ret keeps
            // only the compress result.
            FileUtils.closeIO(os);
        }
        return ret;
    }

    /**
     * bitmap为null或者长宽为0时会返回true
     *
     * @param bitmap bitmap
     * @return boolean
     */
    private static boolean isEmptyBitmap(Bitmap bitmap) {
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    /**
     * NV21数据转换为Bitmap
     * @param data NV21数据
     * @param imageWidth 图片宽度
     * @param imageHeight 图片高度
     * @return 图片
     */
    public static Bitmap nv21ToBitmap(byte[] data, int imageWidth, int imageHeight) {
        // NV21 holds width*height*3/2 bytes, e.g. 640x480 gives 460800, so data must match the
        // given size.
        YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, imageWidth, imageHeight, null);
        // The raw NV21 length is a starting capacity; the buffer grows if the JPEG turns out
        // larger.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(data.length);
        if (yuvImage.compressToJpeg(new Rect(0, 0, imageWidth, imageHeight), 100, baos)) {
            byte[] rawImage = baos.toByteArray();
            return BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
        }
        // Null when JPEG compression fails, so callers must check the result.
        return null;
    }

    /**
     * 旋转bitmap
     *
     * @param source 输入图
     * @param degree 角度
     * @return 旋转后的图
     */
    public static Bitmap rotateBitmap(Bitmap source, float degree) {
        Matrix matrix = new Matrix();
        // After the rotation, createBitmap sizes the new bitmap to fit, so 90 degrees turns
        // 400x300 into 300x400.
        matrix.setRotate(degree);
        //生成新的Bitmap
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
    }
}
