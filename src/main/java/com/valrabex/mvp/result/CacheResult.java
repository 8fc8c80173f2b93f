/*
 * Carries cached JSON and whether it is still fresh; valid starts true.
 */
package com.valrabex.mvp.result;

import org.json.JSONObject;

/**
 * 缓存读取结果
 */
public class CacheResult {
    public boolean valid = true;
    public JSONObject cacheData;
}
