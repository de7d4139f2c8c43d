/*
 * A time label with its count of new patients.
 */
package com.eltavel.sdk.entity.portals;

import lombok.Data;

@Data
public class QueryNewPatientCountByMonthVo {
    private String time;
    private Long count;
}
