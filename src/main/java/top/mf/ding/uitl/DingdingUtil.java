/*
 * Builds clients for the DingTalk Yida and OAuth2 OpenAPI services over HTTPS in the central
 * region, and uses the OAuth2 client to exchange an app key and secret for an access token. Each
 * call creates a new client.
 */
package top.mf.ding.uitl;

import com.aliyun.dingtalkoauth2_1_0.models.GetAccessTokenRequest;
import com.aliyun.dingtalkoauth2_1_0.models.GetAccessTokenResponse;
import com.aliyun.dingtalkoauth2_1_0.models.GetAccessTokenResponseBody;
import com.aliyun.dingtalkyida_1_0.Client;
import com.aliyun.tea.TeaException;
import com.aliyun.teaopenapi.models.Config;

import lombok.SneakyThrows;

public class DingdingUtil {


    public static Client createClient() throws Exception {
        Config config = new Config();
        config.protocol = "https";
        config.regionId = "central";
        // The proxy comes from the system property ding.https-proxy, so it can be set at JVM start
        // without a code change.
        config.setHttpsProxy(System.getProperty("ding.https-proxy"));
        return new Client(config);
    }


    /**
     * Unlike createClient, this client is given no proxy.
     */
    public static com.aliyun.dingtalkoauth2_1_0.Client dingClient2() throws Exception {
        Config config = new Config();
        config.protocol = "https";
        config.regionId = "central";
        return new com.aliyun.dingtalkoauth2_1_0.Client(config);
    }


    /**
     * SneakyThrows lets the checked Exception from dingClient2 escape without a throws clause.
     */
    @SneakyThrows
    public static String getAccessToken(String appKey,String appSecret) {
        com.aliyun.dingtalkoauth2_1_0.Client client = DingdingUtil.dingClient2();
        GetAccessTokenRequest getAccessTokenRequest = new GetAccessTokenRequest()
            .setAppKey(appKey)
            .setAppSecret(appSecret);
        GetAccessTokenResponse accessTokenResponse = null;

        String accessToken = null;
        // A TeaException from the service is printed and swallowed, leaving accessToken null, so
        // callers must handle a null result; other exceptions still propagate.
        try {
            accessTokenResponse = client.getAccessToken(getAccessTokenRequest);
            GetAccessTokenResponseBody body = accessTokenResponse.getBody();
            accessToken = body.accessToken;
        } catch (TeaException err) {
            // err 中含有 code 和 message 属性，可帮助开发定位问题
            err.printStackTrace();
        }

        return accessToken;
    }


}
