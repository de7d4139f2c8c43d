/*
 * Body for updatePrescription: a prescription number and a check status.
 */
package com.eltavel.sdk.entity.netHospital.dto;

import lombok.Data;

@Data
public class NetPrescriptionDto {
    private String prescriptionNo;
    private String checkStatus;
}
