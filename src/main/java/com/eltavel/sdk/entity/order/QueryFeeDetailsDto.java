/*
 * Patient and outpatient filter shared by ChargeItem, ItemInfo and queryItemInfoByOutpatientNo.
 */
package com.eltavel.sdk.entity.order;

import lombok.Data;

@Data
public class QueryFeeDetailsDto {
    private Integer patientId;
    private String outpatientNo;
}
