// Stand-in for the remote identity server, which cannot be had here: one counter per key, in memory.
package com.calmeto.identity.stub;

import com.calmeto.commons.beans.DataResponse;
import com.calmeto.identity.service.IdentityService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 
 * Description:本地替身的用户标识Service
 * 
 * @Class Name StubIdentityService
 */
public class StubIdentityService implements IdentityService {

    private Map<String, AtomicLong> counters = new ConcurrentHashMap<String, AtomicLong>();

    public DataResponse<Long> incrementAndGet(String key) {
        long value = counters.computeIfAbsent(key, k -> new AtomicLong()).incrementAndGet();
        return new DataResponse<Long>(200, value);
    }
}
