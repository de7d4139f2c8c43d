/*
 * Body for onlinePrescriptionCheck: a prescription number with check status and opinion strings.
 */
package com.eltavel.sdk.entity.drug;

import lombok.Data;

@Data
public class OnlinePrescriptionCheckDto {
    private String prescriptionNo;
    private String checkStatus;
    private String checkOpinion;
}
