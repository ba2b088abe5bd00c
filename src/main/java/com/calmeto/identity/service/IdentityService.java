package com.calmeto.identity.service;

import com.calmeto.commons.beans.DataResponse;

/**
 * 
 * Description:用户标识Service
 * 
 * @Class Name IdentityService
 */
public interface IdentityService {

    /**
     * 
     * Description:原子自增加上key
     * 
     * @param key
     * @return
     */
    public DataResponse<Long> incrementAndGet(String key);
}
