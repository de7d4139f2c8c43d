/*
 * Shared by getRatingList and addRating, holding doctor, patient, score and review text.
 */
package com.eltavel.sdk.entity.netHospital.dto;

import lombok.Data;

@Data
public class RatingDTO {
    private Integer doctorId;
    private Integer patientId;
    private Integer score;
    private String content;
}
