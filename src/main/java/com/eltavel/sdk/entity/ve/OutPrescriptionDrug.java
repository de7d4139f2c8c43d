/*
 * One drug line of a prescription, linked by prescriptionNo. Dose and quantity stay strings while
 * drugPriceAmount and totalDrugAmount are BigDecimal, so arithmetic needs quantity parsed first.
 */
package com.eltavel.sdk.entity.ve;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class OutPrescriptionDrug {
    private String prescriptionNo;
    private String drugName;
    private String manufacturer;
    private String frequency;
    private String singleDose;
    private String doseUnit;
    private String drugUsage;
    private String specification;
    private String quantity;
    private String quantityUnit;
    private BigDecimal drugPriceAmount;
    private BigDecimal totalDrugAmount;
}
