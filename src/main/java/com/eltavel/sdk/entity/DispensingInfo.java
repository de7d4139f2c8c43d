/*
 * One prescription's dispensing record, holding device, patient and its list of product lines.
 */
package com.eltavel.sdk.entity;

import java.util.List;

import lombok.Data;

@Data
public class DispensingInfo {
    private String prescriptionNo;
    private String patientName;
    private String deviceNo;
    private String current;
    private List<DispensingDetails> details;
}
