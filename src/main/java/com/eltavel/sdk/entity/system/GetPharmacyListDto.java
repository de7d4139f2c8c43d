/*
 * Start and end time bounds, kept as plain strings, not date types.
 */
package com.eltavel.sdk.entity.system;

import lombok.Data;

@Data
public class GetPharmacyListDto {
    private String startTime;
    private String endTime;
}
