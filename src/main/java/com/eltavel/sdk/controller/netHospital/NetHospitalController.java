/*
 * Exposes an internet-hospital HTTP API under /netHospital and forwards almost every request to
 * one of two remote clients. SysServiceFeign handles dictionaries, hospitals, departments,
 * doctors, drugs, ratings and districts. OutpatientServiceFeign handles schedules, reservations,
 * registration, narratives, prescriptions, patients, fees, invoices and payment callbacks. Most
 * handlers take the body or query parameters, fill in fixed tenant, source or operator values, and
 * return the remote ResponseData as received. Only getDict, getCondition and createPayOrder
 * reshape data: the first two rewrap dictionary data, and createPayOrder builds a fee bill from a
 * payment request and returns just its pay order number.
 */
package com.eltavel.sdk.controller.netHospital;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.eltavel.sdk.entity.ve.AdmissionEntity;
import com.eltavel.sdk.entity.card.RegisteredCardReqDTO;
import com.eltavel.sdk.entity.department.SysDepartmentDTO;
import com.eltavel.sdk.entity.diagnostic.DiagnosticReqDTO;
import com.eltavel.sdk.entity.diagnostic.OutpatientInfomationDto;
import com.eltavel.sdk.entity.drug.CheckObtainDrugDto;
import com.eltavel.sdk.entity.drug.OnlinePrescriptionCheckDto;
import com.eltavel.sdk.entity.drug.OutPrescriptionDto;
import com.eltavel.sdk.entity.drug.SysDictValueDTO;
import com.eltavel.sdk.entity.drug.SysDictValueVo;
import com.eltavel.sdk.entity.drug.SysDrugPharmacySimpleDto;
import com.eltavel.sdk.entity.netHospital.dto.DoctorDTO;
import com.eltavel.sdk.entity.netHospital.dto.DoctorOnlineDto;
import com.eltavel.sdk.entity.netHospital.dto.GytPatientNarrativeEntity;
import com.eltavel.sdk.entity.netHospital.dto.HealthPopDTO;
import com.eltavel.sdk.entity.netHospital.dto.HospitalDTO;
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
import com.eltavel.sdk.entity.admission.QuickTreatementDto;
import com.eltavel.sdk.entity.netHospital.dto.RatingDTO;
import com.eltavel.sdk.entity.netHospital.dto.ReservationDTO;
import com.eltavel.sdk.entity.netHospital.dto.SaveTreatmentItemsDto;
import com.eltavel.sdk.entity.netHospital.dto.SysHospitalDTO;
import com.eltavel.sdk.entity.netHospital.dto.WxPayDto;
import com.eltavel.sdk.entity.netHospital.dto.paymentOrderUpdateDTO;
import com.eltavel.sdk.entity.order.FeeBillCreationDto;
import com.eltavel.sdk.entity.order.FeeBillCreationVo;
import com.eltavel.sdk.entity.order.QueryFeeDetailsDto;
import com.eltavel.sdk.entity.order.QueryFeeDetailsListDto;
import com.eltavel.sdk.entity.patient.PatientEntity;
import com.eltavel.sdk.entity.prescription.SavePrescriptionDto;
import com.eltavel.sdk.entity.selfHelp.dto.SysInvoiceDto;
import com.eltavel.sdk.entity.selfHelp.dto.SysTreatmentItemDto;
import com.eltavel.sdk.enums.SourceEnum;
import com.eltavel.sdk.feign.sys.OutpatientServiceFeign;
import com.eltavel.sdk.feign.sys.SysServiceFeign;
import com.eltavel.sdk.util.ResponseData;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.swagger.annotations.ApiOperation;
import io.swagger.v3.oas.annotations.Operation;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Holds no per-request state, so handlers can run in any order and concurrently. The only members
 * they share are the logger and the two injected clients.
 */
@RestController
@RequestMapping("/netHospital")
public class NetHospitalController {
    /**
     * Only createPayOrder writes to this logger, recording the fee bill it sends and the response
     * it receives.
     */
    private static final Logger log = LoggerFactory.getLogger(NetHospitalController.class);

    /**
     * Injected by Spring, so it is null when the class is constructed by hand rather than obtained
     * as a bean. Serves the reference-data lookups, plus ratings and doctor online status.
     */
    @Autowired
    private SysServiceFeign sysServiceFeign;

    /**
     * Injected by Spring. Carries most of the traffic, including every write to reservations,
     * registrations, prescriptions, orders and invoices.
     */
    @Autowired
    private OutpatientServiceFeign outpatientServiceFeign;

