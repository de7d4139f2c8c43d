/*
 * Narrative text tied to a patient and a session, posted to patientAddNarrative.
 */
package com.eltavel.sdk.entity.netHospital.dto;

import lombok.Data;

@Data
public class GytPatientNarrativeEntity {
    private Integer patientId;
    private Integer sessionId;
    private String narrative;
}
