/*
 * Exposes one POST endpoint that returns drug stock-in and stock-out records, inventory counts
 * included. It passes the filter DTO to SysDrugDirectionService and wraps the result in a success
 * ResponseData.
 */
package com.eltavel.sdk.controller.system;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.eltavel.sdk.entity.system.GetPharmacyListDto;
import com.eltavel.sdk.service.SysDrugDirectionService;
import com.eltavel.sdk.util.ResponseData;

import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/drugDirection")
public class SysDrugDirectionController {

    @Autowired
    private SysDrugDirectionService sysDrugDirectionService;

    /**
     * 获取药品出入库信息（涵盖盘点数据）
     */
    @ApiOperation("获取药品出入库信息（涵盖盘点数据）")
    @PostMapping("/getDrugPharmacyList")
    @DS(value = "mysql")
    public ResponseData getDrugPharmacyList(@RequestBody GetPharmacyListDto getPharmacyListDto) {
        return ResponseData.success(sysDrugDirectionService.getDrugPharmacyList(getPharmacyListDto));
    }
}
