/*
 * One age-group label with its count of new patients.
 */
package com.eltavel.sdk.entity.portals;

import lombok.Data;

@Data
public class NewPatientCountByAgeGroupVo {
    private String ageGroup;
    private Long count;
}
