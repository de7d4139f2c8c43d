/*
 * Mapper over stored prescriptions. It looks one up by its number, derives dispensing info from a
 * prescription object, raises a prescription's print count and lists reprint details for an id.
 * Callers use the int returned by updatePrintCount as an affected-row count.
 */
package com.eltavel.sdk.mapper;

import com.alibaba.fastjson.JSONObject;
import com.eltavel.sdk.entity.DispensingInfo;
import com.eltavel.sdk.entity.ve.OutPrescription;

import java.util.List;

public interface OutPrescriptionMapper {

    DispensingInfo queryDispensing(OutPrescription outPrescription);

    OutPrescription selectOneByPrescriptionId(String prescriptionNo);

    /**
     * Raises the stored print count of the prescription by one.
     */
    int updatePrintCount(String prescriptionNo);

    List<JSONObject> getDetailByRePrint(String id);
}
