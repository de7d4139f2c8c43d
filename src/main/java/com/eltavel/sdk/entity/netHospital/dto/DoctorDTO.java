/*
 * Doctor search body for getNetDoctorInfo, filtering by tenant, name and department.
 */
package com.eltavel.sdk.entity.netHospital.dto;

import lombok.Data;

@Data
public class DoctorDTO {
    private Integer tenantId;
    private String doctorName;
    private Integer departmentId;
}
