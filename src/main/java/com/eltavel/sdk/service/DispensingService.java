/*
 * Declares the single operation that takes a prescription and answers a ResponseData with the
 * outcome.
 */
package com.eltavel.sdk.service;

import com.eltavel.sdk.entity.ve.OutPrescription;
import com.eltavel.sdk.util.ResponseData;

/**
 * 发药机相关接口
 */
public interface DispensingService {

    ResponseData presc(OutPrescription outPrescription);
}
