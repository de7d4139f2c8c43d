/*
 * Search body shared by pharmacyOutPageSearch and drugSearchForPresc, holding a storage id and a
 * drug name.
 */
package com.eltavel.sdk.entity.drug;

import lombok.Data;

@Data
public class SysDrugPharmacySimpleDto {
    private Integer storageId;
    private String drugName;
}
