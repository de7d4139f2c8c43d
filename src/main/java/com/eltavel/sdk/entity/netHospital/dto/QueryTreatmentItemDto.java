/*
 * A single patient id posted to queryOutLisTreatmentItemList.
 */
package com.eltavel.sdk.entity.netHospital.dto;

import lombok.Data;

@Data
public class QueryTreatmentItemDto {
    private Integer patientId;
}
