/*
 * Patient query body for queryPrescriptionsByPatientId and both queryPrescriptionsList variants;
 * it carries tenant and operator inline.
 */
package com.eltavel.sdk.entity.netHospital.dto;

import lombok.Data;

@Data
public class PatientInfoDto {
    private Integer tenantId;
    private Integer operatorId;
    private String operatorName;
    private Integer patientId;
    private Integer source;
}
