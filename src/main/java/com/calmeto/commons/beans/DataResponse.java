/*
 * Holds a status code and a payload returned by IdentityService; a code other than 200 counts as
 * failure.
 */
package com.calmeto.commons.beans;

/**
 * 
 * Description:带数据的响应
 * 
 * @Class Name DataResponse
 */
public class DataResponse<T> {

    private int code;

    private T data;

    public DataResponse(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
