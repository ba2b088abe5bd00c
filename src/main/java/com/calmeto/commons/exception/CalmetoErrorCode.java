package com.calmeto.commons.exception;

/**
 * 
 * Description:错误码
 * 
 * @Class Name CalmetoErrorCode
 */
public enum CalmetoErrorCode {

    SERVICE_ERROR
}
