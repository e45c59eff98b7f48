/*
 * Network settings whose Lombok annotations generate only getToken and setVersion.
 */
package app.net.model;

import lombok.Getter;
import lombok.Setter;

public class NetworkConfig {
    @Getter
    private String token;

    @Setter
    private String version = "003";
    private String errorMessage = "当前网络存在异常，请稍后再试";


}
