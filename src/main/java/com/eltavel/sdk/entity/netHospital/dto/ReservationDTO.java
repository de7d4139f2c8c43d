/*
 * Tenant and patient filter for queryReservationList.
 */
package com.eltavel.sdk.entity.netHospital.dto;

import lombok.Data;

@Data
public class ReservationDTO {
    private Integer tenantId;
    private Integer patientId;
}
