/*
 * Query interface for prescription drugs: one method gathers an outpatient number's prescription
 * numbers into one string, the other lists the drug lines of a single prescription.
 */
package com.eltavel.sdk.mapper;

import com.eltavel.sdk.entity.ve.OutPrescriptionDrug;

import java.util.List;

public interface OutPrescriptionDrugMapper {

    /**
     * The prescription numbers of an outpatient number, comma-joined; null when there are none.
     */
    String selectTakeDrug(String id);

    List<OutPrescriptionDrug> selectPrescriptionDrug(String prescriptionNo);
}
