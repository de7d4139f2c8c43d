/*
 * Body for savePrescription; drugs are untyped objects serialized as given, and the operator
 * fields also appear as headers.
 */
package com.eltavel.sdk.entity.prescription;

import java.util.List;

import lombok.Data;

@Data
public class SavePrescriptionDto {
    private Integer tenantId;
    private Integer operatorId;
    private String operatorName;
    private String outpatientNo;
    private List<Object> drugs;
}
