package com.eldero.android.product.component.splash;

import android.os.Environment;

import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.complat.utils.PathUtils;
import com.eldero.android.product.component.channel.ChannelModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * The splash picture is kept as localpic + "splash" + flag + ".jpg", flag being the one stored
 * under "splash_flag".
 */
public class SplashModel {

    /**
     * 启动图的本地目录
     */
    public String localpic = ContextHolder.getContext().getFilesDir().getAbsolutePath() + "/splash/";

    /**
     * The common parameters and the stored flag, which the server compares with its own.
     */
    public Map<String, String> buildRequestParams() {
        Map<String, String> params = new ChannelModel().getRequestParams();
        params.put("flag", ConfigUtils.getInstance().getString("splash_flag", ""));
        return params;
    }

    /**
     * The path of the stored picture, or "" when there is none.
     */
    public String getLocalSplashPath() {
        String path = localpic + "splash" + ConfigUtils.getInstance().getString("splash_flag", "") + ".jpg";
        return new File(path).exists() ? path : "";
    }

    /**
     * Copies the stored picture to the shared Pictures directory.
     */
    public boolean saveSplashToAlbum() {
        String path = getLocalSplashPath();
        if ("".equals(path)) {
            return false;
        }
        File dir = new File(PathUtils.getExternalPublicPath(Environment.DIRECTORY_PICTURES));
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File source = new File(path);
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(new File(dir, source.getName()))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
