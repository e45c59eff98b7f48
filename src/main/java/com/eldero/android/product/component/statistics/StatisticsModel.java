/*
 * Builds the parameter maps for the statistics requests. buildUserParams derives sex and age from
 * the user's identity card number through calculateAge, and buildCollectParams merges those fields
 * with channel, device, location and timestamp values. buildAppUrlParams and
 * buildRequestCountParams both add a device id, a millisecond timestamp and a token encrypted from
 * that same timestamp plus the device id. buildActionParams instead packs its fields into one JSON
 * string under the key "str". The class holds no state, and each call reads the current time and
 * static configuration.
 */
package com.eldero.android.product.component.statistics;

import com.eldero.android.complat.core.CoreConfig;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.splash.SplashActivity;
import com.eldero.android.product.component.user.UserInfoBean;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsModel {

    //根据用户的身份证号计算用户的年龄和性别
    //15位： 第7,8位为出生年份(两位数)、第9、10位为出生月份、第11、12位代表出生日期
    //18位： 第7,8,9,10位为出生年份(四位数)、第11,12位为出生月份、第13、14位代表出生日期
    private String calculateAge(String year, String month, String day){
        Calendar date = Calendar.getInstance();
        int yearNow = date.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to compare it with the card's month digits.
        int monthNow = date.get(Calendar.MONTH)+1;
        int dayNow = date.get(Calendar.DAY_OF_MONTH);
        // The slices are parsed as decimal ints, and a non-digit slice throws
        // NumberFormatException to the caller.
        int yearAge = yearNow - Integer.parseInt(year);
        int monthAge = monthNow - Integer.parseInt(month);
        int dayAge = dayNow - Integer.parseInt(day);
        int age;
        // A birth year in the current year or later gives age 0, with no month or day adjustment.
        if(yearAge <= 0){
            age = 0;
        }else{
            age = yearAge;
            /**
             *  1. 当前月-出生月 > 0 年龄 = 当前年-出生年
             *  2. 当前月-出生月 < 0 年龄 = 当前年-出生年-1
             *  3. 当前月-出生月 = 0
             *       1. 当前日-出生日 >=0 年龄 = 当前年-出生年
             *       2. 当前日-出生日 < 0 年龄 = 当前年-出生年-1
             */
            if(monthAge <0){
                // The birthday has not yet come this year. For example, yearAge 34 with monthAge
                // -2, or with monthAge 0 and dayAge -3, gives 33.
                age--;
            }else if(monthAge == 0){
                if(dayAge < 0){
                    age--;
                }
            }

        }
        // The age is returned as a decimal string, which is the form the parameter map stores.
        return  age + "";
    }

    private Map<String, String> buildUserParams(UserInfoBean bean) {
        Map<String, String> jsonParams = new HashMap<>();
        // A null bean or an empty card number gives sex "3" and age "0".
        String uuid = bean != null?bean.getCardid():"";
        if (StringUtils.isEmpty(uuid)) {
            jsonParams.put("sex", "3");
            jsonParams.put("age", "0");
            return jsonParams;
        }

        // Only lengths 15 and 18 are decoded; any other length returns an empty map, so neither
        // sex nor age is sent.
        int len = uuid.length();

        if (len == 15) {
            // The 15-digit form stores a two-digit year, which is always placed in the 1900s here.
            String year = "19" + uuid.substring(6, 8);
            String month = uuid.substring(8, 10);
            String day = uuid.substring(10, 12);
            // Sex comes from the parity of the last three digits, with odd giving "1" and even
            // giving "0".
            jsonParams.put("sex", Integer.parseInt(uuid.substring(len - 3)) % 2 != 0 ? "1" : "0");
            jsonParams.put("age",calculateAge(year,month,day));
        } else if (len == 18) {
            String year = uuid.substring(6, 10);
            String month = uuid.substring(10, 12);
            String day = uuid.substring(12, 14);
            // The 18-digit form takes the parity of the three digits before the final character,
            // skipping that last character.
            jsonParams.put("sex", Integer.parseInt(uuid.substring(len - 4, len - 1)) % 2 != 0 ? "1" : "0");
            jsonParams.put("age",calculateAge(year,month,day));
        }
        return jsonParams;
    }

    /**
     * Both "userid" and "ecode" carry the Android ID. The user's own details appear only as name,
     * sex and age.
     */
    public Map<String, String> buildCollectParams(UserInfoBean bean, String province, String city,String burypointtype) {
        String userId = AppConfig.getAndroidId();

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("channelid", CoreConfig.clientId);
        jsonParams.put("name",bean==null?"":bean.getName());
        jsonParams.put("userid", userId);
        jsonParams.put("ecode",userId);
        jsonParams.put("province", province);
        jsonParams.put("city", city);
        jsonParams.put("burypointtype",burypointtype);
        jsonParams.put("createtime", TimeUtils.format(System.currentTimeMillis()));

        // Added last; its "sex" and "age" keys do not overlap the keys above.
        jsonParams.putAll(buildUserParams(bean));
        return jsonParams;
    }

    public Map<String,String> buildAppUrlParams(String appUrl){
        // One Date supplies both "uniquecode" and the token input, so both carry the same
        // millisecond value.
        Date date = new Date();
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("appUrl",appUrl);
        jsonParams.put("udid", CoreConfig.deviceId);
        jsonParams.put("uniquecode",date.getTime()+"");
        jsonParams.put("tokenuuid", EncryptUtils.encrypt(date.getTime() + "" + "YOUR_TOKEN_SALT" +
                CoreConfig.deviceId));
        return jsonParams;
    }

    /**
     * Unlike the other builders, this returns a single entry, "str", whose value is the JSON text
     * of all fields.
     */
    public Map<String,String> buildActionParams(UserInfoBean bean,
                                                long timeInAccount, String habitId,String columnId,
                                                String type, String eid, String appcode,
                                                String phone
                                                ){
        String currentTime = TimeUtils.format(System.currentTimeMillis());
        // The region is the plain concatenation of the province, city and district values held
        // statically by SplashActivity.
        String palce = SplashActivity.province+SplashActivity.city+SplashActivity.district;
        JSONObject json = new JSONObject();
        try {
            json.put("actionTime",currentTime);
            json.put("readTime",timeInAccount);
            json.put("webid","YOUR_WEB_ID");
            json.put("channelId",CoreConfig.clientId);
            // The argument names cross over: habitId is sent as "columnId", columnId as
            // "categoryId", appcode as "commentId" and phone as "appName".
            json.put("columnId",habitId);
            json.put("categoryId",columnId);
            json.put("action",type);
            json.put("itemId",eid);
            json.put("commentId",appcode);
            json.put("algorithmCombine","");
            json.put("trench","2");
            json.put("region",palce);
            json.put("ip","");
            json.put("appName",phone);
            json.put("eid","YOUR_EID");
            json.put("username",bean==null?"":bean.getName());
            // Without a logged-in user, both "userid" and "userId" fall back to the Android ID;
            // otherwise both get the user's uuid.
            json.put("userid",bean==null? AppConfig.getAndroidId():bean.getUuid());
            json.put("userId",bean==null? AppConfig.getAndroidId():bean.getUuid());
            json.put("time",currentTime);
        }catch (JSONException e){
            // On a JSONException, the fields written before the failure are still sent.
            e.printStackTrace();
        }
        Map<String,String> jsonParams = new HashMap<>();
        jsonParams.put("str",json.toString());
        return jsonParams;
    }

    /**
     * Numeric arguments become decimal strings, "terminalType" is fixed to "2" and "channel" to
     * "3", and the same timestamp-plus-device token as in buildAppUrlParams is appended.
     */
    public Map<String,String> buildRequestCountParams(
            String key,String appSecret,int statisticsType,String uuid,String region,String netWork,
            String operators,String isPreview,int pageNumber,long starttime,long endtime,
            int errorType,long errorTime,String errorReason
    ){
        Date date = new Date();
        Map<String,String> params = new HashMap<>();
        params.put("key",key);
        params.put("secret",appSecret);
        params.put("statisticsType",statisticsType+"");
        params.put("uuid",uuid);
        params.put("region",region);
        params.put("terminalType","2");
        params.put("netWork",netWork);
        params.put("channel","3");
        params.put("isPreview",isPreview);
        params.put("pageNumber",pageNumber+"");
        params.put("starttime",starttime+"");
        params.put("endtime",endtime+"");
        params.put("networkoperators",operators);
        params.put("errorType",errorType+"");
        params.put("errorTime",errorTime+"");
        params.put("errorReason",errorReason);

        params.put("udid", CoreConfig.deviceId);
        params.put("uniquecode",date.getTime()+"");
        params.put("tokenuuid", EncryptUtils.encrypt(date.getTime() + "" + "YOUR_TOKEN_SALT" +
                CoreConfig.deviceId));

        return params;
    }

}
