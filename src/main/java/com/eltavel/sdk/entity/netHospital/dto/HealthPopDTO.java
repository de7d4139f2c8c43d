/*
 * Body for getHealthPop, filtering by tenant and title.
 */
package com.eltavel.sdk.entity.netHospital.dto;

import lombok.Data;

@Data
public class HealthPopDTO {
    private Integer tenantId;
    private String title;
}
