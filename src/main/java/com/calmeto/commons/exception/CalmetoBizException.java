/*
 * Unchecked exception whose message is the name of the given error code.
 */
package com.calmeto.commons.exception;

/**
 * 
 * Description:业务异常
 * 
 * @Class Name CalmetoBizException
 */
public class CalmetoBizException extends RuntimeException {

    public CalmetoBizException(CalmetoErrorCode errorCode) {
        super(errorCode.name());
    }
}
