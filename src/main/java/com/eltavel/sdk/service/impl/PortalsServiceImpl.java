/*
 * Builds the dashboard data for a portal page by running a series of independent PortalsMapper
 * aggregate queries and packing the results into response objects. queryTreatmentData returns a
 * loosely typed map whose keys the caller reads; it reshapes the diagnosis rows into two parallel
 * lists and the doctor rows into avatar and name lists. queryPortals fills a PortalsVo and pads
 * the per-month visit rows into twelve-slot first-visit and repeat-visit series. hlyy passes the
 * mapper's list straight through. The methods share only the injected mappers and keep no state
 * between calls, so they can be called in any order.
 */
package com.eltavel.sdk.service.impl;

import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.eltavel.sdk.entity.HlyyEntity;
import com.eltavel.sdk.entity.portals.DiagnosisProportionVo;
import com.eltavel.sdk.entity.portals.FundPayTypeVo;
import com.eltavel.sdk.entity.portals.NewPatientCountByAgeGroupVo;
import com.eltavel.sdk.entity.portals.PaymentForAddressVo;
import com.eltavel.sdk.entity.portals.PortalsVo;
import com.eltavel.sdk.entity.portals.QueryNewPatientCountByMonthVo;
import com.eltavel.sdk.entity.portals.QueryVisitCountByMonthVo;
import com.eltavel.sdk.entity.portals.TotalAmountByMonthVo;
import com.eltavel.sdk.entity.request.SysUserEntity;
import com.eltavel.sdk.feign.sys.SysServiceFeign;
import com.eltavel.sdk.mapper.OutAdmissionMapper;
import com.eltavel.sdk.mapper.OutPrescriptionMapper;
import com.eltavel.sdk.mapper.PatientMapper;
import com.eltavel.sdk.mapper.portals.PortalsMapper;
import com.eltavel.sdk.service.PortalsService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PortalsServiceImpl implements PortalsService {
    @Autowired
    private PortalsMapper portalsMapper;
    @Autowired
    private PatientMapper patientMapper;
    @Autowired
    private OutAdmissionMapper outAdmissionMapper;
    @Autowired
    private OutPrescriptionMapper outPrescriptionMapper;
    @Autowired
    private SysServiceFeign sysServiceFeign;

    /**
     * The keys put into the returned map are what the caller reads, so renaming a key changes the
     * shape of the response.
     */
    @Override
    public Map<String, Object> queryTreatmentData() {
        Map<String, Object> map = new HashMap<>();
        Long patientTotalCount = portalsMapper.queryPatientCount();
        Long visitCount = portalsMapper.queryVisitCount();
        Long prescriptionCount = portalsMapper.queryPrescriptionCount();
        Long drugTotalActual = portalsMapper.queryDrugTotalActual();
        List<Map<String,String>> visitCountOnYear = portalsMapper.queryVisitCountOnYear();
        Map<String, String> outpatientCount = portalsMapper.queryOutpatientCount();
        List<Map<String, Object>> diagnosisCount = portalsMapper.queryDiagnosisCount();
        Map<String, List<String>> diagnosisCountMap = new HashMap<>();
        List<String> diagnosisCountList = new ArrayList<>();
        List<String> diagnosisNameList = new ArrayList<>();
        // Each row is split into two lists kept in the same order, so index i of
        // diagnosisCountList is the count for the diagnosis at index i of diagnosisNameList; both
        // values are turned into strings, and a row lacking either key fails on toString.
        for (Map<String, Object> diagnosisRow : diagnosisCount) {
            String count = diagnosisRow.get("count").toString();
            String diagnosis = diagnosisRow.get("diagnosis").toString();
            diagnosisCountList.add(count);
            diagnosisNameList.add(diagnosis);
        }
        diagnosisCountMap.put("diagnosisCountList",diagnosisCountList);
        diagnosisCountMap.put("diagnosisNameList",diagnosisNameList);
        // The two record queries differ only in the code passed to queryOutpatientRecord, and
        // their results are stored under separate keys below.
        List<Map<String, Object>> outpatientRecordByOffline = portalsMapper.queryOutpatientRecord("1");
        List<Map<String, Object>> outpatientRecordByOnline = portalsMapper.queryOutpatientRecord("4");
        Map<String, String> totalVisitCountByWeek = portalsMapper.queryTotalVisitCountByWeek();
        List<String> newOfflinePatientCountByWeek = portalsMapper.queryNewOfflinePatientCountByWeek();
        List<String> newOnlinePatientCountByWeek = portalsMapper.queryNewOnlinePatientCountByWeek();
        Map<String, String> firstAndManyVisitCount = portalsMapper.queryFirstAndManyVisitCount();
        List<SysUserEntity> sysDoctorEntities = portalsMapper.queryDoctorAvatar();
        // avatarList and docNameList are built from the same doctor list in the same order, so
        // entry i of each describes the same doctor; a blank avatar is replaced by a fixed default
        // image address and a blank name by an empty string, which keeps the two lists equal in
        // length.
        List<String> avatarList = sysDoctorEntities.stream().map(item -> {
            String avatar = item.getAvatar();
            if (StringUtils.isBlank(avatar)) {
                avatar = "https://his.example/static/images/avatar_male_02e8f850..png";
            }
            return avatar;
        }).collect(Collectors.toList());
        List<String> docNameList = sysDoctorEntities.stream().map(item -> {
            String name = item.getUserName();
            if (StringUtils.isBlank(name)) {
                name = "";
            }
            return name;
        }).collect(Collectors.toList());
        Map<String, Object> avatarMap = new HashMap<>();
        avatarMap.put("avatarList",avatarList);
        avatarMap.put("docNameList",docNameList);
        map.put("patientTotalCount",patientTotalCount);
        map.put("visitCount",visitCount);
        map.put("prescriptionCount",prescriptionCount);
        map.put("outpatientCount",outpatientCount);
        map.put("diagnosisCount",diagnosisCountMap);
        map.put("outpatientRecordByOffline",outpatientRecordByOffline);
        map.put("outpatientRecordByOnline",outpatientRecordByOnline);
        map.put("totalVisitCountByWeek",totalVisitCountByWeek);
        map.put("newOfflinePatientCountByWeek",newOfflinePatientCountByWeek);
        map.put("newOnlinePatientCountByWeek",newOnlinePatientCountByWeek);
        map.put("avatarMap",avatarMap);
        map.put("drugTotalActual",drugTotalActual);
        map.put("visitCountOnYear",visitCountOnYear);
        // firstVisitCount and manyVisitCount are lifted out of the single-row result to top-level
        // keys instead of nesting the whole row.
        map.put("firstVisitCount",firstAndManyVisitCount.get("firstVisitCount"));
        map.put("manyVisitCount",firstAndManyVisitCount.get("manyVisitCount"));
        map.put("visitCountByWeek",newOnlinePatientCountByWeek);
        map.put("outpatientRecord",outpatientRecordByOffline);
        return map;
    }

    @Override
    public List<HlyyEntity> hlyy() {
        return portalsMapper.hlyy();
    }

    @Override
    public PortalsVo queryPortals() {

        PortalsVo vo = new PortalsVo();
        //地区支付方式
        List<FundPayTypeVo> fundPayTypeVos = portalsMapper.queryFundPayTypeVo();
        //地区支付费用占比
        List<PaymentForAddressVo> paymentForAddressVos = portalsMapper.queryPaymentForAddressVo();
        List<PaymentForAddressVo> paymentForAddressCountyVos = portalsMapper.queryPaymentForAddressCountyVo();
        //月度费用总量
        List<TotalAmountByMonthVo> totalAmountByMonthVos = portalsMapper.queryTotalAmountByMonthVo();
        //诊断费用占比
        List<DiagnosisProportionVo> diagnosisProportionVos = portalsMapper.queryDiagnosisProportionVo();
        //药品费用占比
        List<DiagnosisProportionVo> drugProportionVos = portalsMapper.queryDrugProportionVo();
        //每月新增患者
        List<QueryNewPatientCountByMonthVo> queryNewPatientCountByMonthVos = portalsMapper.queryNewPatientCountByMonth();
        //患者按年龄段占比
        List<NewPatientCountByAgeGroupVo> newPatientCountByAgeGroupVos = portalsMapper.queryNewPatientCountByAgeGroup();
        //每月诊疗趋势
        List<QueryVisitCountByMonthVo> queryVisitCountByMonthVos = portalsMapper.queryVisitCountByMonth();
        //初诊与复诊患者
        PortalsVo portalsVo = portalsMapper.queryVisitAccount();
        // Holds the two twelve-entry series built below, under the keys firstList and manyList.
        Map<String,List<String>> visitCountMap = new HashMap<>();

        // months holds one month number per row, in the same order as queryVisitCountByMonthVos,
        // so indexOf maps a month back to its row.
        List<Integer> months = queryVisitCountByMonthVos.stream()
                .map(item -> {
                    // A null row maps to -1, which lies outside 1..12 and so never matches in the
                    // loop below. For a non-null row, the second dash-separated part of time is
                    // parsed, so a time whose second part is "07" gives 7. time must contain a
                    // dash followed by digits, or parsing throws.
                    Integer month = -1;
                    if (item != null) {
                        String time = item.getTime();
                        String[] split = time.split("-");
                        month = Integer.parseInt(split[1]);
                    }
                    return month;
                })
                .collect(Collectors.toList());
        List<String> firstList = new ArrayList<>();
        List<String> manyList = new ArrayList<>();
        // Walks months 1 through 12 so both lists always hold exactly twelve strings, with month 1
        // at index 0, and a month with no row gets "0" in both. If rows exist only for months 3
        // and 5, indices 2 and 4 carry those rows' first and many values and the other ten entries
        // are "0". indexOf picks the first row with a matching month, so when two rows share a
        // month, the later one is ignored.
        for (int i = 1; i < 13; i++) {
            if (!(months.contains(i))) {
                firstList.add("0");
                manyList.add("0");
            } else {
                QueryVisitCountByMonthVo queryVisitCountByMonthVo = queryVisitCountByMonthVos.get(months.indexOf(i));
                String first = queryVisitCountByMonthVo.getFirst();
                String many = queryVisitCountByMonthVo.getMany();
                firstList.add(first);
                manyList.add(many);
            }
        }
        visitCountMap.put("firstList",firstList);
        visitCountMap.put("manyList",manyList);

        //患者总数
        Long patientTotalCount = portalsMapper.queryPatientCount();

        vo.setFundPayTypes(fundPayTypeVos);
        vo.setPaymentForAddressVos(paymentForAddressVos);
        vo.setPaymentForAddressCountyVos(paymentForAddressCountyVos);
        vo.setTotalAmountByMonthVos(totalAmountByMonthVos);
        vo.setDiagnosisProportionVos(diagnosisProportionVos);
        vo.setDrugProportionVos(drugProportionVos);
        vo.setPatientTotalCount(patientTotalCount);
        vo.setNewPatientCountByMonth(queryNewPatientCountByMonthVos);
        vo.setNewPatientCountByAgeGroup(newPatientCountByAgeGroupVos);
        vo.setVisitCountMap(visitCountMap);
        // Only the first-visit and repeat-visit totals are copied from the separate PortalsVo
        // returned by queryVisitAccount; its other fields are not used.
        vo.setFirstAccount(portalsVo.getFirstAccount());
        vo.setManyAccount(portalsVo.getManyAccount());
        return vo;
    }

}
