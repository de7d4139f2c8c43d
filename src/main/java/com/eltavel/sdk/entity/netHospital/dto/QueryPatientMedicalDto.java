/*
 * A single patient id posted to queryMedicalRecords.
 */
package com.eltavel.sdk.entity.netHospital.dto;

import lombok.Data;

@Data
public class QueryPatientMedicalDto {
    private Integer patientId;
}
