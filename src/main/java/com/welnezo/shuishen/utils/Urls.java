/*
 * Holds the app's server endpoint URLs as static string constants. The base address is read from
 * the shuishen.server system property, with a built-in fallback. Every constant except WEATHER is
 * built on that base, so they all move together when it is overridden. Most request URLs end in
 * "?", so the caller appends the query parameters. KZSB and UPDATESB hold the same URL.
 */
package com.welnezo.shuishen.utils;

/**
 * 请求接口地址类
 *
 */
public class Urls {
    /**
     * Read once, when the class is first initialized. Changing the property afterwards does not
     * affect these constants.
     */
    public static final String SELF_NAMESPACE = System.getProperty("shuishen.server", "http://203.0.113.10:8080");
    /**
     * Ends with a slash, so a relative path can be appended directly.
     */
    public static final String NAMESPACE_IMG = SELF_NAMESPACE + "/yosemite/";
    /**
     * Prefix for image files; the file's name or path is appended to it.
     */
    public static final String IMG_URL = SELF_NAMESPACE + "/yosemiteimage/file/";
    /**
     * Prefix for image requests; like IMG_URL, it ends with a slash.
     */
    public static final String REQUEST_IMG_URL = SELF_NAMESPACE + "/yosemiteimage/request/";
    /**
     * 登录
     */
    public static final String LOGIN = SELF_NAMESPACE + "/yosemite/user/user_ysmdlogin.ysmd?";
    /**
     * 注册
     */
    public static final String REGIST = SELF_NAMESPACE + "/yosemite/user/user_addUser.ysmd?";
    /**
     * 发送手机验证码
     */
    public static final String SEND_REGIST_SMS_CODE = SELF_NAMESPACE + "/yosemite/user/user_getMobileTags.ysmd?";
    /**
     * 忘记密码
     */
    public static final String FORGET = SELF_NAMESPACE + "/yosemite/user/user_forgetpassword.ysmd?";

    /**
     * 忘记发送手机验证码
     */
    public static final String FORGET_SEND_REGIST_SMS_CODE = SELF_NAMESPACE + "/yosemite/user/user_getTags.ysmd?";

    /**
     * 获得pm2.5查询地址
     */
    public static final String PM25 = SELF_NAMESPACE + "/yosemite/user/position_getPM.ysmd?";

    /**
     * 设备列表
     */
    public static final String SBLB = SELF_NAMESPACE + "/yosemite/user/device_getDeviceByUserId.ysmd?";
    /**
     * 设备详情
     */
    public static final String QUERYSB = SELF_NAMESPACE + "/yosemite/user/device_selectDevice.ysmd?";
    /**
     * 控制设备
     */
    public static final String KZSB = SELF_NAMESPACE + "/yosemite/user/device_updateForeEndDevice.ysmd?";
    /**
     * 获取天气
     */
    public static final String WEATHER = "http://v.juhe.cn/weather/geo?";
    /**
     * 获取用水时段列表
     */
    public static final String ALL_SCHEDULE = SELF_NAMESPACE + "/yosemite/user/schedule_allbydeviceid.ysmd?";
    /**
     * 删除用水时段
     */
    public static final String DELETE_SCHEDULE = SELF_NAMESPACE + "/yosemite/user/schedule_delSchedule.ysmd?";
    /**
     * 添加用水时段
     */
    public static final String ADD_SCHEDULE = SELF_NAMESPACE + "/yosemite/user/schedule_addSchedule.ysmd?";
    /**
     * 修改用水时段
     */
    public static final String UPDATE_SCHEDULE = SELF_NAMESPACE + "/yosemite/user/schedule_updateSchedule.ysmd?";
    /**
     * 个人中心
     */
    public static final String USER_INFO = SELF_NAMESPACE + "/yosemite/user/user_myInfo.ysmd?";
    /**
     * 根据id修改头像id
     */
    public static final String UPDATE_USER_HEADER = SELF_NAMESPACE + "/yosemite/file/upload_userhimg.ysmd?";
    /**
     * 修改设备升级地址
     */
    public static final String UPDATESB = SELF_NAMESPACE + "/yosemite/user/device_updateForeEndDevice.ysmd?";
    /**
     * 获取反馈榜单
     */
    public static final String USER_RESPONSELIST = SELF_NAMESPACE + "/yosemite/user/response_responselist.ysmd?";

    /**
     * Follows the same pattern as the other request URLs: server base, user path, ".ysmd" action,
     * trailing "?".
     */
    public static final String ADDTIME = SELF_NAMESPACE + "/yosemite/user/control_addControlDeviceInfo.ysmd?";
    /**
     * 介绍
     */
    public static final String DEVICE_INTRODUCE = SELF_NAMESPACE + "/yosemite/user/device_devicetypeUrl.ysmd?";
    /**
     * 修改设备名称
     */
    public static final String UPDATE_DEVICENAME = SELF_NAMESPACE + "/yosemite/user/device_updatename.ysmd?";
    /**
     * 添加设备
     */
    public static final String ADDSB = SELF_NAMESPACE + "/yosemite/user/device_addDevice.ysmd?";
    /**
     * 修改用水时段状态
     */
    public static final String UPDATE_FLAG = SELF_NAMESPACE + "/yosemite/user/schedule_updateflag.ysmd?";

    /**
     * 添加用户反馈
     */
    public static final String ADD_USER_RESPONSE = SELF_NAMESPACE + "/yosemite/user/response_addUserResponse.ysmd?";

    /**
     * 用户反馈时上传图片
     */
    public static final String UPLOAD_RESPONSEIMG = SELF_NAMESPACE + "/yosemite/file/upload_responseimg.ysmd?";

    /**
     * 修改用户个人信息
     */
    public static final String UPDATEUSERINFO = SELF_NAMESPACE + "/yosemite/user/user_updateuser.ysmd?";
}
