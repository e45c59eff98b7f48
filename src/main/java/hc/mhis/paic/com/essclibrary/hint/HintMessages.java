/*
 * Maps a numeric status code to the Chinese prompt shown to the user while a face is being
 * captured, and returns an empty string for any code not listed. Codes 1001 to 1026 give prompts
 * about position, distance, lighting, blur and covered features. Codes 2000 to 2040 ask for a
 * blink, an open mouth, a head shake, or a slow turn to the right or left.
 */
package hc.mhis.paic.com.essclibrary.hint;

public class HintMessages {
    public static String getHintMessage(int code) {
        String msg = "";
        switch (code) {
            // Codes 1004 to 1007, and 1016 further down, all return the same prompt to face the
            // camera.
            case 1004:
            case 1005:
            case 1006:
            case 1007:
                msg = "请正对摄像头";
                break;
            case 1001:
                msg = "人脸检测中";
                break;
            case 1014:
                msg = "手机拿近一点";
                break;
            case 1013:
                msg = "手机拿远一点";
                break;
            case 1010:
                msg = "光线太暗,请调整";
                break;
            case 1011:
                msg = "光线太亮,请调整";
                break;
            case 1008:
                msg = "请稍微低头";
                break;
            case 1009:
                msg = "请稍微抬头";
                break;
            case 1016:
                msg = "请正对摄像头";
                break;
            case 1017:
                msg = "请保持单人脸";
                break;
            case 1012:
                msg = "图像模糊,请调整";
                break;
            case 1023:
                msg = "请不要遮挡嘴巴";
                break;
            case 1024:
                msg = "请不要遮挡眼睛";
                break;
            case 1025:
                msg = "请不要遮挡脸部";
                break;
            case 1026:
                msg = "请不要摇头";
                break;
            case 2000:
                msg = "请缓慢眨眼";
                break;
            case 2010:
                msg = "请缓慢张嘴";
                break;
            case 2020:
                msg = "请缓慢摇头";
                break;
            case 2030:
                msg = "向右缓慢转头";
                break;
            case 2040:
                msg = "向左缓慢转头";
                break;
            // Unlisted codes such as 1002 or 1015 land here, so an empty result means no prompt is
            // known for the code.
            default:
                msg = "";
        }
        return msg;
    }

}
