/*
 * Exposes POST endpoints under /fe: four print a receipt through FPrinterService on a fixed
 * printer, and one fetches detail rows. Each print endpoint overwrites the request's printer
 * serial with its own constant before delegating, so the URL path chooses the printer, not the
 * caller. @DS switches the dynamic datasource for the call: mysql for printing and mysql3 for the
 * detail lookup.
 */
package com.eltavel.sdk.controller;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.dynamic.datasource.annotation.DS;
import com.eltavel.sdk.entity.drug.SysEasyEntity;
import com.eltavel.sdk.service.FPrinterService;
import com.eltavel.sdk.util.ResponseData;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 飞蛾打印机
 */
@RestController
@RequestMapping("/fe")
public class FPrinterController {

    @Autowired
    private FPrinterService fPrinterService;


    /**
     * 收据打印
     */
    @PostMapping("/print")
    @DS("mysql")
    public ResponseData printerReceipt(@RequestBody SysEasyEntity sysEasyEntity) {

        // Any printSn sent by the client is replaced, and the other print endpoints follow the
        // same pattern with their own serials.
        sysEasyEntity.setPrintSn("721505089");
        fPrinterService.printerReceipt(sysEasyEntity);
        // Success is returned once the service call finishes without throwing, because the
        // service's result is not inspected.
        return ResponseData.success().msg("签到成功");
    }

    @PostMapping("/print/by/hy")
    @DS("mysql")
    public ResponseData printerReceiptByHy(@RequestBody SysEasyEntity sysEasyEntity) {
        sysEasyEntity.setPrintSn("721506288");
        fPrinterService.printerReceiptByHy(sysEasyEntity);
        return ResponseData.success();
    }

    @PostMapping("/print/delivery")
    @DS("mysql")
    public ResponseData printerReceiptDelivery(@RequestBody SysEasyEntity sysEasyEntity) {
        sysEasyEntity.setPrintSn("721506294");
        fPrinterService.printerReceiptDelivery(sysEasyEntity);
        return ResponseData.success();
    }

    @PostMapping("/print/repair")
    @DS("mysql")
    public ResponseData printerReceiptRepair(@RequestBody SysEasyEntity sysEasyEntity) {

        sysEasyEntity.setPrintSn("721506126");
        fPrinterService.printerReceiptRepair(sysEasyEntity);
        return ResponseData.success();
    }
    @PostMapping("/get/detail")
    @DS("mysql3")
    public ResponseData getDetail(@RequestBody SysEasyEntity sysEasyEntity) {
        List<JSONObject> jsonObjectList = fPrinterService.getDetail(sysEasyEntity);
        return ResponseData.success(jsonObjectList);
    }
}