    /**
     * Shares its Java name with the GET /deptInfo handler but takes a different parameter type, so
     * the two are plain overloads and Spring routes each by its own mapping.
     */
    @ApiOperation("字典")
    @PostMapping("/getDict")
    public ResponseData getDeptInfo(@RequestBody SysDictValueDTO dto){
        // Passes the same constant 1 as its second argument that the other handlers put into
        // tenantId fields.
        ResponseData<Page<SysDictValueVo>> responseData =sysServiceFeign.sysDictValueById(dto,1);
        // Keeps only the data of the remote response and wraps it in a new success response, so
        // the remote status fields are not passed on.
        return ResponseData.success(responseData.getData());
    }

    @ApiOperation(value = "【互医】 医院信息初始化")
    @GetMapping("/hospitalInfo")
    public ResponseData getHospitalInfo(SysHospitalDTO dto){
        dto.setTenantId(1);
        return sysServiceFeign.getHospitalInfo(dto);
    }

    @ApiOperation(value = "【互医】 部门信息初始化")
    @GetMapping("/getDept")
    public ResponseData getDept(SysDepartmentDTO dto){
        // Both tenant and department type are overwritten before forwarding, so this route queries
        // only department type "0" whatever the query says, while /deptInfo below keeps the
        // caller's department fields.
        dto.setTenantId(1);
        dto.setDepartmentType("0");
        return sysServiceFeign.getDept(dto);
    }

    @ApiOperation(value = "【赣医通】部门信息初始化")
    @GetMapping("/deptInfo")
    public ResponseData getDeptInfo(SysDepartmentDTO dto){
        dto.setTenantId(1);
        return sysServiceFeign.getDeptInfo(dto);
    }

    @ApiOperation(value = "【赣医通】 筛选栏")
    @GetMapping("/condition")
    public ResponseData getCondition(){
        // Collects four dictionary lists into one JSON object under the keys doctorOnline,
        // doctorService, hospitalGrade and doctorTitle.
        JSONObject jsonObject = new JSONObject();
        //在线状态
        SysDictValueDTO dto = new SysDictValueDTO();
        dto.setTenantId(1);
        dto.setType("hy_online");
        jsonObject.put("doctorOnline",sysServiceFeign.sysDictValueById(dto,1).getData());
        //医生服务
        dto.setType("hy_doctor_service");
        jsonObject.put("doctorService",sysServiceFeign.sysDictValueById(dto,1).getData());
        //医院等级
        dto.setType("hy_hospital_grade");
        jsonObject.put("hospitalGrade",sysServiceFeign.sysDictValueById(dto,1).getData());
        //医生职称
        dto.setType("sys_doctor_title");
        jsonObject.put("doctorTitle",sysServiceFeign.sysDictValueById(dto,1).getData());

        // Returned as success without checking the status of the four remote calls; each key holds
        // whatever getData() gave.
        return ResponseData.success(jsonObject);
    }

    @ApiOperation(value = "查询医生信息")
    @PostMapping("/doctorInfo")
    public ResponseData getDoctorInfo(@RequestBody DoctorDTO dto){
        // The tenant is forced here as in the other handlers that set it, so callers cannot pick
        // another tenant.
        dto.setTenantId(1);
        return sysServiceFeign.getNetDoctorInfo(dto);
    }


    @ApiOperation(value = "查询排班信息")
    @PostMapping("/getNetScheduleInfo")
    public ResponseData getNetScheduleInfo(@RequestBody QueryScheduleRecordDto dto){
        dto.setTenantId(1);
        return outpatientServiceFeign.getNetScheduleInfo(dto);
    }

    @ApiOperation(value = "查询排班详情信息", httpMethod = "GET", notes = "查询排班详情信息")
    @GetMapping("/queryRecordDetail")
    public ResponseData queryRecordDetail(@RequestParam(value = "scheduleCode",required = true) String scheduleCode,@RequestParam(value = "reservationId",required = false) Integer reservationId){
        return outpatientServiceFeign.queryRecordDetail(scheduleCode,reservationId);
    }

    @ApiOperation(value = "预约")
    @PostMapping("/reservation")
    public ResponseData reservation(@RequestBody InsertResevationDto dto){
        // Any reservationSource the client sent is replaced with "4" before forwarding with the
        // fixed second argument 1.
        dto.setReservationSource("4");
        return outpatientServiceFeign.reservation(dto,1);
    }

    @ApiOperation(value = "取消预约")
    @PostMapping("/cancelReservation")
    public ResponseData cancelReservation(@RequestBody InsertResevationDto dto){
        // Forwarded as received; unlike reservation, no source or tenant is filled in.
        return outpatientServiceFeign.cancelReservation(dto);
    }

    @ApiOperation(value = "挂号")
    @PostMapping("/registration")
    public ResponseData registration(@RequestBody QuickTreatementDto dto){
        // Passes the body straight through with no tenant or operator values added.
        return outpatientServiceFeign.netOutpatientRegistration(dto);
    }

