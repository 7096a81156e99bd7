/*
 * Contract for reading configuration: one value by key, or every entry as a string map.
 */
package com.telvolia.fdk.common.utils;

import java.util.Map;

public interface IConfigReader {
    Object getProperty(String key);
    Map<String, String> getProperties();
}
