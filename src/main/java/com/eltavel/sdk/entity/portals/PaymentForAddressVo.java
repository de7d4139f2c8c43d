/*
 * An address label with a BigDecimal amount; PortalsVo keeps two lists of these.
 */
package com.eltavel.sdk.entity.portals;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class PaymentForAddressVo {
    private String address;
    private BigDecimal amount;
}
