/*
 * A single patient id posted to queryHistoricalPrescriptionList.
 */
package com.eltavel.sdk.entity.netHospital.dto;

import lombok.Data;

@Data
public class QueryHistoricalPrescriptionListDto {
    private Integer patientId;
}
