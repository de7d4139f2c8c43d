/*
 * Schedule filter for getNetScheduleInfo; scheduleDate travels as a plain string, not a date type.
 */
package com.eltavel.sdk.entity.netHospital.dto;

import lombok.Data;

@Data
public class QueryScheduleRecordDto {
    private Integer tenantId;
    private Integer departmentId;
    private Integer doctorId;
    private String scheduleDate;
}
