/*
 * Carries the print-request form. Field initializers run in declaration order, so sig is built
 * from user's initial value, and a later setUser call leaves sig unchanged.
 */
package com.eltavel.sdk.entity;

import lombok.Data;

/**
 * The form that is posted to the cloud printer; each non-null property is one field.
 * sig starts as user and key and is hashed together with stime before it is sent.
 */
@Data
public class FEEntity {
    private String user = "printer-user";
    private String stime;
    private String sig = user + "printer-key";
    private String apiname = "Open_printMsg";
    private String sn;
    private String content;
}
