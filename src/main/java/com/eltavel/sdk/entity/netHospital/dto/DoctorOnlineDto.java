/*
 * Body for doctorOnline; sets one doctor's onlineStatus within a tenant.
 */
package com.eltavel.sdk.entity.netHospital.dto;

import lombok.Data;

@Data
public class DoctorOnlineDto {
    private Integer tenantId;
    private Integer doctorId;
    private String onlineStatus;
}
