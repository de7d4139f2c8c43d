/*
 * A single order number posted to ChargeItemDetails and queryOrderInfo.
 */
package com.eltavel.sdk.entity.order;

import lombok.Data;

@Data
public class QueryFeeDetailsListDto {
    private String orderNo;
}
