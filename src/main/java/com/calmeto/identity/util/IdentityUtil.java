/*
 * Static entry point that passes id requests to one shared LocalCacheIdentity instance.
 * setLocalCacheIdentity must be called before getLocalCacheId because the field starts as null.
 */
package com.calmeto.identity.util;

import com.calmeto.identity.service.cache.LocalCacheIdentity;

/**
 * 
 * Description:用户标识工具类
 * 
 * @Class Name IdentityUtil
 */
public class IdentityUtil {

    private static LocalCacheIdentity localCacheIdentity;

    /**
     * 
     * Description:获取本地id
     * 
     * @param application
     * @param module
     * @param table
     * @return
     */
    public static Long getLocalCacheId(String application, String module, String table) {
        // Each call returns the next id for this combination of application, module and table.
        return localCacheIdentity.incrementAndGet(application, module, table);
    }

    public static void setLocalCacheIdentity(LocalCacheIdentity localCacheIdentity) {
        IdentityUtil.localCacheIdentity = localCacheIdentity;
    }
}
