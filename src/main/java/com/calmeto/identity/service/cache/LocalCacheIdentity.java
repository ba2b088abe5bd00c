/*
 * Hands out ids for each application, module and table from a locally cached block, calling
 * IdentityService only to claim the next block number. The three names are joined into one key,
 * and under a lock on the shared static map that key's counter is either advanced or replaced by a
 * new block. setIdentityService and setMaxValue must be called before the first id is requested.
 */
package com.calmeto.identity.service.cache;

import com.calmeto.commons.beans.DataResponse;
import com.calmeto.commons.exception.CalmetoBizException;
import com.calmeto.commons.exception.CalmetoErrorCode;
import com.calmeto.identity.service.IdentityService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 
 * Description: 本地用户标识服务
 * 
 * @Class Name LocalCacheIdentity
 */
public class LocalCacheIdentity {

    private static Map<String, AtomicLong> map = new HashMap<String, AtomicLong>();

    private static String KEY_PATTERN = "%s,%s,%s";

    private IdentityService identityService;

    private Integer maxValue;

    /**
     * Description: 生成id的保证,参数不能为null
     * 
     * @param application
     * @param module
     * @param table
     * @return
     */
    public Long incrementAndGet(String application, String module, String table) {
        String key = String.format(KEY_PATTERN, application, module, table);
        synchronized (map) {
            long newValue = 0;
            AtomicLong curValue = map.get(key);
            // With maxValue 100 and the service returning 3, callers get 300, then 301 through
            // 399; the increment reaching 400 fetches again, and block 4 gives 400.
            if (curValue == null || (newValue = curValue.incrementAndGet()) % maxValue == 0) {
                // Removing the entry before fetching means a failed fetch leaves no counter, so
                // the next call asks the service again.
                map.remove(key);
                DataResponse<Long> resp = identityService.incrementAndGet(key);
                if (resp.getCode() != 200) {
                    throw new CalmetoBizException(CalmetoErrorCode.SERVICE_ERROR);
                } else {
                    newValue = resp.getData() * maxValue;
                    map.put(key, new AtomicLong(newValue));
                }
            }
            return newValue;
        }
    }

    /**
     * 
     * Description: 注入identityService
     * 
     * @param identityService
     */
    public void setIdentityService(IdentityService identityService) {
        this.identityService = identityService;
    }

    public void setMaxValue(Integer maxValue) {
        this.maxValue = maxValue;
    }

        public static void main(String[] args) {
            System.out.println(String.format(KEY_PATTERN,null,null,null));
    
        }
}
