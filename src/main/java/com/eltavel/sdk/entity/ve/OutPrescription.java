/*
 * Prescription header with patient, device and warehouse details; printCount is an Integer, so it
 * is null until set.
 */
package com.eltavel.sdk.entity.ve;

import lombok.Data;

@Data
public class OutPrescription {
    private String prescriptionNo;
    private String deviceNo;
    private String phone;
    private String outboundWarehouse;
    private String patientSource;
    private String patientName;
    private String sex;
    private Integer age;
    private Integer printCount;
}
