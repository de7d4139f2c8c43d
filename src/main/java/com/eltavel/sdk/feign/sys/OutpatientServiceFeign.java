/*
 * Declares the Feign client for the outpatient service at the base URL from his.outpatient-url;
 * Spring builds the implementation, so each method is one HTTP call to its path. Request DTOs are
 * written as JSON bodies, simple values as query parameters, and tenantId, operatorId,
 * operatorName and code as HTTP headers. Headers are bound by argument position, so callers must
 * follow each signature's own order. Most methods return a raw ResponseData whose payload reaches
 * callers untyped; only queryPatientById and orderCharge declare a payload type for the decoder to
 * build.
 */
package com.eltavel.sdk.feign.sys;

import com.alibaba.fastjson.JSONObject;
import com.eltavel.sdk.entity.admission.QuickTreatementDto;
import com.eltavel.sdk.entity.card.RegisteredCardReqDTO;
import com.eltavel.sdk.entity.diagnostic.DiagnosticReqDTO;
import com.eltavel.sdk.entity.diagnostic.OutpatientInfomationDto;
import com.eltavel.sdk.entity.diagnostic.UpdateOutpatientMedicalRecords;
import com.eltavel.sdk.entity.drug.CheckObtainDrugDto;
import com.eltavel.sdk.entity.drug.OnlinePrescriptionCheckDto;
import com.eltavel.sdk.entity.drug.OutPrescriptionDto;
import com.eltavel.sdk.entity.fastPrescription.HsPrescriptionUploadDto;
import com.eltavel.sdk.entity.netHospital.dto.GytPatientNarrativeEntity;
import com.eltavel.sdk.entity.netHospital.dto.InsertResevationDto;
import com.eltavel.sdk.entity.netHospital.dto.NetPrescriptionDto;
import com.eltavel.sdk.entity.netHospital.dto.PatientInfoDto;
import com.eltavel.sdk.entity.netHospital.dto.PrescriptionsDTO;
import com.eltavel.sdk.entity.netHospital.dto.QueryHistoricalPrescriptionListDto;
import com.eltavel.sdk.entity.netHospital.dto.QueryItemsDto;
import com.eltavel.sdk.entity.netHospital.dto.QueryOutIcdItemDto;
import com.eltavel.sdk.entity.netHospital.dto.QueryPatientMedicalDto;
import com.eltavel.sdk.entity.netHospital.dto.QueryScheduleRecordDto;
import com.eltavel.sdk.entity.netHospital.dto.QueryTreatmentItemDto;
import com.eltavel.sdk.entity.netHospital.dto.ReservationDTO;
import com.eltavel.sdk.entity.netHospital.dto.SaveTreatmentItemsDto;
import com.eltavel.sdk.entity.netHospital.dto.paymentOrderUpdateDTO;
import com.eltavel.sdk.entity.order.FeeBillCreationDto;
import com.eltavel.sdk.entity.order.FeeBillCreationVo;
import com.eltavel.sdk.entity.order.QueryFeeDetailsDto;
import com.eltavel.sdk.entity.order.QueryFeeDetailsListDto;
import com.eltavel.sdk.entity.patient.PatientEntity;
import com.eltavel.sdk.entity.prescription.SavePrescriptionDto;
import com.eltavel.sdk.entity.selfHelp.dto.SysInvoiceDto;
import com.eltavel.sdk.entity.ve.AdmissionEntity;
import com.eltavel.sdk.util.ResponseData;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The HIS outpatient service: registration, prescriptions, medical records, fees and invoices.
 */
@FeignClient(name = "outpatient", url = "${his.outpatient-url}")
public interface OutpatientServiceFeign {

    /**
     * Fetches by prescription number, sent as a query parameter declared optional.
     */
    @GetMapping("/queryPrescriptionsByJSKFNo")
    ResponseData queryPrescriptionsByJSKFNo(@RequestParam(value = "prescriptionNo", required = false) String prescriptionNo);

