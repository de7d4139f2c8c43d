/*
 * Payment details: order number, BigDecimal amount, settlement method and outpatient number.
 */
package com.eltavel.sdk.entity.netHospital.dto;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class WxPayDto {
    private String orderNo;
    private BigDecimal amount;
    private String settlementMethod;
    private String outpatientNo;
}
