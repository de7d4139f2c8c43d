/*
 * A name with a BigDecimal value; PortalsVo uses it for both diagnoses and drugs.
 */
package com.eltavel.sdk.entity.portals;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class DiagnosisProportionVo {
    private String name;
    private BigDecimal value;
}