    @ApiOperation(value = "取消挂号")
    @PostMapping("/cancelRegistration")
    public ResponseData netCancelRegistration(@RequestBody AdmissionEntity dto){
        // The request body binds directly onto AdmissionEntity, so every field the client sends
        // reaches the remote call.
        return outpatientServiceFeign.netCancelRegistration(dto);
    }

    @ApiOperation(value = "查询挂号列表")
    @PostMapping("/queryReservationList")
    public ResponseData queryReservationList(@RequestBody ReservationDTO dto){
        // tenantId is forced to 1 before the list query.
        dto.setTenantId(1);
        return outpatientServiceFeign.queryReservationList(dto);
    }


   @ApiOperation("根据订单号查询")
   @PostMapping("/queryOrderInfo")
   public ResponseData queryOrderInfo(@RequestBody QueryFeeDetailsListDto detailsListDto){
        // Uses the same DTO type as queryChargeItemDetails but calls a different remote method,
        // with the fixed second argument 1.
        return outpatientServiceFeign.queryOrderInfo(detailsListDto,1);
   }

   @ApiOperation(value = "新增患者主述")
   @PostMapping("/patientAddNarrative")
   public ResponseData patientAddNarrative(@RequestBody GytPatientNarrativeEntity dto){
       // The narrative entity is forwarded as received.
       return outpatientServiceFeign.patientAddNarrative(dto);
   }

    @ApiOperation(value = "根据处方id查询处方信息")
    @PostMapping("/prescriptionById")
    public ResponseData prescriptionById(@RequestBody OutpatientInfomationDto dto){
        // Tenant and operator arguments are fixed constants; the body supplies the prescription
        // lookup fields.
        return outpatientServiceFeign.queryPrescriptionsByNo(dto,1,91," 赣医通");
    }

    @ApiOperation(value = "我的处方")
    @PostMapping("/queryPrescriptionsByPatientId")
    public ResponseData queryPrescriptionsByPatientId(@RequestBody PatientInfoDto dto){
        // This remote method takes only the DTO, so tenant and operator are written into its
        // fields instead of being passed as extra arguments.
        dto.setTenantId(1);
        dto.setOperatorId(91);
        dto.setOperatorName("赣医通");
        return outpatientServiceFeign.queryPrescriptionsByPatientId(dto);
    }

    @ApiOperation(value = "健康科普")
    @PostMapping("/healthPop")
    public ResponseData getHealthPop(@RequestBody HealthPopDTO dto){
        dto.setTenantId(1);
        // Forces the tenant to 1 like the other sys lookups.
        return sysServiceFeign.getHealthPop(dto);
    }

    @ApiOperation(value = "新增就诊卡")
    @PostMapping("/addPatientCard")
    public ResponseData addPatientCard(@RequestBody RegisteredCardReqDTO dto){
        // Makes the same remote call as /patientInsert below; the two routes differ only in path.
        return outpatientServiceFeign.patientInsert(dto,1);
    }

    @ApiOperation(value = "更新就诊卡")
    @PostMapping("/updatePatientCard")
    public ResponseData updatePatientCard(@RequestBody PatientEntity patientEntity){
        // The whole PatientEntity from the body is sent to the update call with the fixed second
        // argument 1.
        return outpatientServiceFeign.patientUpdateById(patientEntity,1);
    }

    @ApiOperation(value = "评价列表")
    @PostMapping("/getRatingList")
    public ResponseData getRatingList(@RequestBody RatingDTO dto){
        // No tenant is set here or in addRating, so the body is forwarded as the client built it.
        return sysServiceFeign.getRatingList(dto);
    }

    @ApiOperation(value = "新增评价")
    @PostMapping("/addRating")
    public ResponseData addRating(@RequestBody RatingDTO dto){
        return sysServiceFeign.addRating(dto);
    }

    @ApiOperation(value = "查询收费项目")
    @PostMapping("/queryChargeItem")
    public ResponseData ChargeItem(@RequestBody QueryFeeDetailsDto dto){
        // Takes the same DTO type as queryItemInfo and queryItemInfoByOutpatientNo, but each calls
        // a different remote method.
        return outpatientServiceFeign.ChargeItem(dto);
    }
    @ApiOperation(value = "查询收费项目明细")
    @PostMapping("/queryChargeItemDetails")
    public ResponseData ChargeItemDetails(@RequestBody QueryFeeDetailsListDto dto){
        return outpatientServiceFeign.ChargeItemDetails(dto);
    }

    @ApiOperation(value = "支付订单创建")
    @PostMapping("/orderCharge")
    public ResponseData orderAdd(@RequestBody FeeBillCreationDto dto){
        // Forwards a fee bill the client built, whereas createPayOrder builds its own from a
        // WxPayDto and calls orderCharge instead.
        return outpatientServiceFeign.orderAdd(dto);
    }

