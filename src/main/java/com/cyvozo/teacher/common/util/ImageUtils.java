/*
 * Helpers for image files. compressImage decodes a downsampled bitmap through decodeSampledBitmap
 * and calculateInSampleSize, then turns it by the EXIF angle from getExifRotation. It then lowers
 * the JPEG quality in steps until the bytes fit the KB limit, and writes a randomly named file in
 * the external cache dir. Other helpers fit a display size into a 150dp box with a 60dp minimum,
 * delete files, save a PNG, and hand upload and compression work to FileUploader and MediaHelper.
 */
package com.cyvozo.teacher.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.blankj.ALog;
import com.blankj.utilcode.util.FileUtils;
import com.cyvozo.lib.common.constants.PreferenceKeys;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.model.ImageSize;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

public class ImageUtils {
    private static final String TAG = "n";

    /**
     * 压缩图片
     *
     * @param size 最大不得超过size KB
     */
    public static String compressImage(Context context, String imgPathFrom, int size, int reqWidth, int reqHeight) {
        // The path is built before decoding and is returned even when decoding fails, so the
        // caller may get a path under which this call wrote no file.
        final String filePathNew = context.getExternalCacheDir().getPath() + File.separator + UUID.randomUUID() + ".jpg";

        Bitmap bitmap = decodeSampledBitmap(imgPathFrom, reqWidth, reqHeight);
        if (bitmap == null) {
            return filePathNew;
        }
        //取得图片旋转角度
        int angle = getExifRotation(imgPathFrom);

        if (angle != 0) {
            // 旋转图片 动作
            bitmap = rotateBitmap(angle, bitmap);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        ALog.c(TAG, "压缩前大小：" + baos.toByteArray().length / 1024);

        // Quality goes 100, 90, … 0 and stops once the size fits or after the encode at 0. Example
        // with size 200: 650 KB at 100, then 410 at 90, then 190 at 80, which stops. Sizes use
        // integer KB, so 200.9 KB counts as 200 and passes.
        while (baos.toByteArray().length / 1024 > size && quality > 0) {
            baos.reset();
            quality = quality - 10;
            if (quality < 0) {
                quality = 0;
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            if (quality == 0) {
                break;
            }
        }
        ALog.c(TAG, "压缩后大小：" + baos.toByteArray().length / 1024);

        // A write error is only printed; the same path is still returned.
        File newFile = FileUtils.getFileByPath(filePathNew);
        try (FileOutputStream fos = new FileOutputStream(newFile)) {
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        System.gc();
        return filePathNew;
    }

    /**
     * The bounds-only pass fills op's outWidth and outHeight, but the scale is fixed at 2 whatever
     * they are, so any image comes back at half width and half height.
     */
    public static Bitmap decodeBitmap(String path) {
        BitmapFactory.Options op = new BitmapFactory.Options();
        //获得原图的大小
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, op);
        //配置 Options的属性
        op.inJustDecodeBounds = false;
        //设置缩小的比例
        op.inSampleSize = 2;
        //获得缩小后的Bitmap
        Bitmap temp = BitmapFactory.decodeFile(path, op);
        return temp;
    }

    /***
     * 获得图片旋转的角度
     *
     * @param imagePath 图片路径
     * @return 角度
     */
    public static int getExifRotation(String imagePath) {
        // An empty path gives 0 without opening the file.
        if (StringUtils.isEmpty(imagePath))
            return 0;

        int rotate = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            // Only the four plain rotation tags map to angles. Mirrored or transposed
            // orientations, a missing tag and a read error all give 0.
            switch (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_NORMAL:
                    rotate = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * Decodes in two passes. The first reads only the dimensions, and calculateInSampleSize turns
     * them into a scale. The second decodes pixels from a stream at that scale. A blank path or a
     * missing file gives null.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        if (StringUtils.isBlank(path))
            return null;

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        FileInputStream fis = null;
        Bitmap bmp = null;
        try {
            fis = new FileInputStream(path);
            bmp = BitmapFactory.decodeStream(fis, null, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // After an OutOfMemoryError the sample size is doubled once and the decode retried,
            // for example 3 to 6. A second OutOfMemoryError leaves bmp null.
            if (options.inSampleSize < 1) {
                options.inSampleSize = 1;
            }
            options.inSampleSize *= 2;
            try {
                bmp = BitmapFactory.decodeFile(path, options);
            } catch (OutOfMemoryError e2) {
                e2.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
        return bmp;
    }

    /***
     * 旋转图片
     *
     * @return Bitmap
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        // 旋转图片 动作
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            // createBitmap with this matrix sizes the new bitmap to the rotated bounds. At 90 or
            // 270 degrees a 400x300 source becomes 300x400.
            matrix.postRotate(angle);

            // 创建新的图片
            Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);

            return resizedBitmap;
        }

        return bitmap;
    }

    /**
     * The scale grows by 1, not by powers of two, while both scaled sides stay at or above the
     * request. Example: 4000x3000 with a request of 1080x1920 tries 2, where the height is 1500
     * and below 1920, so it returns 2. One side can end below the request.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        ALog.c(TAG, "原尺寸:" + width + "*****" + height);

        // An image that already fits both limits keeps a scale of 1.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = height;
            final int widthRatio = width;

            int h = heightRatio;
            int w = widthRatio;

            // 逐步增大比例，直到缩小后的宽或高小于目标值
            while (h >= reqHeight && w >= reqWidth) {
                ALog.c(TAG, "压缩:" + inSampleSize + "倍");
                inSampleSize++;

                h = height / inSampleSize;
                w = width / inSampleSize;
            }
        }
        ALog.c(TAG, "最终压缩比例:" + inSampleSize + "倍");
        ALog.c(TAG, "新尺寸:" + width / inSampleSize + "***" + height / inSampleSize);
        return inSampleSize;
    }

    public static void deleteFiles(ArrayList<String> photos) {
        if (photos != null && photos.size() != 0) {
            for (String picStr : photos) {
                // GIF paths are skipped and kept; every other path is passed to
                // FileUtils.deleteFile.
                if (picStr.toLowerCase().endsWith(".gif")) {
                    continue;
                }
                FileUtils.deleteFile(picStr);
            }
        }
    }

    public static void deleteFile(String photo) {
        if (photo != null && photo.length() != 0) {
            FileUtils.deleteFile(photo);
        }
    }

    /**
     * Fits width and height into a 150dp square and lifts the short side to at least 60dp, capping
     * the long side at 150dp. The integer division at the branch makes any side under 150dp count
     * as 0. Example at 450px and 180px: 2000x100 takes the width branch to 450x22, then the height
     * is lifted to 180 and the width capped at 450.
     */
    public static ImageSize calculateImageSize(Context context, int width, int height) {
        ImageSize size = new ImageSize();
        int containerWidth = (int) ScreenUtils2.dpToPxFloat(context, 150);
        int containerHeight = (int) ScreenUtils2.dpToPxFloat(context, 150);
        int minWidth = (int) ScreenUtils2.dpToPxFloat(context, 60);
        int minHeight = (int) ScreenUtils2.dpToPxFloat(context, 60);
        try {
            // With both ratios 0, or equal, the height branch runs.
            if ((width / containerWidth) > (height / containerHeight)) {
                if (width >= containerWidth) {
                    size.setWidth(containerWidth);
                    size.setHeight(height * containerWidth / width);
                } else {
                    size.setWidth(width);
                    size.setHeight(height);
                }

                if (height < minHeight) {
                    size.setHeight(minHeight);
                    // A height of 0 makes this divide by zero. The exception is swallowed, and
                    // size keeps the values already set.
                    int w = width * minHeight / height;
                    if (w > containerWidth) {
                        size.setWidth(containerWidth);
                    } else {
                        size.setWidth(w);
                    }
                }
            } else {
                if (height >= containerHeight) {
                    size.setHeight(containerHeight);
                    size.setWidth(width * containerHeight / height);
                } else {
                    size.setHeight(height);
                    size.setWidth(width);
                }

                if (width < minWidth) {
                    size.setWidth(minWidth);
                    int h = height * minWidth / width;
                    if (h > containerHeight) {
                        size.setHeight(containerHeight);
                    } else {
                        size.setHeight(h);
                    }
                }
            }
        } catch (Exception e) {

        }
        return size;
    }

    /**
     * Any existing file of the same name in PreferenceKeys.imagesDir is deleted first. The result
     * is the absolute path, or null on an I/O error. PNG is lossless, so the quality value 90 has
     * no effect.
     */
    public static String saveBitmap(Bitmap getBitmap, String picName) {
        File scanFiles = new File(PreferenceKeys.imagesDir);
        if (!scanFiles.exists()) {
            scanFiles.mkdirs();
        }
        File file = new File(scanFiles, picName);
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            getBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Compresses each picture, uploads them, and gives their urls joined by commas. */
    public static io.reactivex.Observable<String> compressAndUpload(java.util.List<String> picPathList) {
        return FileUploader.upload(picPathList, FileUploader.SUFFIX_JPG, true);
    }

    /**
     * Delegates wholly to MediaHelper; no code in this class runs.
     */
    public static io.reactivex.Observable<String> compressPicturesWithThumbnail(java.util.List<String> picPathList) {
        return MediaHelper.compressPicturesWithThumbnail(picPathList);
    }

    /**
     * Delegates wholly to MediaHelper.processAudio, passing the callback through unchanged.
     */
    public static io.reactivex.Observable<String> uploadAudio(String audioPath, String suffix, ProgressCallback callback) {
        return MediaHelper.processAudio(audioPath, suffix, callback);
    }
}
