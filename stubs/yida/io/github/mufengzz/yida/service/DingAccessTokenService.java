/*
 * Stand-in for the yida library's DingAccessTokenService (io.github.mufengzz.yida), which no registry
 * serves: it gets a token from DingTalk's OAuth API for the app configured as yida.app-key and
 * yida.app-secret, through the project's DingdingUtil.
 */
package io.github.mufengzz.yida.service;

import org.springframework.beans.factory.annotation.Value;

import top.mf.ding.uitl.DingdingUtil;

public class DingAccessTokenService {

    @Value("${yida.app-key:}")
    private String appKey;

    @Value("${yida.app-secret:}")
    private String appSecret;

    public String getDingAccessToken() {
        return DingdingUtil.getAccessToken(appKey, appSecret);
    }
}
