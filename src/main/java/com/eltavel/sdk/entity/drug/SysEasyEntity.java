/*
 * A loose request holder with either one id or an id array, plus type, printSn and string payload
 * fields.
 */
package com.eltavel.sdk.entity.drug;

import lombok.Data;

@Data
public class SysEasyEntity {
    private String id;
    private String[] ids;
    private String printSn;
    private String type;
    private String bakValue;
    private String bakJsonStr;
    private String sourceName;
}
