/*
 * Body for uploadChk, holding prescription and outpatient numbers, sent with the operator and code
 * headers.
 */
package com.eltavel.sdk.entity.fastPrescription;

import lombok.Data;

@Data
public class HsPrescriptionUploadDto {
    private String prescriptionNo;
    private String outpatientNo;
}