    @ApiOperation(value = "根据patientId查询待收费/收费项目")
    @PostMapping("/queryItemInfo")
    public ResponseData queryItemInfo(@RequestBody QueryFeeDetailsDto dto){
        return outpatientServiceFeign.ItemInfo(dto);
    }
    @ApiOperation(value = "地区初始化")
    @GetMapping("/district")
    public ResponseData QueryDistrict(String code){

        // code is a plain query parameter and is forwarded as null when absent.
        return sysServiceFeign.QueryDistrict(code);
    }

    @ApiOperation(value = "查询医院列表")
    @PostMapping("/queryHospitalList")
    public ResponseData queryHospitalList(@RequestBody HospitalDTO dto){
        return sysServiceFeign.queryHospitalList(dto);
    }

    @ApiOperation(value = "医生端-接诊(根据门诊号查询病程信息，若未查询到，则从挂号信息中取数据进行病程新增)")
    @PostMapping("/outpatientInformation")
    public ResponseData OutpatientInformation( @RequestBody OutpatientInfomationDto outpatientInfomationDto){
        // The doctor-side calls here and below pass the fixed arguments 1, 1 and "医生端" after the
        // body.
        return outpatientServiceFeign.queryOutpatientInformation(outpatientInfomationDto,1,1,"医生端");
    }
    @ApiOperation(value = "查询患者主述和上次诊断")
    @GetMapping("/queryNarrative")
    public  ResponseData  queryNarrative(Integer patientId){
        // patientId is an optional query parameter; if it is missing, null reaches the remote
        // call.
        return outpatientServiceFeign.queryNarrative(patientId);
    }

    @ApiOperation(value = "通过会话id查询患者主述")
    @GetMapping("/queryNarrativeBySessionId")
    public ResponseData queryNarrativeBySessionId(Integer sessionId){
        // sessionId binds from the query string the same way, and is null when absent.
        return outpatientServiceFeign.queryNarrativeBySessionId(sessionId);
    }

    @ApiOperation(value = "查询患者历史主述列表")
    @GetMapping("/queryNarrativeList")
    public  ResponseData  queryNarrativeList(Integer patientId){
        return outpatientServiceFeign.queryNarrativeList(patientId);
    }

    @ApiOperation(value = "查询历史诊断")
    @PostMapping("/queryOutpatientMedicalRecords")
    public  ResponseData queryOutpatientMedicalRecords( @RequestBody OutpatientInfomationDto dto){
        // Uses the same fixed doctor-side arguments as outpatientInformation.
        return outpatientServiceFeign.queryOutpatientMedicalRecords(dto,1,1,"医生端");
    }

    @ApiOperation("搜索诊断")
    @PostMapping("/queryIcd")
    public  ResponseData queryIcd( @RequestBody QueryOutIcdItemDto dto){
        // Only the fixed second argument 1 is added to the search body.
        return outpatientServiceFeign.queryIcd(dto,1);
    }

    @ApiOperation("更新门诊病历")
    @PostMapping("/updateOutpatientMedicalRecords")
    public  ResponseData updateOutpatientMedicalRecords( @RequestBody DiagnosticReqDTO dto){
        // The body carries the diagnosis data; the fixed doctor-side arguments are appended.
        return outpatientServiceFeign.updateOutpatientMedicalRecords(dto,1,1,"医生端");
    }

    @ApiOperation(value = "医生端-药房查询")
    @GetMapping("/getStorageList")
    public  ResponseData  getStorageList(){
        // Takes no request data; the only argument is the constant 1.
        return sysServiceFeign.storageList(1);
    }

    @ApiOperation(value = "医生端-药品查询")
    @GetMapping("/drugSearch")
    public  ResponseData  drugSearch(SysDrugPharmacySimpleDto dto){
        // GET query parameters bind into SysDrugPharmacySimpleDto. drugSearchForPresc takes the
        // same DTO but calls a different remote method.
        return sysServiceFeign.pharmacyOutPageSearch(dto,1);
    }

    @ApiOperation(value = "医生端-药品查询（新）")
    @GetMapping("/drugSearchForPresc")
    public  ResponseData  drugSearchForPresc(SysDrugPharmacySimpleDto dto){
        return sysServiceFeign.drugSearchForPresc(dto,1);
    }

    @ApiOperation(value = "医生端-保存/修改处方")
    @PostMapping("/savePrescription")
    public ResponseData savePrescription( @RequestBody SavePrescriptionDto dto){
        // Unlike most handlers, tenant, operator id and operator name all come from the request
        // body, so the client supplies them and they may be null.
        return outpatientServiceFeign.savePrescription(dto,dto.getTenantId(),dto.getOperatorId(),dto.getOperatorName());
    }

