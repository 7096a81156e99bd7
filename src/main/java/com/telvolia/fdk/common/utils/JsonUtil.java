/*
 * Converts between JSON text and Java objects with one shared Jackson ObjectMapper, and also fills
 * a bean from a map by reflection without any JSON. jsonToObj and objToJson hand straight to the
 * mapper and let its exceptions propagate, while jsonToObj_ creates an instance and calls String
 * setters one key at a time.
 */
package com.telvolia.fdk.common.utils;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

public class JsonUtil {
    /**
     * One static instance serves every read and write, so both directions use the same mapper
     * configuration.
     */
    private static ObjectMapper mapper = new ObjectMapper();

    /**
     *
     * @param json json串
     * @param type Object类型
     * @return 返回转换后的类型
     * @throws JsonParseException
     * @throws JsonMappingException
     * @throws IOException
     */
    public static <T> T jsonToObj(String json, Class<T> type) throws JsonParseException, JsonMappingException, IOException {
        return mapper.readValue(json, type);
    }

    public static <T> T jsonToObj_(Map<String, Object> map, Class<T> type) throws InstantiationException, IllegalAccessException, JsonParseException, JsonMappingException, IOException {
        // Needs a no-arg constructor the caller can reach, or the InstantiationException or
        // IllegalAccessException declared on the method propagates.
        T instance = type.newInstance();
        Set<String> keys = map.keySet();
        for (String s : keys) {
            try {
                // Key "amount" maps to setAmount(String); a setter of another type, an empty key
                // or a null value fails inside the try, and that key is silently skipped.
                Method method = type.getMethod("set" + s.substring(0, 1).toUpperCase() + s.substring(1),String.class);
                method.setAccessible(true);
                method.invoke(instance, map.get(s).toString());
            } catch (Exception e) {
                // 无对应的String setter或赋值失败时忽略该字段
            }
        }

        return instance;
    }
    public static void main(String[] args) throws JsonParseException, JsonMappingException, InstantiationException, IllegalAccessException, IOException {
        String json = "{\"BlacklistStatus\":\"未命中\",\"IdNumber\":\"110101199001010000\",\"Name\":\"张三\",\"ResponseCode\":\"1001\",\"ResponseMessage\":\"未命中\",\"ResultList\":[]}";
    }
    /**
     *
     * @Description 将对象转换为json串
     * @param obj 传入一个对象
     * @return json串
     * @throws JsonGenerationException
     * @throws JsonMappingException
     * @throws IOException
     */
    public static String objToJson(Object obj) throws JsonGenerationException, JsonMappingException, IOException {
        return mapper.writeValueAsString(obj);
    }
}
