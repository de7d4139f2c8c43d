/*
 * Fee bill request used by orderAdd and orderCharge; only orderCharge returns a typed
 * FeeBillCreationVo holding payOrderNo.
 */
package com.eltavel.sdk.entity.order;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class FeeBillCreationDto {
    private List<String> orderNoList;
    private String payOrderName;
    private Integer source;
    private Integer operatorSource;
    private BigDecimal amount;
    private BigDecimal totalAmount;
    private String settlementMethod;
    /**
     * orderCharge also sends these operator values as headers; the body copy is filled separately.
     */
    private Integer operatorId;
    private String operatorName;
    private Integer tenantId;
    private String outpatientNo;
}
