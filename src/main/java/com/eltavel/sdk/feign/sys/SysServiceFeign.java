/*
 * Declares the Feign client for the sys service at the base URL from his.sys-url, with the same
 * encoding: DTOs as JSON bodies, simple values as query parameters or headers. Only
 * sysDictValueById declares a payload type; the rest return a raw ResponseData, and several calls
 * send the tenant inside the body rather than as a header.
 */
package com.eltavel.sdk.feign.sys;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.eltavel.sdk.entity.department.SysDepartmentDTO;
import com.eltavel.sdk.entity.drug.SysDictValueDTO;
import com.eltavel.sdk.entity.drug.SysDictValueVo;
import com.eltavel.sdk.entity.drug.SysDrugPharmacySimpleDto;
import com.eltavel.sdk.entity.netHospital.dto.DoctorDTO;
import com.eltavel.sdk.entity.netHospital.dto.DoctorOnlineDto;
import com.eltavel.sdk.entity.netHospital.dto.HealthPopDTO;
import com.eltavel.sdk.entity.netHospital.dto.HospitalDTO;
import com.eltavel.sdk.entity.netHospital.dto.RatingDTO;
import com.eltavel.sdk.entity.netHospital.dto.SysHospitalDTO;
import com.eltavel.sdk.entity.selfHelp.dto.SysTreatmentItemDto;
import com.eltavel.sdk.util.ResponseData;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * The HIS sys service: dictionaries, hospitals, departments, doctors and drugs.
 */
@FeignClient(name = "sys", url = "${his.sys-url}")
public interface SysServiceFeign {

    /**
     * Declares a MyBatis-Plus Page of SysDictValueVo, so the decoder builds the page along with
     * its records list.
     */
    @PostMapping("/sysDictValueById")
    ResponseData<Page<SysDictValueVo>> sysDictValueById(@RequestBody SysDictValueDTO dto, @RequestHeader("tenantId") Integer tenantId);

    /**
     * The tenant travels inside SysHospitalDTO, and no headers are sent.
     */
    @PostMapping("/getHospitalInfo")
    ResponseData getHospitalInfo(@RequestBody SysHospitalDTO dto);

    /**
     * getDept and getDeptInfo post the same SysDepartmentDTO with no headers.
     */
    @PostMapping("/getDept")
    ResponseData getDept(@RequestBody SysDepartmentDTO dto);

    @PostMapping("/getDeptInfo")
    ResponseData getDeptInfo(@RequestBody SysDepartmentDTO dto);

    @PostMapping("/getNetDoctorInfo")
    ResponseData getNetDoctorInfo(@RequestBody DoctorDTO dto);

    @PostMapping("/getHealthPop")
    ResponseData getHealthPop(@RequestBody HealthPopDTO dto);

    @PostMapping("/getRatingList")
    ResponseData getRatingList(@RequestBody RatingDTO dto);

    @PostMapping("/addRating")
    ResponseData addRating(@RequestBody RatingDTO dto);

    /**
     * The method name starts upper-case; code is a required query parameter, since required
     * defaults to true.
     */
    @GetMapping("/queryDistrict")
    ResponseData QueryDistrict(@RequestParam("code") String code);

    @PostMapping("/queryHospitalList")
    ResponseData queryHospitalList(@RequestBody HospitalDTO dto);

    /**
     * The only input is the tenantId header; the GET has no body.
     */
    @GetMapping("/storageList")
    ResponseData storageList(@RequestHeader("tenantId") Integer tenantId);

    /**
     * pharmacyOutPageSearch and drugSearchForPresc share body and header; only the path differs.
     */
    @PostMapping("/pharmacyOutPageSearch")
    ResponseData pharmacyOutPageSearch(@RequestBody SysDrugPharmacySimpleDto dto, @RequestHeader("tenantId") Integer tenantId);

    @PostMapping("/drugSearchForPresc")
    ResponseData drugSearchForPresc(@RequestBody SysDrugPharmacySimpleDto dto, @RequestHeader("tenantId") Integer tenantId);

    @PostMapping("/doctorOnline")
    ResponseData doctorOnline(@RequestBody DoctorOnlineDto dto);

    /**
     * The only sys call that carries operator headers besides tenantId.
     */
    @PostMapping("/queryMaterial")
    ResponseData queryMaterial(@RequestBody SysTreatmentItemDto dto, @RequestHeader("tenantId") Integer tenantId,
                               @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    /**
     * Looks up a doctor by a required phone query parameter.
     */
    @GetMapping("/querySysDoctorInfo")
    ResponseData querySysDoctorInfo(@RequestParam("phone") String phone);

    /**
     * Sends the file as a multipart part named file; consumes sets the request content type to
     * multipart/form-data.
     */
    @PostMapping(value = "/importByJSFKDoctorExcel", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    ResponseData importByJSFKDoctorExcel(@RequestPart("file") MultipartFile file);
}
