/*
 * Guard helpers that log an error and throw RuntimeException when a check fails. Every overload
 * narrows to the four-argument method.
 */
package com.eltavel.sdk.util;

import org.slf4j.Logger;

public class ExceptionUtils {

    /**
     * Logs and throws when the condition holds.
     */
    public static void createException(Logger log, boolean condition, String code, String msg) {
        if (condition) {
            // The code reaches only the log; the thrown exception carries only msg.
            log.error("{}: {}", code, msg);
            throw new RuntimeException(msg);
        }
    }

    public static void createException(Logger log, boolean condition, String msg) {
        // Without an explicit code, the error is logged under "500".
        createException(log, condition, "500", msg);
    }

    /**
     * Logs and throws when fewer than one row was affected.
     */
    public static void createException(Logger log, int rows, String msg) {
        // Example: an update that affected 0 rows throws, while 1 or more passes.
        createException(log, rows < 1, msg);
    }
}
