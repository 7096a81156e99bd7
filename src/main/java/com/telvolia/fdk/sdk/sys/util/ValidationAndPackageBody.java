/*
 * Checks a JSON request body against per-interface rules from dto.json and fills in fixed defaults
 * from dto_default.json. buildBody picks the rule set by interface key, and packageBody walks it:
 * string rules carrying the default marker write a default into the body, map rules with verify
 * true go to validationDTO, and list rules are walked again as nested rule sets. validationDTO
 * finds the field anywhere in the body through getValue. The caller owns errors, which is filled
 * in place and never cleared.
 */
package com.telvolia.fdk.sdk.sys.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Maps;
import com.telvolia.fdk.common.utils.StringUtils;
import com.telvolia.fdk.sdk.sys.SystemService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ValidationAndPackageBody {

    private static final Logger logger = LogManager.getLogger(ValidationAndPackageBody.class);

    /**
     * Parsed once at class load; reading SystemService.DTO_DEFAULT_JSON here forces
     * SystemService's static block to run first.
     */
    private static final HashMap<String, Object> DTO_DEFAULT  = JSON.parseObject(SystemService
            .DTO_DEFAULT_JSON, HashMap.class);
    private static final String DEFAULT_SIGN  = "default";
    private static final String DEFAULT_SIGN_INDEX  = "_";
    /**
     * 入参数据校验
     *
     * @param url    接口地址区分,若相同接口参数对同,可定义为同一个
     * @param       body 可以为公共参数,报文头,签名均为可选字段
     */
    public static String buildBody(TreeMap<String, String> errors, String url, String body) {

        // A null body makes map null, and it is then treated like an empty body.
        HashMap<String, Object> map = JSON.parseObject(body, HashMap.class);
        // dto.json is parsed again on every call, while the defaults are parsed only once.
        HashMap<String, Object> dto = JSON.parseObject(SystemService.DTO_JSON, HashMap.class);


        String object = String.valueOf(dto.get(url.trim()));

        if (object == null) {
            return "" ;
        }
        HashMap<String, Object> bean = JSON.parseObject(object, HashMap.class);
        // With no rules for this interface, or a missing or empty body, "" is returned and errors
        // is left untouched.
        if (bean == null || bean.isEmpty() || map == null || map.isEmpty()) {

            logger.debug("==> 此接口无配置准入权限，请现在dto.json中配置！");
            return "";
        }
        logger.debug("==> 验证以及封装通讯报文开始");
        // packageBody changes map in place and only records problems in errors; the body is
        // serialised and returned even when errors were recorded, so the caller must check errors
        // itself.
        packageBody(errors, map, bean);
        logger.debug("==> done");

        return JSON.toJSONString(map);
    }

    private static void packageBody(TreeMap<String, String> errors, HashMap<String, Object> map,
                                    HashMap<String, Object> bean) {
        Set<String> set = bean.keySet();
        Iterator<String> it = set.iterator();
        while (it.hasNext()) {
            String key = it.next();
            Object obj = bean.get(key);
            if (obj instanceof String) {
                String value = String.valueOf(obj);
                if (value.indexOf(DEFAULT_SIGN) != -1) {
                    // Takes the text after the first "_", so "default_fee" gives "fee". With no
                    // "_", indexOf is -1 and the whole string becomes the key.
                    String defaultKey = value.substring(value.indexOf(DEFAULT_SIGN_INDEX)+1);
                    String defaultValue = String.valueOf(DTO_DEFAULT.get(defaultKey));

                    HashMap<String, String> defaultMap = JSON.parseObject(defaultValue, HashMap.class);
                    String finalValue = defaultMap.get("value");
                    if (StringUtils.isBlank(finalValue)) {
                        logger.warn(key + ":缺省值填充为空");
                    } else {
                        logger.debug(key + ":缺省值填充==>" + finalValue);
                    }

                    // The default goes to the top level of the body under the rule's key,
                    // replacing any value the client sent, even when the rule came from a nested
                    // list.
                    map.put(key, finalValue);
                }
                continue;
            }
            if (obj instanceof Map) {
                String value = String.valueOf(obj);
                // The rule map is turned back into JSON text and re-parsed as a plain HashMap.
                HashMap<String, Object> validMap = JSON.parseObject(value, HashMap.class);
                logger.debug("验证规则==> " + validMap);
                // Boolean.valueOf is true only for "true" in any letter case; a missing verify
                // reads as "null" and turns validation off.
                boolean valid = Boolean.valueOf(String.valueOf(validMap.get("verify")));
                if (valid) {
                    validationDTO(errors, map, key, validMap);
                } else {
                    logger.debug(key + "无验证");
                }
                continue;
            }
            if (obj instanceof List) {
                String value = String.valueOf(obj);
                List<Object> list = JSONArray.parseObject(value, ArrayList.class);
                logger.debug("List:==>" + list);
                for (Object object : list) {
                    String beanMapString = String.valueOf(object);
                    HashMap<String, Object> beanMap = JSON.parseObject(beanMapString, HashMap.class);
                    // Each list element is a nested rule set, but it is checked against the same
                    // whole body, not against a matching part of it.
                    packageBody(errors, map, beanMap);
                }

            }
        }
    }

    /**
     * DTO请求参数验证
     * @param errors 错误列表
     * @param map 请求报文
     * @param key 参数
     * @param validMap 验证规则
     * @Description 如无需考虑效率问题,此方法可以支持对业务报文任意属性的值,嵌套获取,方便处理业务
     */
    private static void validationDTO(TreeMap<String, String> errors, HashMap<String, Object> map, String key,
                                      HashMap<String, Object> validMap) {
        // Both bounds start at 0; if parsing fails below, any bound not yet parsed keeps 0.
        int minNum = 0;
        int maxNum = 0;
        String comment = String.valueOf(validMap.get("comment"));
        if (StringUtils.isBlank(comment)) {
            logger.warn(key + "：此验证规则无comment");
        }
        String type = String.valueOf(validMap.get("type"));
        if (StringUtils.isBlank(type)) {
            logger.warn(comment + "此验证规则未设置type");
        }
        try {
            String min = String.valueOf(validMap.get("min"));
            if (StringUtils.isBlank(min)) {
                logger.warn(comment + "此验证规则未设置min");
            }
            minNum = Integer.parseInt(min);
            String max = String.valueOf(validMap.get("max"));
            if (StringUtils.isBlank(max)) {
                logger.warn(comment + "此验证规则未设置max");
            }

            maxNum = Integer.parseInt(max);
        } catch (Exception e) {
            logger.warn(comment + "请正确键入DTO数据验证规则min以及max", e);
            e.printStackTrace();

        }
        HashMap<String, String> result = Maps.newHashMap();
        // getValue searches the whole body, nested maps and lists included, so a rule key matches
        // a field at any depth.
        getValue(result, map, key);
        String value = result.get(key);
        if (StringUtils.isBlank(value)) {
            // errors is keyed by field, so a later message for the same key replaces an earlier
            // one.
            errors.put(key, comment + "入参不能为空");
        } else {
            // type is matched by substring, and "string" is tested before "int". With min 2 and
            // max 5, "a" records the too-short message and "abcdef" the too-long one.
            if (type.indexOf("string") != -1) {
                int length = value.length();
                if (length < minNum) {
                    errors.put(key, comment + "入参不能小于" + minNum);
                }
                if (length > maxNum) {
                    errors.put(key, comment + "入参不能大于" + maxNum);
                }
            } else if (type.indexOf("int") != -1) {
                // A non-numeric value is reported as an error for this key.
                int intValue;
                try {
                    // A value outside int range, such as 3000000000, also fails parseInt and gets
                    // the integer message.
                    intValue = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    errors.put(key, comment + "入参须为整数");
                    return;
                }
                if (intValue < minNum) {
                    errors.put(key, comment + "入参不能小于" + minNum);
                }
                if (intValue > maxNum) {
                    errors.put(key, comment + "入参不能大于" + maxNum);
                }

            } else {
                // An unsupported type is only logged, so the value passes with no entry in errors.
                logger.warn(key + "：" + comment + "暂支持[string,int]俩种参数验证,规则键入请全部小写，切保持一致！");
            }
        }


    }

    /**
     * 取值
     */
    private static void getValue(HashMap<String, String> result, Map map, final String key) {
        // Only plain values are recorded; a map or list stored under key is searched rather than
        // returned. If key occurs more than once, the last one visited wins, and HashMap iteration
        // order decides which that is.
        Set<String> sets = map.keySet();
        for (String mapKey : sets) {
            Object value = map.get(mapKey);
            if (!Objects.isNull(value)) {
                // Plain values (strings, numbers, booleans) match by key; maps and lists are searched.
                if (!(value instanceof Map || value instanceof List)) {
                    if (mapKey.equals(key)) {
                        if (value != null) {
                            result.put(key, String.valueOf(value));
                        }
                    } else {
                        continue;
                    }
                }
                if (value instanceof Map) {
                    HashMap<String, Object> maps = JSON.parseObject(String.valueOf(value), HashMap.class);
                    getValue(result, maps, key);
                    continue;
                }
                if (value instanceof List) {
                    List<Object> list = JSONArray.parseObject(String.valueOf(value), ArrayList.class);
                    for (Object object : list) {
                        HashMap<String, Object> beanMap = JSON.parseObject(String.valueOf(object),
                                HashMap.class);
                        getValue(result, beanMap, key);
                    }

                }
            }
        }
    }
}