    @ApiOperation(value = "医生端-删除处方")
    @PostMapping("/deletePrescriptionsByNo")
    public ResponseData deletePrescriptionsByNo( @RequestBody OutPrescriptionDto dto){
        // The operator id and name in the body are overwritten with fixed values before the call,
        // so the client cannot choose them. The tenant is passed directly as 1.
        dto.setOperatorId(36);
        dto.setOperatorName("张三");
        return outpatientServiceFeign.deletePrescriptionsByNo(dto,1,dto.getOperatorId(),dto.getOperatorName());
    }

    @ApiOperation(value = "医生端-线上处方审核列表")
    @GetMapping("/onlinePrescriptionCheckList")
    public ResponseData onlinePrescriptionCheckList() {
        // Takes no parameters and has no filter; the result is whatever the remote list returns.
        return outpatientServiceFeign.queryPrescriptionCheckList();
    }

    @ApiOperation(value = "医生端-线上处方审核")
    @PostMapping("/onlinePrescriptionCheck")
    public ResponseData onlinePrescriptionCheck(@RequestBody OnlinePrescriptionCheckDto dto) {
        // The check body is forwarded as received, with no operator values added.
        return outpatientServiceFeign.onlinePrescriptionCheck(dto);
    }

    @ApiOperation(value = "根据门诊号，查询处方列表")
    @PostMapping("/queryPrescriptions")
    public ResponseData queryPrescriptions(@RequestBody OutpatientInfomationDto dto) {
        // Passes the fixed arguments 1, 9001 and "XHY", which many later handlers also use.
        return outpatientServiceFeign.queryPrescriptions(dto,1,9001,"XHY");
    }

    @ApiOperation(value = "医生端-查询处方列表")
    @PostMapping("/queryPrescriptionsList")
    public ResponseData queryPrescriptionsList( @RequestBody PatientInfoDto dto){
        // A body with source 5 goes to queryPrescriptionsList2, the same call
        // /queryPrescriptionsList2 makes. A null source or any other value falls through to
        // queryPrescriptionsList. The outer null check runs first, so the comparison with 5 only
        // sees a present source.
        if(dto.getSource() != null) {
            if(dto.getSource() == 5) {
                return outpatientServiceFeign.queryPrescriptionsList2(dto,1,dto.getOperatorId(),dto.getOperatorName());
            }
        }

        // Operator id and name are read from the body and may be null; the tenant is fixed.
        return outpatientServiceFeign.queryPrescriptionsList(dto,1,dto.getOperatorId(),dto.getOperatorName());
    }

    @ApiOperation(value = "医生端-查询处方列表")
    @PostMapping("/queryPrescriptionsList2")
    public ResponseData queryPrescriptionsList2( @RequestBody PatientInfoDto dto){
        // Same call as the source 5 branch above, reachable without setting source.
        return outpatientServiceFeign.queryPrescriptionsList2(dto,1,dto.getOperatorId(),dto.getOperatorName());
    }

    @ApiOperation(value = "患者资料-就诊病历")
    @PostMapping("/queryMedicalRecords")
    public ResponseData queryMedicalRecords( @RequestBody QueryPatientMedicalDto dto){
        // Patient-record lookups here and in the lab list pass the fixed doctor-side arguments.
        return outpatientServiceFeign.queryMedicalRecords(dto,1,1,"医生端");
    }

    @ApiOperation(value = "患者资料-检验列表")
    @PostMapping("/queryOutLisTreatmentItemList")
    public ResponseData queryOutLisTreatmentItemList( @RequestBody QueryTreatmentItemDto dto){
        // Same fixed doctor-side arguments as queryMedicalRecords, with a treatment-item body.
        return outpatientServiceFeign.queryOutLisTreatmentItemList(dto,1,1,"医生端");
    }
    @ApiOperation(value = "医生端-在线状态")
    @PostMapping("/doctorOnline")
    public ResponseData doctorOnline(@RequestBody DoctorOnlineDto dto){
        // Forces the tenant before forwarding the online-status change.
        dto.setTenantId(1);
        return sysServiceFeign.doctorOnline(dto);
    }

    @ApiOperation(value = "根据处方号查询处方信息")
    @GetMapping("/selectPrescriptionDrugs")
    public ResponseData doctorOnline(String prescriptionNo){
        // Wraps the number in a new DTO with every other field left at its default, then calls the
        // same remote method as /prescriptionById but with doctor-side operator values.
        OutpatientInfomationDto dto = new OutpatientInfomationDto();
        dto.setPrescriptionNo(prescriptionNo);
        return outpatientServiceFeign.queryPrescriptionsByNo(dto,1,1,"医生端");
    }

