/*
 * Body for updateOutpatientMedicalRecords: an outpatient number and a diagnosis string.
 */
package com.eltavel.sdk.entity.diagnostic;

import lombok.Data;

@Data
public class DiagnosticReqDTO {
    private String outpatientNo;
    private String diagnosis;
}
