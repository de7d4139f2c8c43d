/*
 * Typed payload of orderCharge, carrying the created payOrderNo.
 */
package com.eltavel.sdk.entity.order;

import lombok.Data;

@Data
public class FeeBillCreationVo {
    private String payOrderNo;
}
