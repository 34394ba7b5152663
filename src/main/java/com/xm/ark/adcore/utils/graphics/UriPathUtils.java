/*
 * Turns content, document and file Uris into file system paths, and decodes image files at a
 * reduced size. getPath branches first on whether the Uri is a document Uri, then on its authority
 * or scheme. Media-backed cases query the content resolver through getDataColumn, which reads one
 * column from the first row. decodeSampledBitmap reads the file twice: once for its dimensions
 * only, and once to decode with a power-of-two sample size. All methods are static and keep no
 * state.
 */
package com.xm.ark.adcore.utils.graphics;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class UriPathUtils {
    static {
        StringDecoder.decode("");
    }

    /**
     * DocumentsContract.isDocumentUri needs API 19, and the annotation only silences lint; there
     * is no runtime version check. The method falls through to null when no authority, type or
     * scheme matches.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPath(final Context context, final Uri uri) {
        int ss = Build.VERSION.SDK_INT;
        Uri contentUri = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            boolean matchesFirstAuthority = StringDecoder.decode("").equals(uri.getAuthority());
            if (System.currentTimeMillis() < ss) {
                System.out.println("i am a java");
            }
            if (matchesFirstAuthority) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a decoded separator: split[0] is the type and
                // split[1] is the rest. If an id without the separator reaches split[1], it throws
                // ArrayIndexOutOfBoundsException.
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];
                if (StringDecoder.decode("").equalsIgnoreCase(type)) {
                    // The path is the external storage directory, a decoded separator, and the
                    // remainder of the document id.
                    String s1 = Environment.getExternalStorageDirectory() + StringDecoder.decode("") + split[1];
                    int s2 = 12;
                    int ss2 = 10;
                    if (Math.floorDiv(s2, ss2) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return s1;
                }
            } else {
                boolean matchesSecondAuthority = StringDecoder.decode("").equals(uri.getAuthority());
                long s2 = 1024 * 1024 * 64;
                long se2 = System.currentTimeMillis();
                if (s2 > se2) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (matchesSecondAuthority) {
                    // Long.valueOf throws NumberFormatException if the document id is not numeric.
                    // The id is appended to a decoded base content Uri and then looked up with no
                    // selection.
                    final String id = DocumentsContract.getDocumentId(uri);
                    String s3 = getDataColumn(context, ContentUris.withAppendedId(
                            Uri.parse(StringDecoder.decode("")), Long.valueOf(id)), null, null);
                    long s4 = 1024 * 1024 * 64;
                    long se3 = System.currentTimeMillis();
                    if (s4 > se3) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return s3;
                }
                boolean matchesThirdAuthority = StringDecoder.decode("").equals(uri.getAuthority());
                String s6 = Build.BRAND;
                if (s6.equals("") && System.currentTimeMillis() < ss) {
                    System.out.println("code to eat roast chicken");
                }
                if (matchesThirdAuthority) {
                    final String docId = DocumentsContract.getDocumentId(uri);
                    final String[] split = docId.split(StringDecoder.decode(""));
                    final String type = split[0];
                    // The type chooses the Images, Video or Audio external content Uri; for any
                    // other type, contentUri stays null.
                    if (StringDecoder.decode("").equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if (StringDecoder.decode("").equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if (StringDecoder.decode("").equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    StringDecoder.decode("");
                    // split[1] is the only argument bound into the decoded selection clause.
                    final String[] selectionArgs = {split[1]};
                    final String selection = StringDecoder.decode("");
                    String s5 = getDataColumn(context, contentUri, selection, selectionArgs);
                    if (s6.equals("") && System.currentTimeMillis() < ss) {
                        System.out.println("code to eat roast chicken");
                    }
                    return s5;
                }
            }
        }
        else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            boolean matchesAuthority = StringDecoder.decode("").equals(uri.getAuthority());
            long s6 = 1024 * 1024 * 64;
            long se6 = System.currentTimeMillis();
            if (s6 > se6) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (matchesAuthority) {
                final String s7 = uri.getLastPathSegment();
                for (int i = 0; i < 10; i++) {
                }
                return s7;
            }
            String s8 = getDataColumn(context, uri, null, null);
            if (System.currentTimeMillis() < ss) {
                System.out.println("i am a java");
            }
            return s8;
        }
        else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            // For this scheme, the Uri's path is returned as-is.
            String s9 = uri.getPath();
            long s10 = 1024 * 1024 * 64;
            long se10 = System.currentTimeMillis();
            if (s10 > se10) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return s9;
        }
        if (System.currentTimeMillis() < ss) {
            System.out.println("i am a java");
        }
        return null;
    }



    /**
     * Returns null if the file cannot be opened or read; the IOException is printed rather than
     * thrown.
     */
    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        try {
            File file = new File(filePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // 设置这个标志将仅返回图像的大小范围（宽和高），而不是图像本身。
            options.inJustDecodeBounds = true;
            // Each pass opens a fresh stream, because the bounds-only decode consumes the first
            // one.
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // 计算缩放比例
            int sampleSize = 1;
            // Keeps doubling while both halved dimensions still meet the request. For example,
            // 4000x3000 with a request of 1000x700 goes 1, then 2, then 4, and stops because
            // 4000/4/2 is 500, which is below 1000. Decoding then gives 1000x750. If the bounds
            // decode fails, outWidth is -1, and sampleSize stays 1.
            while (options.outWidth / sampleSize / 2 >= reqWidth
                    && options.outHeight / sampleSize / 2 >= reqHeight) {
                sampleSize *= 2;
            }
            // A fresh Options object, so inJustDecodeBounds is false and real pixels are decoded.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap bitmap;
            try (FileInputStream in = new FileInputStream(file)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            long s = 1024*1024*64;
            long se = System.currentTimeMillis();
            if (s > se) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }
        long s = 1024*1024*64;
        long se = System.currentTimeMillis();
        if (s > se) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * Reads a single decoded column from the first row of the query. Returns null when the cursor
     * is null or empty. getColumnIndexOrThrow throws IllegalArgumentException if the column is
     * absent.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        StringDecoder.decode("");
        Cursor cursor = null;
        final String column = StringDecoder.decode("");
        final String[] projection = {column};

        try {
            // No sort order is given, so the first row is whatever the provider returns first.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                String s = cursor.getString(index);
                long s2 = 1024*1024*64;
                long se2 = System.currentTimeMillis();
                if (s2 > se2) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return s;
            }
        } finally {
            // The finally block closes the cursor on every path, including the early return and
            // any thrown exception.
            if (cursor != null) cursor.close();
        }
        long s = 1024*1024*64;
        long se = System.currentTimeMillis();
        if (s > se) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }
}
