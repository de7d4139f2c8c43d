/*
 * Body for deletePrescriptionsByNo; operator id and name travel here as well as in the request
 * headers.
 */
package com.eltavel.sdk.entity.drug;

import lombok.Data;

@Data
public class OutPrescriptionDto {
    private Integer operatorId;
    private String operatorName;
    private String prescriptionNo;
}
