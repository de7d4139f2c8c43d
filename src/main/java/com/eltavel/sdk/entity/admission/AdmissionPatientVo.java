/*
 * Pairs an outpatient number with the patient id it belongs to.
 */
package com.eltavel.sdk.entity.admission;

import lombok.Data;

@Data
public class AdmissionPatientVo {
    private String outpatientNo;
    private Integer patientId;
}
