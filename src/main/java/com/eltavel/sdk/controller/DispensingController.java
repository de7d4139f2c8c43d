/*
 * Exposes a POST endpoint at /dispensing/presc that takes a prescription as a JSON request body,
 * hands it straight to DispensingService and returns that service's ResponseData unchanged.
 */
package com.eltavel.sdk.controller;

import com.eltavel.sdk.entity.ve.OutPrescription;
import com.eltavel.sdk.service.DispensingService;
import com.eltavel.sdk.util.ResponseData;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/dispensing")
public class DispensingController {

    @Autowired
    private DispensingService dispensingService;

    /**
     * 处方信息推送
     */

    @PostMapping("/presc")
    public ResponseData presc(@RequestBody OutPrescription outPrescription){
        // No validation or error handling happens here, so any exception thrown by the service
        // propagates to Spring.
        return dispensingService.presc(outPrescription);
    }

}