    @ApiOperation(value = "患者端-处方详情")
    @GetMapping("/queryPrescriptionInfo")
    public ResponseData queryPrescriptionInfo(String prescriptionNo){
        // prescriptionNo is forwarded alone, with no tenant or operator arguments.
        return outpatientServiceFeign.queryPrescriptionInfo(prescriptionNo);
    }

    @ApiOperation(value = "药师审核完成更新处方")
    @PostMapping("/updatePrescription")
    public ResponseData updatePrescription(@RequestBody NetPrescriptionDto dto){
        // The reviewed prescription is sent with the fixed arguments 1, 1 and "XHY".
        return outpatientServiceFeign.updatePrescription(dto,1,1,"XHY");
    }

    @ApiOperation(value = "门诊号查询诊断")
    @GetMapping("/selectDiagnosisByOutpatientNo")
    public ResponseData selectDiagnosisByOutpatientNo(String outpatientNo){
        // outpatientNo is an optional query parameter, forwarded as null when absent.
        return outpatientServiceFeign.selectDiagnosisByOutpatientNo(outpatientNo);
    }

    @GetMapping("/queryPatientByCardNo")
    @ApiOperation(value = "根据证件号查询患者信息", httpMethod = "GET", notes = "根据证件号查询患者信息")
    public ResponseData queryPatientByCardNo(@RequestParam(value = "cardNo",required = true) String cardNo){
        // cardNo is required, so Spring rejects a request without it before the call.
        return outpatientServiceFeign.queryPatientByCardNo(cardNo,1);
    }

    @PostMapping("/patientInsert")
    @ApiOperation(value = "插入患者信息", httpMethod = "POST", notes = "插入患者信息")
    public ResponseData insert(@RequestBody RegisteredCardReqDTO patient){
        // Same remote call as /addPatientCard.
        return outpatientServiceFeign.patientInsert(patient,1);
    }

    @GetMapping("/queryPatientById")
    @ApiOperation(value = "根据id 查询患者信息", httpMethod = "GET", notes = "根据id 查询患者信息")
    public ResponseData<PatientEntity> queryPatientById(@RequestParam(value = "id",required = true) Integer id){
        // Declares the generic ResponseData<PatientEntity>, unlike the raw ResponseData the other
        // handlers return.
        return outpatientServiceFeign.queryPatientById(id);
    }

    @ApiOperation(value = "创建支付订单")
    @PostMapping("/createPayOrder")
    public ResponseData createPayOrder(@RequestBody WxPayDto dto){
        FeeBillCreationDto feeBillCreationDto = new FeeBillCreationDto();
        List<String> orderNoList = new ArrayList<>();
        // Exactly one order number goes into the list, so each call bills a single order.
        orderNoList.add(dto.getOrderNo());
        feeBillCreationDto.setOrderNoList(orderNoList);
        feeBillCreationDto.setPayOrderName("示例收款单位");
        // Source and operator source both take SourceEnum.NEW_ONLINE's value.
        feeBillCreationDto.setSource(SourceEnum.NEW_ONLINE.getValue());
        feeBillCreationDto.setOperatorSource(SourceEnum.NEW_ONLINE.getValue());
        // amount and totalAmount both copy the request amount: a request with amount 50 yields a
        // bill with amount 50 and totalAmount 50.
        feeBillCreationDto.setAmount(dto.getAmount());
        feeBillCreationDto.setSettlementMethod(dto.getSettlementMethod());
        // The operator id and name set here match the 100 and "互联网医院" passed to orderCharge below.
        feeBillCreationDto.setOperatorId(100);
        feeBillCreationDto.setOperatorName("互联网医院");
        feeBillCreationDto.setTenantId(1);
        feeBillCreationDto.setTotalAmount(dto.getAmount());
        feeBillCreationDto.setOutpatientNo(dto.getOutpatientNo());
        // Serialized with fastjson, which leaves null fields out by default, so unset bill fields
        // do not appear in the log.
        log.info("缴费入参======>" + JSONObject.toJSONString(feeBillCreationDto));
        ResponseData<FeeBillCreationVo> orderCharge = outpatientServiceFeign.orderCharge(feeBillCreationDto, feeBillCreationDto.getTenantId(), 100, "互联网医院");
        log.info("缴费出参===>" + JSONObject.toJSONString(orderCharge));
        // A failed charge is returned unchanged, so the caller sees the remote error response
        // itself.
        if (!orderCharge.isSuccess()) {
            return orderCharge;
        }
        // Round-trips the data through JSON to read it as a map whatever its concrete type. Data
        // that serializes as {"payOrderNo":"P1",...} yields success data "P1", and a missing key
        // yields null data.
        JSONObject feeBillCreationVo = JSONObject.parseObject(JSONObject.toJSONString(orderCharge.getData()), JSONObject.class);
        return ResponseData.success(feeBillCreationVo.getString("payOrderNo"));
    }

