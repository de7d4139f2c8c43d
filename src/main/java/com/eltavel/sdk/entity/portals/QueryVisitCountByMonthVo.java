/*
 * One time label with first and many counts, kept as strings.
 */
package com.eltavel.sdk.entity.portals;

import lombok.Data;

@Data
public class QueryVisitCountByMonthVo {
    private String time;
    private String first;
    private String many;
}
