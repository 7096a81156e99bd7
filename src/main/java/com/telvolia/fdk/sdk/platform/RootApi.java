/*
 * Checks a SendDTO and forwards it through one shared HttpClientImpl, turning a missing DTO, an
 * empty payload or a sending failure into a failed ResponsePojo with code 000001.
 */
package com.telvolia.fdk.sdk.platform;

import com.alibaba.fastjson.JSON;
import com.telvolia.fdk.common.dataModel.ResponsePojo;
import com.telvolia.fdk.common.dataModel.SendDTO;
import com.telvolia.fdk.common.http.HttpClient;
import com.telvolia.fdk.common.http.utils.HttpClientImpl;

import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RootApi {

    private static final Logger logger =  LogManager.getLogger(RootApi.class);

    private  static HttpClient httpClient = new HttpClientImpl();

    /**
     *
     * @Description api接口
     * @param json 参数体
     * @return 返回值
     */
    public static ResponsePojo<?> run(SendDTO json) {
        logger.debug("请求进入:" + JSON.toJSONString(json));
        if (null == json){
            return new ResponsePojo<>(false,"000001","参数为空");
        }
        // Converts the data to a fastjson string and back into a HashMap only to test emptiness; a
        // null or empty payload gets the same empty-parameter response as a null DTO.
        HashMap<String, Object> hashMap = JSON.parseObject(JSON.toJSONString(json.getData()),HashMap.class);
        if (hashMap == null || hashMap.size() == 0){
            return new ResponsePojo<>(false,"000001","参数为空");
        }
        ResponsePojo<?> pojo = null;
        try{
            pojo = httpClient.sendByKeyAndCert(json);
        }catch (Exception e){
            e.printStackTrace();
            // The failure response carries the original DTO back to the caller; on success,
            // whatever sendByKeyAndCert returns is passed through unchanged.
            return new ResponsePojo<>(false,"000001","请求异常", json);
        }
        return pojo;
    }
}