    @ApiOperation(value = "生成开票参数")
    @PostMapping("/createInvoiceParams")
    public ResponseData createInvoiceParams(@RequestBody SysInvoiceDto dto) {
        // The tenant comes from the body, while the other arguments ("99999", 100, "公众号") are
        // fixed.
        return outpatientServiceFeign.createInvoiceParams(dto,dto.getTenantId(),"99999",100,"公众号");
    }

    @ApiOperation(value = "更新发票数据")
    @PostMapping("/updateInvoice")
    public ResponseData updateInvoice(@RequestBody SysInvoiceDto dto) {
        // Same tenant source and operator values as createInvoiceParams, minus the "99999"
        // argument.
        return outpatientServiceFeign.updateInvoice(dto,dto.getTenantId(),100, "公众号");
    }

    @ApiOperation(value = "更新订单状态")
    @PostMapping("/paymentOrderUpdate")
    public ResponseData paymentOrderUpdate(@RequestBody paymentOrderUpdateDTO dto){
        // paymentOrderUpdate and regOrderUpdate take the same DTO and fixed arguments but call
        // different remote methods, one for payment orders and one for registration orders.
        return outpatientServiceFeign.paymentOrderUpdate(dto,1,9001,"XHY");
    }

    @ApiOperation(value = "更新挂号订单状态")
    @PostMapping("/regOrderUpdate")
    public ResponseData regOrderUpdate(@RequestBody paymentOrderUpdateDTO dto){
        return outpatientServiceFeign.regOrderUpdate(dto,1,9001,"XHY");
    }

    @ApiOperation(value = "医生端-查询处方列表")
    @PostMapping("/queryPrescriptionsByDoctorId")
    public ResponseData queryPrescriptionsByDoctorId( @RequestBody PrescriptionsDTO dto){
        // Uses the same fixed arguments as the other "XHY" calls.
        return outpatientServiceFeign.queryPrescriptionsByDoctorId(dto,1,9001,"XHY");
    }

    @ApiOperation(value = "医生端-查询材料库(碘伏帽)")
    @GetMapping("/queryMaterial")
    public ResponseData queryMaterial(SysTreatmentItemDto dto){
        // GET query parameters bind into SysTreatmentItemDto, followed by the fixed arguments.
        return sysServiceFeign.queryMaterial(dto,1,9001,"XHY");
    }

    @ApiOperation(value = "门诊号查询项目列表")
    @PostMapping("/queryItems")
    public ResponseData queryItems(@RequestBody QueryItemsDto queryItemsDto){
        // queryItems, voidItems, queryItemsDetails and queryDiagInfo all take QueryItemsDto and
        // the fixed second argument 1, each calling its own remote method.
        return outpatientServiceFeign.queryItems(queryItemsDto,1);
    }

    @ApiOperation(value = "保存治疗项目")
    @PostMapping("/saveTreatmentItems")
    public ResponseData saveTreatmentItems(@RequestBody SaveTreatmentItemsDto saveTreatmentItemsDto){
        // The tenant is fixed, but the operator id and name come from the body.
        return outpatientServiceFeign.saveTreatmentItems(saveTreatmentItemsDto,1,saveTreatmentItemsDto.getOperatorId(),saveTreatmentItemsDto.getOperatorName());
    }

    @PostMapping("/voidItems")
    @Operation(description = "项目id作废")
    @ApiOperation(value = "项目id作废", httpMethod = "POST", notes = "项目id作废")
    public ResponseData voidItems(@RequestBody QueryItemsDto queryItemsDto){
        // @Operation and @ApiOperation here only describe the route for API docs; routing comes
        // from @PostMapping.
        return outpatientServiceFeign.voidItems(queryItemsDto,1);
    }

    @PostMapping("/queryItemsDetails")
    @Operation(description = "项目id查询详情")
    @ApiOperation(value = "项目id查询详情", httpMethod = "POST", notes = "项目id查询详情")
    public ResponseData queryItemsDetails(@RequestBody QueryItemsDto queryItemsDto){
        // Same DTO and fixed argument as voidItems.
        return outpatientServiceFeign.queryItemsDetails(queryItemsDto,1);
    }

    @PostMapping("/queryDiagInfo")
    @Operation(description = "项目id查询慢病")
    @ApiOperation(value = "项目id查询慢病", httpMethod = "POST", notes = "项目id查询慢病")
    public ResponseData queryDiagInfo(@RequestBody QueryItemsDto queryItemsDto){
        // Same DTO and fixed argument as queryItems.
        return outpatientServiceFeign.queryDiagInfo(queryItemsDto,1);
    }

