/*
 * Body for addDiags; the diagnosis items are untyped objects, serialized as the caller built them.
 */
package com.eltavel.sdk.entity.diagnostic;

import java.util.List;

import lombok.Data;

@Data
public class UpdateOutpatientMedicalRecords {
    private String outpatientNo;
    private List<Object> diagnosis;
}
