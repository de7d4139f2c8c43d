/*
 * Request body for quickTreatement and netOutpatientRegistration, holding patient, doctor,
 * department and schedule code.
 */
package com.eltavel.sdk.entity.admission;

import lombok.Data;

@Data
public class QuickTreatementDto {
    private Integer patientId;
    private Integer doctorId;
    private Integer departmentId;
    private String scheduleCode;
}