    @GetMapping("/queryByOutpatientNo")
    @Operation(description = "门诊号查询挂号详情")
    @ApiOperation(value = "门诊号查询挂号详情", httpMethod = "GET", notes = "门诊号查询挂号详情")
    public ResponseData queryByOutpatientNo(String outpatientNo){
        // outpatientNo binds from the query string and is null when absent.
        return outpatientServiceFeign.queryByOutpatientNo(outpatientNo,1);
    }

    @PostMapping("/queryHistoricalPrescriptionList")
    @Operation(description = "查询历史处方列表")
    @ApiOperation(value = "查询历史处方列表", httpMethod = "POST", notes = "查询历史处方列表")
    public  ResponseData  queryHistoricalPrescriptionList(@RequestBody QueryHistoricalPrescriptionListDto dto){
        // The history query gets the same fixed "XHY" arguments.
        return outpatientServiceFeign.queryHistoricalPrescriptionList(dto,1,9001,"XHY");
    }

    @PostMapping("/checkObtainDrug")
    @ApiOperation(value = "根据患者id校验开药记录", httpMethod = "POST", notes = "根据患者id校验开药记录")
    public ResponseData checkObtainDrug(@RequestBody CheckObtainDrugDto param) {
        // The check body is forwarded with the fixed "XHY" arguments.
        return outpatientServiceFeign.checkObtainDrug(param,1,9001,"XHY");
    }

    @PostMapping("/queryItemInfoByOutpatientNo")
    @ApiOperation(value = "根据门诊号查询详细", httpMethod = "POST", notes = "根据门诊号查询详细")
    public ResponseData queryItemInfoByOutpatientNo(@RequestBody QueryFeeDetailsDto dto) {
        // Same DTO type as queryChargeItem, sent to a different remote method with the "XHY"
        // arguments.
        return outpatientServiceFeign.queryItemInfoByOutpatientNo(dto,1,9001,"XHY");
    }

    @ApiOperation(value = "查询门诊病历")
    @GetMapping("/queryOutpatientMedicalByOutpatientNo")
    public ResponseData queryOutpatientMedicalByOutpatientNo(String outpatientNo){
        // outpatientNo is forwarded alone, with no tenant or operator arguments.
        return outpatientServiceFeign.queryOutpatientMedicalByOutpatientNo(outpatientNo);
    }

    @PostMapping("/wxPayRefundNotify")
    @ApiOperation(value = "微信支付退款回调", httpMethod = "POST", notes = "微信支付退款回调")
    public ResponseData wxPayRefundNotify(@RequestBody JSONObject jsonObject){
        // The refund notification arrives as an untyped JSONObject and is forwarded whole; no
        // field is read or checked here.
        return outpatientServiceFeign.wxPayRefundNotify(jsonObject,1,9001,"XHY");
    }

    @ApiOperation(value = "查询是否首诊患者")
    @GetMapping("/queryFirstVisit")
    public ResponseData queryFirstVisit(String patientId){
        // patientId is a String here, whereas queryNarrative and queryNarrativeList take an
        // Integer.
        return outpatientServiceFeign.queryFirstVisit(patientId);
    }

    @ApiOperation(value = "院内大屏数据")
    @GetMapping("/queryLargeScreenInfo")
    public ResponseData queryLargeScreenInfo(){
        // Takes no parameters; the screen data is whatever the remote call returns.
        return outpatientServiceFeign.queryLargeScreenInfo();
    }

    @PostMapping("/addFlow")
    @ApiOperation(value = "新增药品申请材料", httpMethod = "POST", notes = "新增药品申请材料")
    public ResponseData addFlow(@RequestBody JSONObject jsonObject){
        // addFlow and deleteFlow forward an untyped JSON body with the fixed second argument 1.
        return outpatientServiceFeign.addFlow(jsonObject,1);
    }

    @PostMapping("/deleteFlow")
    @ApiOperation(value = "删除药品申请材料", httpMethod = "POST", notes = "删除药品申请材料")
    public ResponseData deleteFlow(@RequestBody JSONObject jsonObject){
        return outpatientServiceFeign.deleteFlow(jsonObject,1);
    }

    /**
     * Standalone entry point that no route reaches. It prints an empty SavePrescriptionDto twice,
     * once through fastjson and once through Jackson.
     */
    public static void main(String[] args) throws JsonProcessingException {
        SavePrescriptionDto dto = new SavePrescriptionDto();
        // fastjson leaves null fields out by default, so this line shows only fields that have
        // non-null defaults.
        String js = JSONObject.toJSONString(dto);
        System.out.println(js);
        ObjectMapper mapper = new ObjectMapper();
        // Include.ALWAYS makes Jackson write every property, nulls included, so the second
        // printout lists the DTO's full field set for comparison with the first.
        mapper.setSerializationInclusion(JsonInclude.Include.ALWAYS);
        String js1 = mapper.writeValueAsString(dto);
        System.out.println(js1);

    }
}
