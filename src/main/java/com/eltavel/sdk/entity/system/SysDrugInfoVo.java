/*
 * Pairs a drugId with its thirdCode, both held as strings.
 */
package com.eltavel.sdk.entity.system;

import lombok.Data;

@Data
public class SysDrugInfoVo {
    private String drugId;
    private String thirdCode;
}
