/*
 * Static helpers for view animation, device description and Glide image loading.
 * startAnimationFromHideIntoView plays an animation resource on a view and makes the view visible
 * when it ends. getDeviceInfo gathers device, display, app and locale values into a string map
 * together with a user id. ImageUtils adds a bearer Authorization header to image URLs and loads
 * URLs into an ImageView tied to a Fragment or Activity.
 */
package com.evbevan.android.apps.szosa.caregivers.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brivetec.utils.Utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class AndroidUtils {

    /**
     * Gates every animation started through this class; when false, startAnimationFromHideIntoView
     * does nothing, so the view keeps whatever visibility it had.
     */
    private static boolean animationsEnabled = true;

    public static void startAnimationFromHideIntoView(int resId, View v, Context ctx, int startDelay) {
        if(animationsEnabled) {
            Animation animation = AnimationUtils.loadAnimation(ctx, resId);
            // setStartOffset counts in milliseconds, so 200 waits 0.2 s before the animation runs.
            animation.setStartOffset(startDelay);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view is made visible only here, after the start offset and the animation
                    // have both run to their end.
                    v.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            v.startAnimation(animation);
        }
    }

    public static HashMap<String, String> getDeviceInfo(String userId, Context context) {
        HashMap<String, String> mapDeviceInfo = null;
        try {
            // The map is created before any lookup, so if a later lookup throws, the entries
            // already put are still returned and the failure goes to Crashlytics instead of the
            // caller.
            mapDeviceInfo = new HashMap<>();
            mapDeviceInfo.put("user_id", userId);
            mapDeviceInfo.put("id_dispositivo", Utils.getAndroidID(context));
            // Numbers are concatenated with "" so that every value in the map is a String.
            mapDeviceInfo.put("ancho_pantalla", "" + Utils.getDisplayWidth(context));
            mapDeviceInfo.put("id_version_android", "" + Utils.getAndroidVersionInt());
            mapDeviceInfo.put("nombre_version_aplicacion", Utils.getApplicationVersionName(context));
            mapDeviceInfo.put("altura_pantalla", "" + Utils.getDisplayHeight(context));
            mapDeviceInfo.put("nombre_densidad_pantalla", Utils.getDisplaySize(context).toString());
            mapDeviceInfo.put("nombre_version_android", Utils.getAndroidVersion());
            mapDeviceInfo.put("fabricante_dispositivo", Utils.getMobileManufacturer());
            mapDeviceInfo.put("producto_dispositivo", Utils.getMobileProduct());
            mapDeviceInfo.put("modelo_dispositivo", Utils.getMobileModel());
            mapDeviceInfo.put("codigo_version_aplicacion", "" + Utils.getApplicationVersionCode(context));
            mapDeviceInfo.put("densidad_pantalla", "" + Utils.getDisplayDensity(context));
            mapDeviceInfo.put("mobile_id", Utils.getMobileId());
            mapDeviceInfo.put("application_name", Utils.getApplicationName(context));
            mapDeviceInfo.put("configuracion_regional_aplicacion_usuario", Locale.getDefault().getDisplayLanguage());
            mapDeviceInfo.put("zona_horaria", TimeZone.getDefault().getDisplayName());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Returns a fresh copy, so the caller may change it freely.
        return new HashMap<>(mapDeviceInfo);
    }


    public static class ImageUtils {

        /**
         * Glide sends the header as "Authorization: Bearer <token>" with the image request.
         */
        public static GlideUrl getAuthenticatedUrl(String url, String token) {
            return new GlideUrl(url, new LazyHeaders.Builder()
                    .addHeader("Authorization", "Bearer " + token)
                    .build());
        }

        /**
         * Binding Glide to the Fragment ties the request to that fragment's lifecycle.
         */
        public static void loadImageIntoView(Fragment context, String imageUrl, ImageView image) {
            Glide.with(context)
                    .load(imageUrl)
                    .into(image);
        }

        /**
         * Same load, tied to the Activity's lifecycle instead.
         */
        public static void loadImageIntoView(Activity context, String imageUrl, ImageView image) {
            Glide.with(context)
                    .load(imageUrl)
                    .into(image);
        }
    }
}
