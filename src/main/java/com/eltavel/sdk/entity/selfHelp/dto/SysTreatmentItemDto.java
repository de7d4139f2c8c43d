/*
 * A single itemName filter posted as the body of queryMaterial.
 */
package com.eltavel.sdk.entity.selfHelp.dto;

import lombok.Data;

@Data
public class SysTreatmentItemDto {
    private String itemName;
}
