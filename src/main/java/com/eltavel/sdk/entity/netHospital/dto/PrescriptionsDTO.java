/*
 * Body for queryPrescriptionsByDoctorId: a doctor id and a prescription status filter.
 */
package com.eltavel.sdk.entity.netHospital.dto;

import lombok.Data;

@Data
public class PrescriptionsDTO {
    private Integer doctorId;
    private String prescriptionStatus;
}
