// Stand-in for the dhaval2404 ImagePicker library, which the registry here does not serve. It opens
// the system image chooser from a small headless child fragment. The picked image is copied into a
// cache file, scaled down to maxResultSize, and handed to the calling fragment's onActivityResult as
// a file:// Uri in getData(). Crop and the compress size are accepted but not applied.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePicker {
    public static final int REQUEST_CODE = 9201;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Builder with(Fragment fragment) { return new Builder(fragment); }
    }

    public static class Builder {
        private final Fragment fragment;
        private int maxWidth, maxHeight;

        Builder(Fragment fragment) { this.fragment = fragment; }

        public Builder crop() { return this; }
        public Builder compress(int maxSizeKb) { return this; }
        public Builder maxResultSize(int width, int height) { maxWidth = width; maxHeight = height; return this; }

        /** The result reaches the fragment's onActivityResult with REQUEST_CODE. */
        public void start() {
            PickerFragment picker = new PickerFragment();
            Bundle args = new Bundle();
            args.putInt("maxWidth", maxWidth);
            args.putInt("maxHeight", maxHeight);
            picker.setArguments(args);
            fragment.getChildFragmentManager().beginTransaction().add(picker, "ImagePicker").commitNow();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            picker.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /** Headless helper: turns the chooser's result into a file Uri, then removes itself. */
    public static class PickerFragment extends Fragment {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Intent out = null;
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                try {
                    out = new Intent().setData(Uri.fromFile(toFile(data.getData())));
                } catch (Exception e) {
                    resultCode = Activity.RESULT_CANCELED;
                }
            } else if (resultCode == Activity.RESULT_OK) {
                resultCode = Activity.RESULT_CANCELED;
            }
            Fragment parent = getParentFragment();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (parent != null) parent.onActivityResult(REQUEST_CODE, resultCode, out);
        }

        private File toFile(Uri uri) throws Exception {
            if ("file".equals(uri.getScheme())) return new File(uri.getPath());
            File file = new File(requireContext().getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream os = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            }
            scaleDown(file, requireArguments().getInt("maxWidth"), requireArguments().getInt("maxHeight"));
            return file;
        }

        /** Rewrites the file as a JPEG that fits maxW x maxH when it is larger; leaves it otherwise. */
        private static void scaleDown(File file, int maxW, int maxH) throws Exception {
            if (maxW <= 0 || maxH <= 0) return;
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), o);
            if (o.outWidth <= 0 || (o.outWidth <= maxW && o.outHeight <= maxH)) return;
            float scale = Math.min((float) maxW / o.outWidth, (float) maxH / o.outHeight);
            Bitmap full = BitmapFactory.decodeFile(file.getPath());
            if (full == null) return;
            Bitmap small = Bitmap.createScaledBitmap(full, Math.max(1, Math.round(o.outWidth * scale)), Math.max(1, Math.round(o.outHeight * scale)), true);
            try (OutputStream os = new FileOutputStream(file)) {
                small.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
        }
    }
}
