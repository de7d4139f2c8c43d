/*
 * Body for saveTreatmentItems, holding operator, outpatient number and the item ids to save.
 */
package com.eltavel.sdk.entity.netHospital.dto;

import java.util.List;

import lombok.Data;

@Data
public class SaveTreatmentItemsDto {
    private Integer operatorId;
    private String operatorName;
    private String outpatientNo;
    private List<Integer> itemIds;
}
