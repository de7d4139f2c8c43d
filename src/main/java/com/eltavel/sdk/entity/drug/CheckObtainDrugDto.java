/*
 * Body for checkObtainDrug: one patient id and the list of drug ids to check.
 */
package com.eltavel.sdk.entity.drug;

import java.util.List;

import lombok.Data;

@Data
public class CheckObtainDrugDto {
    private Integer patientId;
    private List<Integer> drugIds;
}
