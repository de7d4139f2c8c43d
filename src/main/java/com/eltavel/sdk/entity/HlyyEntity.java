/*
 * One warning row that ties a drug name to a prescription number.
 */
package com.eltavel.sdk.entity;

import lombok.Data;

@Data
public class HlyyEntity {
    private Integer id;
    private String prescriptionNo;
    private String drugName;
    private String warningInfo;
}
