/*
 * Declares the aggregate queries behind the dashboard figures, over patients, visits,
 * prescriptions, diagnoses and payments. All but one take no arguments. Single totals come back as
 * Long, one-row results as string maps, and multi-row results as lists of row maps or of view
 * objects. Per-month, per-week, per-region and per-age-group series use those view objects.
 */
package com.eltavel.sdk.mapper.portals;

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

import java.util.List;
import java.util.Map;

public interface PortalsMapper {

    /**
     * Boxed Long, so a null result can be represented and needs a null check before unboxing.
     */
    Long queryPatientCount();

    Long queryVisitCount();

    Long queryPrescriptionCount();

    Long queryDrugTotalActual();

    /**
     * Each list entry is one result row as a column-to-value map with String values.
     */
    List<Map<String, String>> queryVisitCountOnYear();

    Map<String, String> queryOutpatientCount();

    /**
     * Rows come as maps with Object values, so numeric columns keep their own types.
     */
    List<Map<String, Object>> queryDiagnosisCount();

    /**
     * The only query with a parameter: source is passed to the mapped statement as its sole
     * argument.
     */
    List<Map<String, Object>> queryOutpatientRecord(String source);

    Map<String, String> queryTotalVisitCountByWeek();

    List<String> queryNewOfflinePatientCountByWeek();

    List<String> queryNewOnlinePatientCountByWeek();

    Map<String, String> queryFirstAndManyVisitCount();

    List<SysUserEntity> queryDoctorAvatar();

    List<HlyyEntity> hlyy();

    /**
     * This and the following queries each answer a list of one typed view object per row.
     */
    List<FundPayTypeVo> queryFundPayTypeVo();

    List<PaymentForAddressVo> queryPaymentForAddressVo();

    /**
     * Reuses PaymentForAddressVo from the query above, so both answer rows of the same shape.
     */
    List<PaymentForAddressVo> queryPaymentForAddressCountyVo();

    List<TotalAmountByMonthVo> queryTotalAmountByMonthVo();

    List<DiagnosisProportionVo> queryDiagnosisProportionVo();

    /**
     * Shares DiagnosisProportionVo with the diagnosis query, so drug and diagnosis proportions
     * come back in one row shape.
     */
    List<DiagnosisProportionVo> queryDrugProportionVo();

    List<QueryNewPatientCountByMonthVo> queryNewPatientCountByMonth();

    List<NewPatientCountByAgeGroupVo> queryNewPatientCountByAgeGroup();

    List<QueryVisitCountByMonthVo> queryVisitCountByMonth();

    /**
     * Answers a single PortalsVo; for a single-object result with no row, MyBatis returns null.
     */
    PortalsVo queryVisitAccount();
}
