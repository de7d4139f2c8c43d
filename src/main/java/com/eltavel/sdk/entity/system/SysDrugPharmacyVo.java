/*
 * Same columns as SysDrugDirectionEntity plus drugName, without the id; createTime is a plain
 * string.
 */
package com.eltavel.sdk.entity.system;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class SysDrugPharmacyVo {
    private String drugsId;
    private String drugName;
    private String thirdCode;
    private String pharmacyName;
    private BigDecimal quantity;
    private String createTime;
}
