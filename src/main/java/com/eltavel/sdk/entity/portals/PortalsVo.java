/*
 * Dashboard aggregate holding lists of labelled counts and amounts, Long totals, and a map of
 * visit counts.
 */
package com.eltavel.sdk.entity.portals;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class PortalsVo {
    private List<FundPayTypeVo> fundPayTypes;
    private List<PaymentForAddressVo> paymentForAddressVos;
    private List<PaymentForAddressVo> paymentForAddressCountyVos;
    private List<TotalAmountByMonthVo> totalAmountByMonthVos;
    private List<DiagnosisProportionVo> diagnosisProportionVos;
    private List<DiagnosisProportionVo> drugProportionVos;
    private Long patientTotalCount;
    private List<QueryNewPatientCountByMonthVo> newPatientCountByMonth;
    private List<NewPatientCountByAgeGroupVo> newPatientCountByAgeGroup;
    /**
     * Keyed by string, with lists of strings, unlike the typed lists around it;
     * QueryVisitCountByMonthVo likewise keeps first and many as strings.
     */
    private Map<String, List<String>> visitCountMap;
    private Long firstAccount;
    private Long manyAccount;
}
