// Stand-in for PictureSelector (com.luck.picture.lib), written for this app from its callers; not the vendor's code.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector (com.luck.picture.lib): instead of the library's own gallery it opens
 * the system image picker (ACTION_GET_CONTENT, image/*) for result, and obtainMultipleResult turns
 * the returned data Uri / ClipData into LocalMedia: a file: Uri gives its path, a content: Uri is
 * copied into the cache dir. As the library's gallery would, the result is the whole selection: the
 * items passed in with selectionMedia come first, then the new picks, up to maxSelectNum.
 */
public final class PictureSelector {
    final Activity activity;
    final Fragment fragment;
    /** 本次打开时已选的图片和最多张数，取结果时合并 */
    static List<LocalMedia> preselected = new ArrayList<>();
    static int maxSelectNum = Integer.MAX_VALUE;
    private static Context appContext;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = (activity != null ? activity : fragment.getActivity()).getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    /** 只有图片（PictureMimeType.ofImage()） */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    void startForResult(boolean multiple, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        if (fragment != null) fragment.startActivityForResult(intent, requestCode);
        else activity.startActivityForResult(intent, requestCode);
    }

    /** 选择结果；data 为 null（取消）时为空列表 */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        result.addAll(preselected);
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String path = toPath(uri);
            boolean known = false;
            for (LocalMedia media : result) known |= media.getPath().equals(path);
            if (path != null && !known && result.size() < maxSelectNum) result.add(new LocalMedia(path));
        }
        return result;
    }

    /** file: 直接取路径；content: 复制到缓存目录（同一 Uri 得到同一文件，扩展名取自 Uri，没有时为 jpg） */
    private static String toPath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        File file = new File(dir, "pick_" + Integer.toHexString(uri.toString().hashCode()) + "." + (ext.isEmpty() ? "jpg" : ext));
        try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
