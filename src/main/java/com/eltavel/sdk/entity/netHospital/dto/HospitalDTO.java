/*
 * Body for queryHospitalList, filtering by hospital name and grade.
 */
package com.eltavel.sdk.entity.netHospital.dto;

import lombok.Data;

@Data
public class HospitalDTO {
    private String hospitalName;
    private String hospitalGrade;
}
