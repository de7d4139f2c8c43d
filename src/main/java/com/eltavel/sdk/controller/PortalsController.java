/*
 * Exposes three read-only GET endpoints under /portals. Each one calls a single no-argument
 * PortalsService method and wraps its result in a success ResponseData, so any exception thrown by
 * the service is not caught here.
 */
package com.eltavel.sdk.controller;

import com.eltavel.sdk.service.PortalsService;
import com.eltavel.sdk.util.ResponseData;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Thin controller: each request goes straight to PortalsService.
 */
@RestController
@RequestMapping("/portals")
public class PortalsController {

    /**
     * Field injection; the controller keeps no other state, so concurrent requests share only this
     * service bean.
     */
    @Autowired
    private PortalsService portalsService;

    @GetMapping("/queryTreatmentData")
    public ResponseData queryTreatmentData() {
        return ResponseData.success(portalsService.queryTreatmentData());
    }

    @GetMapping("/hlyy")
    public ResponseData hlyy() {
        return ResponseData.success(portalsService.hlyy());
    }

    @GetMapping("/queryPortals")
    public ResponseData queryPortals() {
        return ResponseData.success(portalsService.queryPortals());
    }
}
