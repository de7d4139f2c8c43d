/*
 * Shared by reservation and cancelReservation; only reservation also sends a tenantId header.
 */
package com.eltavel.sdk.entity.netHospital.dto;

import lombok.Data;

@Data
public class InsertResevationDto {
    private Integer reservationId;
    private String scheduleCode;
    private Integer patientId;
    private String reservationSource;
}
