/*
 * A time label with its BigDecimal total amount for that period.
 */
package com.eltavel.sdk.entity.portals;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class TotalAmountByMonthVo {
    private String time;
    private BigDecimal amount;
}
