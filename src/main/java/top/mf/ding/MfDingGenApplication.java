/*
 * Starts the Spring Boot program with auto-configuration plus InitConfig and the two yida DingTalk
 * services registered through @Import. No @ComponentScan is declared here, so beans come only from
 * auto-configuration and the imported classes.
 */
package top.mf.ding;

import io.github.mufengzz.yida.service.DingAccessTokenService;
import io.github.mufengzz.yida.service.DingClientService;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.context.annotation.Import;

import top.mf.ding.config.InitConfig;

/**
 * 启动程序
 */
@SpringBootConfiguration
@EnableAutoConfiguration
@Import({InitConfig.class, DingAccessTokenService.class, DingClientService.class})
public class MfDingGenApplication {

    public static void main(String[] args) {
        // The arguments go to Spring unchanged, so command-line settings such as --yida.app-key
        // become properties, which is how the tests supply the app credentials.
        SpringApplication.run(MfDingGenApplication.class, args);
    }
}
