/*
 * Patient record, used as the typed payload of queryPatientById and as the body of
 * patientUpdateById.
 */
package com.eltavel.sdk.entity.patient;

import lombok.Data;

@Data
public class PatientEntity {
    private Integer id;
    private String name;
    private String sex;
    private String cardNo;
    private String phone;
}