    /**
     * Takes the same QuickTreatementDto as netOutpatientRegistration, but this call also carries
     * tenant and operator headers.
     */
    @PostMapping("/quickTreatement")
    ResponseData quickTreatement(@RequestBody QuickTreatementDto dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    /**
     * Uses OutpatientInfomationDto, the same body as the prescription and record queries below.
     */
    @PostMapping("/addOutMedicalRecord")
    ResponseData addOutMedicalRecord(@RequestBody OutpatientInfomationDto dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    /**
     * The diagnosis items in the body travel as untyped objects, serialized as the caller built
     * them.
     */
    @PostMapping("/addDiags")
    ResponseData addDiags(@RequestBody UpdateOutpatientMedicalRecords dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    /**
     * Adds a code header after the operator headers; createInvoiceParams puts code before them
     * instead.
     */
    @PostMapping("/uploadChk")
    ResponseData uploadChk(@RequestBody HsPrescriptionUploadDto dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName, @RequestHeader("code") String code);

    /**
     * The tenant travels inside QueryScheduleRecordDto here, not as a header.
     */
    @PostMapping("/getNetScheduleInfo")
    ResponseData getNetScheduleInfo(@RequestBody QueryScheduleRecordDto dto);

    /**
     * Both query parameters are declared optional, so either may be passed as null.
     */
    @GetMapping("/queryRecordDetail")
    ResponseData queryRecordDetail(@RequestParam(value = "scheduleCode", required = false) String scheduleCode, @RequestParam(value = "reservationId", required = false) Integer reservationId);

    /**
     * Of the three reservation calls, only this one sends a tenantId header.
     */
    @PostMapping("/reservation")
    ResponseData reservation(@RequestBody InsertResevationDto dto, @RequestHeader("tenantId") Integer tenantId);

    /**
     * Reuses InsertResevationDto and sends no headers.
     */
    @PostMapping("/cancelReservation")
    ResponseData cancelReservation(@RequestBody InsertResevationDto dto);

    /**
     * Sends QuickTreatementDto with no headers, unlike quickTreatement.
     */
    @PostMapping("/netOutpatientRegistration")
    ResponseData netOutpatientRegistration(@RequestBody QuickTreatementDto dto);

    /**
     * Posts the whole AdmissionEntity row, including its id, as the body.
     */
    @PostMapping("/netCancelRegistration")
    ResponseData netCancelRegistration(@RequestBody AdmissionEntity dto);

    /**
     * Tenant and patient both travel inside ReservationDTO.
     */
    @PostMapping("/queryReservationList")
    ResponseData queryReservationList(@RequestBody ReservationDTO dto);

    /**
     * Same body type as ChargeItemDetails, plus a tenantId header.
     */
    @PostMapping("/queryOrderInfo")
    ResponseData queryOrderInfo(@RequestBody QueryFeeDetailsListDto dto, @RequestHeader("tenantId") Integer tenantId);

    /**
     * Posts a narrative with no headers.
     */
    @PostMapping("/patientAddNarrative")
    ResponseData patientAddNarrative(@RequestBody GytPatientNarrativeEntity dto);

    /**
     * Same body and headers as queryPrescriptions; only the path differs.
     */
    @PostMapping("/queryPrescriptionsByNo")
    ResponseData queryPrescriptionsByNo(@RequestBody OutpatientInfomationDto dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    /**
     * Tenant and operator travel inside PatientInfoDto here; the list variants also send them as
     * headers.
     */
    @PostMapping("/queryPrescriptionsByPatientId")
    ResponseData queryPrescriptionsByPatientId(@RequestBody PatientInfoDto dto);

    /**
     * Creates a patient from RegisteredCardReqDTO under the tenantId header.
     */
    @PostMapping("/patientInsert")
    ResponseData patientInsert(@RequestBody RegisteredCardReqDTO dto, @RequestHeader("tenantId") Integer tenantId);

    /**
     * Posts the full PatientEntity, including its id, under the tenantId header.
     */
    @PostMapping("/patientUpdateById")
    ResponseData patientUpdateById(@RequestBody PatientEntity dto, @RequestHeader("tenantId") Integer tenantId);

    /**
     * ChargeItem and ItemInfo share QueryFeeDetailsDto and send no headers.
     */
    @PostMapping("/ChargeItem")
    ResponseData ChargeItem(@RequestBody QueryFeeDetailsDto dto);

    /**
     * The order number goes in the body, with no headers.
     */
    @PostMapping("/ChargeItemDetails")
    ResponseData ChargeItemDetails(@RequestBody QueryFeeDetailsListDto dto);

    /**
     * Unlike orderCharge, sends FeeBillCreationDto without headers and returns an untyped payload.
     */
    @PostMapping("/orderAdd")
    ResponseData orderAdd(@RequestBody FeeBillCreationDto dto);

    @PostMapping("/ItemInfo")
    ResponseData ItemInfo(@RequestBody QueryFeeDetailsDto dto);

    @PostMapping("/queryOutpatientInformation")
    ResponseData queryOutpatientInformation(@RequestBody OutpatientInfomationDto dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    /**
     * queryNarrative and queryNarrativeList take the same optional patientId query parameter; only
     * the path differs.
     */
    @GetMapping("/queryNarrative")
    ResponseData queryNarrative(@RequestParam(value = "patientId", required = false) Integer patientId);

    /**
     * Looks up a narrative by its session id.
     */
    @GetMapping("/queryNarrativeBySessionId")
    ResponseData queryNarrativeBySessionId(@RequestParam(value = "sessionId", required = false) Integer sessionId);

    @GetMapping("/queryNarrativeList")
    ResponseData queryNarrativeList(@RequestParam(value = "patientId", required = false) Integer patientId);

    @PostMapping("/queryOutpatientMedicalRecords")
    ResponseData queryOutpatientMedicalRecords(@RequestBody OutpatientInfomationDto dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    /**
     * ICD keyword search that needs only the tenantId header.
     */
    @PostMapping("/queryIcd")
    ResponseData queryIcd(@RequestBody QueryOutIcdItemDto dto, @RequestHeader("tenantId") Integer tenantId);

    /**
     * Diagnosis here is a single string, unlike the object list sent to addDiags.
     */
    @PostMapping("/updateOutpatientMedicalRecords")
    ResponseData updateOutpatientMedicalRecords(@RequestBody DiagnosticReqDTO dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    /**
     * Drugs go as untyped objects, and operator data is in both the body and the headers.
     */
    @PostMapping("/savePrescription")
    ResponseData savePrescription(@RequestBody SavePrescriptionDto dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    /**
     * Operator id and name appear both in OutPrescriptionDto and in the headers.
     */
    @PostMapping("/deletePrescriptionsByNo")
    ResponseData deletePrescriptionsByNo(@RequestBody OutPrescriptionDto dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    /**
     * Takes no arguments and sends no headers.
     */
    @GetMapping("/queryPrescriptionCheckList")
    ResponseData queryPrescriptionCheckList();

    /**
     * Check status and opinion go in the body, and no headers are sent.
     */
    @PostMapping("/onlinePrescriptionCheck")
    ResponseData onlinePrescriptionCheck(@RequestBody OnlinePrescriptionCheckDto dto);

    @PostMapping("/queryPrescriptions")
    ResponseData queryPrescriptions(@RequestBody OutpatientInfomationDto dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    /**
     * queryPrescriptionsList and queryPrescriptionsList2 share body and headers; only the path
     * tells the server which one to run.
     */
    @PostMapping("/queryPrescriptionsList")
    ResponseData queryPrescriptionsList(@RequestBody PatientInfoDto dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    @PostMapping("/queryPrescriptionsList2")
    ResponseData queryPrescriptionsList2(@RequestBody PatientInfoDto dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    /**
     * Patient id goes in the body, with tenant and operator in headers.
     */
    @PostMapping("/queryMedicalRecords")
    ResponseData queryMedicalRecords(@RequestBody QueryPatientMedicalDto dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    /**
     * Patient id goes in the body with the full header set.
     */
    @PostMapping("/queryOutLisTreatmentItemList")
    ResponseData queryOutLisTreatmentItemList(@RequestBody QueryTreatmentItemDto dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    /**
     * Takes an optional prescriptionNo query parameter and no headers, the same shape as
     * queryPrescriptionsByJSKFNo.
     */
    @GetMapping("/queryPrescriptionInfo")
    ResponseData queryPrescriptionInfo(@RequestParam(value = "prescriptionNo", required = false) String prescriptionNo);

    /**
     * Writes a check status for one prescription number.
     */
    @PostMapping("/updatePrescription")
    ResponseData updatePrescription(@RequestBody NetPrescriptionDto dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    /**
     * Takes an optional outpatientNo query parameter and no headers.
     */
    @GetMapping("/selectDiagnosisByOutpatientNo")
    ResponseData selectDiagnosisByOutpatientNo(@RequestParam(value = "outpatientNo", required = false) String outpatientNo);

    /**
     * A GET with the card number as a query parameter and the tenant as a header.
     */
    @GetMapping("/queryPatientByCardNo")
    ResponseData queryPatientByCardNo(@RequestParam(value = "cardNo", required = false) String cardNo, @RequestHeader("tenantId") Integer tenantId);

    /**
     * Declares PatientEntity as the payload type, so callers get a typed record instead of a
     * generic structure.
     */
    @GetMapping("/queryPatientById")
    ResponseData<PatientEntity> queryPatientById(@RequestParam(value = "id", required = false) Integer id);

    /**
     * Declares FeeBillCreationVo as the payload type, which gives callers the payOrderNo directly.
     */
    @PostMapping("/orderCharge")
    ResponseData<FeeBillCreationVo> orderCharge(@RequestBody FeeBillCreationDto dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    /**
     * Header order here is tenantId, code, operatorId, operatorName, unlike uploadChk; tenantId
     * and operatorId are both Integer, so swapping them still compiles.
     */
    @PostMapping("/createInvoiceParams")
    ResponseData createInvoiceParams(@RequestBody SysInvoiceDto dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("code") String code, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    /**
     * Same body as createInvoiceParams, but without the code header.
     */
    @PostMapping("/updateInvoice")
    ResponseData updateInvoice(@RequestBody SysInvoiceDto dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    /**
     * paymentOrderUpdate and regOrderUpdate share body and headers; only the path differs.
     */
    @PostMapping("/paymentOrderUpdate")
    ResponseData paymentOrderUpdate(@RequestBody paymentOrderUpdateDTO dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    @PostMapping("/regOrderUpdate")
    ResponseData regOrderUpdate(@RequestBody paymentOrderUpdateDTO dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    @PostMapping("/queryPrescriptionsByDoctorId")
    ResponseData queryPrescriptionsByDoctorId(@RequestBody PrescriptionsDTO dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    /**
     * queryItems, voidItems, queryItemsDetails and queryDiagInfo all post QueryItemsDto with just
     * the tenantId header.
     */
    @PostMapping("/queryItems")
    ResponseData queryItems(@RequestBody QueryItemsDto dto, @RequestHeader("tenantId") Integer tenantId);

    @PostMapping("/saveTreatmentItems")
    ResponseData saveTreatmentItems(@RequestBody SaveTreatmentItemsDto dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    /**
     * Has the same signature as the item queries beside it, so mixing them up still compiles.
     */
    @PostMapping("/voidItems")
    ResponseData voidItems(@RequestBody QueryItemsDto dto, @RequestHeader("tenantId") Integer tenantId);

    @PostMapping("/queryItemsDetails")
    ResponseData queryItemsDetails(@RequestBody QueryItemsDto dto, @RequestHeader("tenantId") Integer tenantId);

    @PostMapping("/queryDiagInfo")
    ResponseData queryDiagInfo(@RequestBody QueryItemsDto dto, @RequestHeader("tenantId") Integer tenantId);

    /**
     * A GET by outpatient number, with tenantId as a header.
     */
    @GetMapping("/queryByOutpatientNo")
    ResponseData queryByOutpatientNo(@RequestParam(value = "outpatientNo", required = false) String outpatientNo, @RequestHeader("tenantId") Integer tenantId);

    @PostMapping("/queryHistoricalPrescriptionList")
    ResponseData queryHistoricalPrescriptionList(@RequestBody QueryHistoricalPrescriptionListDto dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    /**
     * The drug id list travels in the body; an empty list is sent as is.
     */
    @PostMapping("/checkObtainDrug")
    ResponseData checkObtainDrug(@RequestBody CheckObtainDrugDto dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    /**
     * Same QueryFeeDetailsDto as ChargeItem, here with tenant and operator headers.
     */
    @PostMapping("/queryItemInfoByOutpatientNo")
    ResponseData queryItemInfoByOutpatientNo(@RequestBody QueryFeeDetailsDto dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    @GetMapping("/queryOutpatientMedicalByOutpatientNo")
    ResponseData queryOutpatientMedicalByOutpatientNo(@RequestParam(value = "outpatientNo", required = false) String outpatientNo);

    /**
     * Forwards an arbitrary fastjson JSONObject as the body, so no field shape is checked on this
     * side.
     */
    @PostMapping("/wxPayRefundNotify")
    ResponseData wxPayRefundNotify(@RequestBody JSONObject dto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader("operatorId") Integer operatorId, @RequestHeader("operatorName") String operatorName);

    /**
     * patientId is a String here, while the other patient ids in this client are Integer.
     */
    @GetMapping("/queryFirstVisit")
    ResponseData queryFirstVisit(@RequestParam(value = "patientId", required = false) String patientId);

    /**
     * Takes no arguments and sends no headers.
     */
    @GetMapping("/queryLargeScreenInfo")
    ResponseData queryLargeScreenInfo();

    /**
     * addFlow and deleteFlow send arbitrary JSONObject bodies with only a tenantId header.
     */
    @PostMapping("/addFlow")
    ResponseData addFlow(@RequestBody JSONObject dto, @RequestHeader("tenantId") Integer tenantId);

    @PostMapping("/deleteFlow")
    ResponseData deleteFlow(@RequestBody JSONObject dto, @RequestHeader("tenantId") Integer tenantId);
}
