/*
 * Outpatient number and item ids, shared by queryItems, voidItems, queryItemsDetails and
 * queryDiagInfo.
 */
package com.eltavel.sdk.entity.netHospital.dto;

import java.util.List;

import lombok.Data;

@Data
public class QueryItemsDto {
    private String outpatientNo;
    private List<Integer> itemIds;
}
