/*
 * Static helpers that store small values in SharedPreferences and read them back. It uses private
 * files named params, locationInfo, UserInfo and SbInfo, plus the app's default preferences. Every
 * save uses commit, which writes on the caller's thread and ignores the returned success flag. A
 * missing key reads back as an empty string, or as false for booleans; auto location is the
 * exception and defaults to true. ClearCache empties only UserInfo and the default preferences.
 */
package com.welnezo.shuishen.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.welnezo.shuishen.model.SbListModel;
import com.welnezo.shuishen.model.UserModel;

/**
 * 缓存工具类
 */
public class CacheUtils {

    /**
     * The flag lives in the params file, separate from the default preferences that ClearCache
     * empties, so it survives ClearCache.
     */
    public static void saveIsAutoLocation(Context ctx, boolean isAutoLocation) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("params", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isAutoLocation", isAutoLocation);
        editor.commit();
    }

    public static boolean getIsAutoLocation(Context ctx) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("params", Context.MODE_PRIVATE);
        // Reads true when nothing has been saved yet.
        return sharedPreferences.getBoolean("isAutoLocation", true);
    }

    /**
     * Putting a null string removes that key, so a null argument later reads back as "".
     */
    public static void saveLocationInfo(Context ctx, String longitude, String latitude, String addrStr) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("locationInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("longitude", longitude);
        editor.putString("latitude", latitude);
        editor.putString("addrStr", addrStr);
        editor.commit();
    }

    /**
     * Element 0 is the longitude, 1 the latitude and 2 the addrStr. Each element is "" when not
     * saved.
     */
    public static String[] getLocationInfo(Context ctx) {
        String[] info = new String[3];
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("locationInfo", Context.MODE_PRIVATE);
        info[0] = sharedPreferences.getString("longitude", "");
        info[1] = sharedPreferences.getString("latitude", "");
        info[2] = sharedPreferences.getString("addrStr", "");
        return info;
    }

    /**
     * Despite its name, def is the value that is stored, not a default.
     */
    public static void savePrefString(Context ctx, String key, String def) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, def);
        editor.commit();
    }

    public static void savePrefBoolean(Context ctx, String key, boolean def) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, def);
        editor.commit();
    }

    /**
     * Returns "" for a key that was never saved.
     */
    public static String getSavePrefString(Context ctx, String key) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
        return settings.getString(key, "");
    }

    /**
     * Returns false for a key that was never saved.
     */
    public static boolean getSavePrefBoolean(Context ctx, String key) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
        return settings.getBoolean(key, false);
    }

    /**
     * Stores seven fields under fixed keys. A null field removes its key, so it reads back as "".
     */
    public static void saveUserInfo(Context context, UserModel userModel) {
        SharedPreferences sp = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("token", userModel.getToken());
        editor.putString("userid", userModel.getUserid());
        editor.putString("headerimage", userModel.getHeaderimage());
        editor.putString("nickname", userModel.getNickname());
        editor.putString("mobile", userModel.getMobile());
        editor.putString("area", userModel.getArea());
        editor.putString("email", userModel.getEmail());

        editor.commit();
    }

    /**
     * Always builds a new UserModel and never returns null. When nothing is stored, every field is
     * an empty string.
     */
    public static UserModel getUserInfo(Context ctx) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("token", "");
        String userid = sharedPreferences.getString("userid", "");
        String headerimage = sharedPreferences.getString("headerimage", "");
        String nickname = sharedPreferences.getString("nickname", "");
        String mobile = sharedPreferences.getString("mobile", "");
        String area = sharedPreferences.getString("area", "");
        String email = sharedPreferences.getString("email", "");

        UserModel userModel = new UserModel();
        userModel.setToken(token);
        userModel.setUserid(userid);
        userModel.setHeaderimage(headerimage);
        userModel.setNickname(nickname);
        userModel.setMobile(mobile);
        userModel.setArea(area);
        userModel.setEmail(email);
        return userModel;
    }

    /**
     *
     * @param context 保存设备SbInfo的缓存
     * @param sbListModel
     */
    public static void saveSbInfo(Context context, SbListModel sbListModel) {
        SharedPreferences sp = context.getSharedPreferences("SbInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("description", sbListModel.getDescription());
        editor.putString("device_brand", sbListModel.getDevice_brand());
        editor.putString("device_code", sbListModel.getDevice_code());
        editor.putString("device_model", sbListModel.getDevice_model());
        editor.putString("device_name", sbListModel.getDevice_name());
        editor.putString("device_id", sbListModel.getDevice_id());
        editor.putString("type_description", sbListModel.getType_description());
        editor.commit();
    }

    /**
     * Like getUserInfo: it returns a new model with "" in any field that was not saved.
     */
    public static SbListModel getSbInfo(Context ctx) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("SbInfo", Context.MODE_PRIVATE);
        String description = sharedPreferences.getString("description", "");
        String device_brand = sharedPreferences.getString("device_brand", "");
        String device_code = sharedPreferences.getString("device_code", "");
        String device_model = sharedPreferences.getString("device_model", "");
        String device_name = sharedPreferences.getString("device_name", "");
        String device_id = sharedPreferences.getString("device_id", "");
        String type_description = sharedPreferences.getString("type_description", "");

        SbListModel sbListModel = new SbListModel();
        sbListModel.setDescription(description);
        sbListModel.setDevice_brand(device_brand);
        sbListModel.setDevice_code(device_code);
        sbListModel.setDevice_model(device_model);
        sbListModel.setDevice_name(device_name);
        sbListModel.setDevice_id(device_id);
        sbListModel.setType_description(type_description);
        return sbListModel;
    }

    /**
     * Empties the UserInfo file and the default preferences. The params, locationInfo and SbInfo
     * files are left as they are.
     */
    public static void ClearCache(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor1 = settings.edit();
        editor1.clear();
        editor1.commit();
    }
}
