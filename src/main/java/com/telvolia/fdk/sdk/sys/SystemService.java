/*
 * Reads the two DTO JSON texts from the classpath and checks configuration when the application
 * starts. The static block runs at class load, so ValidationAndPackageBody reading
 * SystemService.DTO_JSON or DTO_DEFAULT_JSON loads this class first and finds the fields set, even
 * outside Spring. Spring creates the bean eagerly because of @Lazy(false) and then calls
 * afterPropertiesSet. Only a blank target root URL stops startup; a missing certificate file,
 * private key or app key, or a failed liveness request, is only logged.
 */
package com.telvolia.fdk.sdk.sys;

import com.alibaba.fastjson.JSON;
import com.telvolia.fdk.common.config.Global;
import com.telvolia.fdk.common.exception.FdkException;
import com.telvolia.fdk.common.http.utils.HttpAndHttpsUtils;
import com.telvolia.fdk.common.utils.StringUtils;
import com.telvolia.fdk.sdk.sys.util.ApiConstants;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.annotation.Lazy;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.ResourceLoader;
import org.springframework.stereotype.Component;

@Component
@Lazy(false)
public class SystemService implements InitializingBean {
    private static final Logger logger = LogManager.getLogger(SystemService.class);
    private static ResourceLoader resourceLoader = new DefaultResourceLoader();
    public static String DTO_JSON;
    public static String DTO_DEFAULT_JSON;

    static {
        try {
            // Both JSON texts are loaded once into static fields, and ValidationAndPackageBody
            // reads them. They are read as streams, so they load from a packed jar too.
            DTO_JSON = IOUtils.toString(resourceLoader.getResource("dto.json").getInputStream(), StandardCharsets.UTF_8);
            DTO_DEFAULT_JSON = IOUtils.toString(resourceLoader.getResource("dto_default.json").getInputStream(), StandardCharsets.UTF_8);
            // The parse results are dropped; parsing here makes a malformed file raise fastjson's
            // runtime exception during class loading, since only IOException is caught below.
            JSON.parseObject(DTO_JSON, HashMap.class);
            JSON.parseObject(DTO_DEFAULT_JSON, HashMap.class);
        } catch (IOException e) {
            // A read failure leaves the failing field, and any field after it, null, and loading
            // carries on.
            e.printStackTrace();
        }
    }
    public void afterPropertiesSet() {

        StringBuilder sb = new StringBuilder();
        sb.append("\r\n======================================================================\r\n");
        sb.append("\r\n    欢迎使用 " + Global.getConfig("productName") + "\r\n");
        sb.append("\r\n======================================================================\r\n");
        System.out.println(sb.toString());

        /**
         * 签名证书获取
         */
        File file = new File(ApiConstants.SIGN_CERT);
        if (!file.exists()) {
            String warn = "证书文件读取失败！"+ApiConstants.SIGN_CERT;
            logger.warn(warn);
        }
        /**
         * 目标服务地址检测
         */
        if (StringUtils.isBlank(Global.getConfig("wlb.root.url"))) {
            String warn = "请配置目标服务地址";
            logger.warn(warn);
            // Thrown from afterPropertiesSet, this makes Spring fail to create the bean, which
            // stops the context from starting.
            throw new FdkException(warn);
        } else {
            try {
                String detectingUrl = ApiConstants.WLB_ROOT_URL.substring(0,ApiConstants.WLB_ROOT_URL.indexOf("cgb"))+"sys";
                logger.info("目标服务存活检测[" + detectingUrl + "]:\n\t" + HttpAndHttpsUtils.sendHttpGet(detectingUrl)
                        .getBody());
            } catch (IOException | RuntimeException e) {
                logger.warn("目标服务存活检测失败");
                e.printStackTrace();
            }
        }
        /**
         * 私钥检测
         */
        if (StringUtils.isBlank(ApiConstants.WLB_PRIVATE_KEY)) {
            String warn = "请配置目标服务私钥";
            logger.warn(warn);
        }
        /**
         * 目标服务AppKey
         */
        if (StringUtils.isBlank(ApiConstants.WLB_APP_KEY)) {
            String warn = "请配置目标服务准入appKey";
            logger.warn(warn);
        }
    }
}
