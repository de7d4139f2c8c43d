/*
 * Outpatient and prescription numbers, reused as the body of several outpatient queries and of
 * addOutMedicalRecord.
 */
package com.eltavel.sdk.entity.diagnostic;

import lombok.Data;

@Data
public class OutpatientInfomationDto {
    private String outpatientNo;
    private String prescriptionNo;
}
