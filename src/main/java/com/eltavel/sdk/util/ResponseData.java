/*
 * Uniform result wrapper holding a success flag, a message and a payload. Static factories build
 * the success and error forms, and msg() sets a message fluently. Lombok @Data supplies getters,
 * setters, equals and toString.
 */
package com.eltavel.sdk.util;

import lombok.Data;

/**
 * The answer of every route, and the shape in which the HIS services answer too.
 */
@Data
public class ResponseData<T> {

    /**
     * A primitive that starts false, so any instance not built through success() reads as failed.
     */
    private boolean success;
    private String msg;
    private T data;

    public static <T> ResponseData<T> success() {
        // Success with null data; the message stays null.
        return success(null);
    }

    public static <T> ResponseData<T> success(T data) {
        ResponseData<T> responseData = new ResponseData<>();
        responseData.setSuccess(true);
        responseData.setData(data);
        return responseData;
    }

    /**
     * Leaves success false and data null; only the message is set.
     */
    public static <T> ResponseData<T> error(String msg) {
        ResponseData<T> responseData = new ResponseData<>();
        responseData.setMsg(msg);
        return responseData;
    }

    /**
     * Returns this so a message can be chained onto a factory result, for example
     * success(x).msg("ok").
     */
    public ResponseData<T> msg(String msg) {
        this.msg = msg;
        return this;
    }
}
