/*
 * Fronts a quick-prescription workflow by relaying requests to remote Feign clients. Outpatient
 * registration, diagnosis entry and prescription upload go to OutpatientServiceFeign, while doctor
 * lookup and doctor Excel import go to SysServiceFeign. The registration, diagnosis and push
 * endpoints log their input and output as JSON and pass the same fixed arguments to the remote
 * call: 1, 1 and the URL-encoded workflow label. These three endpoints turn any exception into an
 * error ResponseData instead of letting it escape. Registration returns the outpatient number that
 * addDiags requires, but the controller itself enforces no call order.
 */
package com.eltavel.sdk.controller.fastPrescription;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.eltavel.sdk.entity.admission.AdmissionPatientVo;
import com.eltavel.sdk.entity.admission.QuickTreatementDto;
import com.eltavel.sdk.entity.diagnostic.OutpatientInfomationDto;
import com.eltavel.sdk.entity.diagnostic.UpdateOutpatientMedicalRecords;
import com.eltavel.sdk.entity.fastPrescription.HsPrescriptionUploadDto;
import com.eltavel.sdk.feign.sys.OutpatientServiceFeign;
import com.eltavel.sdk.feign.sys.SysServiceFeign;
import com.eltavel.sdk.util.ResponseData;

import io.swagger.annotations.ApiOperation;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.jsoup.internal.StringUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/fastPrescription")
public class FastPrescriptionController {

    private static final Logger log = LoggerFactory.getLogger(FastPrescriptionController.class);

    @Autowired
    OutpatientServiceFeign outpatientServiceFeign;
    @Autowired
    SysServiceFeign sysServiceFeign;

    @ApiOperation("根据处方号查询处方信息")
    @GetMapping("/queryPrescriptionsByJSKFNo")
    public ResponseData queryPrescriptionsByJSKFNo(String prescriptionNo) {
        return outpatientServiceFeign.queryPrescriptionsByJSKFNo(prescriptionNo);
    }

    @ApiOperation("极速开方门诊挂号（免费号）")
    @PostMapping(value = "/register")
    public ResponseData quickTreatement(@RequestBody QuickTreatementDto quickTreatementDto) {
        try {
            log.info("极速开方门诊挂号,入参: {}",JSON.toJSONString(quickTreatementDto));
            // URLEncoder.encode declares a checked exception, which this try also covers, and the
            // UTF-8 encoding turns the Chinese label into ASCII percent-escapes before it is sent.
            ResponseData responseData = outpatientServiceFeign.quickTreatement(quickTreatementDto, 1,1, URLEncoder.encode("极速开方", StandardCharsets.UTF_8.toString()));
            log.info("极速开方门诊挂号,出参: {}",JSON.toJSONString(responseData.getData()));
            // The follow-up medical-record call runs only when registration succeeded, and a
            // failed registration response is returned as is.
            if (responseData.isSuccess()){
                // Serializing and then re-parsing the data turns the untyped payload into an
                // AdmissionPatientVo without a manual cast.
                AdmissionPatientVo admissionPatientVo = JSON.parseObject(JSON.toJSONString(responseData.getData()), AdmissionPatientVo.class);
                OutpatientInfomationDto outpatientInfomationDto  = new OutpatientInfomationDto();
                outpatientInfomationDto.setOutpatientNo(admissionPatientVo.getOutpatientNo());
                ResponseData queryRes = outpatientServiceFeign.addOutMedicalRecord(outpatientInfomationDto, 1, 1, URLEncoder.encode("极速开方", StandardCharsets.UTF_8.toString()));
                if (!queryRes.isSuccess()){
                    // This exception is caught below and becomes an error response, so the caller
                    // sees a failure even though the registration call has already succeeded.
                    throw new RuntimeException("新增病程失败！");
                }
            }
            // On success the caller receives the registration response, not the medical-record
            // response.
            return responseData;
        } catch (Exception e) {
            String stackTrace = "";
            // An exception with a blank message, such as a bare NullPointerException, would log
            // and return nothing useful, so the full stack trace text is used in that case and
            // only the message otherwise.
            if (StringUtil.isBlank(e.getMessage())){
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                stackTrace = sw.toString();
            }else {
                stackTrace = e.getMessage();
            }
            log.error("极速开方门诊挂号错误:{}", stackTrace);
            return ResponseData.error(stackTrace);
        }
    }

    @ApiOperation("极速开方添加诊断")
    @PostMapping(value = "/addDiags")
    public ResponseData addDiags(@RequestBody UpdateOutpatientMedicalRecords dto) {
        try {
            log.info("极速开方添加诊断,入参: {}",JSON.toJSONString(dto));
            // Validation failures are thrown into this method's own catch, so they come back as
            // error responses carrying these messages rather than as HTTP errors.
            if (dto == null || StrUtil.isBlank(dto.getOutpatientNo())){
                throw new RuntimeException("门诊号不能为空！");
            }
            // A null or empty diagnosis list is rejected before any remote call is made.
            if (dto.getDiagnosis() == null || dto.getDiagnosis().isEmpty()){
                throw new RuntimeException("诊断列表不能为空！");
            }
            ResponseData responseData = outpatientServiceFeign.addDiags(dto, 1,1, URLEncoder.encode("极速开方", StandardCharsets.UTF_8.toString()));
            log.info("极速开方添加诊断,出参: {}",JSON.toJSONString(responseData));
            return responseData;
        } catch (Exception e) {
            String stackTrace = "";
            if (StringUtil.isBlank(e.getMessage())){
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                stackTrace = sw.toString();
            }else {
                stackTrace = e.getMessage();
            }
            log.error("极速开方添加诊断错误:{}", stackTrace);
            return ResponseData.error(stackTrace);
        }
    }

    @ApiOperation("极速开方推送")
    @PostMapping(value = "/push")
    public ResponseData fastPrescription(@RequestBody HsPrescriptionUploadDto dto) {
        try {
            log.info("极速开方推送,入参: {}",JSON.toJSONString(dto));
            // Unlike the other calls, uploadChk takes one more fixed argument, passed here as the
            // string 99999.
            ResponseData responseData = outpatientServiceFeign.uploadChk(dto, 1,1, URLEncoder.encode("极速开方", StandardCharsets.UTF_8.toString()),"99999");
            log.info("极速开方推送,出参: {}",JSON.toJSONString(responseData));
            return responseData;
        } catch (Exception e) {
            String stackTrace = "";
            if (StringUtil.isBlank(e.getMessage())){
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                stackTrace = sw.toString();
            }else {
                stackTrace = e.getMessage();
            }
            log.error("极速开方推送错误:{}", stackTrace);
            return ResponseData.error(stackTrace);
        }
    }

    @GetMapping(value = "/querySysDoctorInfo")
    public ResponseData querySysDoctorInfo(@RequestParam("phone")String phone) {
        try {
            // A failure returns only the exception message and, unlike the endpoints above, is not
            // logged.
            return sysServiceFeign.querySysDoctorInfo(phone);
        } catch (Exception e) {
            return ResponseData.error(e.getMessage());
        }
    }


    @PostMapping(value = "/importByJSFKDoctorExcel")
    public ResponseData importByJSFKDoctorExcel(@RequestPart("file")MultipartFile file) {
        try {
            // The uploaded multipart file is forwarded unchanged to the remote import.
            return sysServiceFeign.importByJSFKDoctorExcel(file);
        } catch (Exception e) {
            return ResponseData.error(e.getMessage());
        }
    }
}
