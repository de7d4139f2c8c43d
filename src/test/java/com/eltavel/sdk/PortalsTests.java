/*
 * Checks the portal dashboard endpoints against a small fixed data set: three patients, two
 * outpatient visits with settlements, one prescribed drug and two users. Each test inserts rows
 * through jdbc after TestBase has emptied both databases, calls a GET endpoint with MockMvc and
 * checks fields under data. Dates are built from today, so the expected counts hold in any year.
 */
package com.eltavel.sdk;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

class PortalsTests extends TestBase {

    /**
     * JUnit runs TestBase.reset first, so these rows always go into empty tables. Source '1'
     * patient 1 has visit MZ1 (visit_type '1', March), and source '4' patient 2 has MZ2
     * (visit_type '2', May). Patient 3 has no visit, birthday or place.
     */
    @BeforeEach
    void rows() {
        jdbc.update("INSERT INTO patient (id, name, birthday, city, county, source) VALUES "
                + "(1, '张三', '1990-01-01', '南昌', '东湖', '1'), (2, '李四', CURDATE() - INTERVAL 10 YEAR, '九江', '浔阳', '4'), (3, '王五', NULL, NULL, NULL, '4')");
        jdbc.update("INSERT INTO out_admission (outpatient_no, patient_id, patient_name, source, visit_type, diagnosis, create_time) VALUES "
                + "('MZ1', 1, '张三', '1', '1', '感冒', DATE_FORMAT(NOW(), '%Y-03-10')), ('MZ2', 2, '李四', '4', '2', '发热', DATE_FORMAT(NOW(), '%Y-05-10'))");
        jdbc.update("INSERT INTO out_settlement (outpatient_no, fund_pay_type, amount) VALUES ('MZ1', '医保', 100), ('MZ2', '自费', 50)");
        jdbc.update("INSERT INTO out_prescription (prescription_no) VALUES ('CF1')");
        jdbc.update("INSERT INTO out_prescription_drug (prescription_no, drug_name, quantity, total_drug_amount) VALUES ('CF1', '布洛芬', 2, 6)");
        // One user lacks an avatar and the other lacks a name, so both fallbacks are exercised.
        jdbc.update("INSERT INTO sys_user (id, user_name, avatar) VALUES (1, '王医生', NULL), (2, NULL, 'a.png')");
    }

    @Test
    void treatmentDataFillsEveryKeyWithAvatarAndNameFallbacks() throws Exception {
        // WEEKDAY gives 0 for Monday, so odd ids 1 and 3 land on this week's Wednesday and id 2
        // lands on Monday. Offline patient 1 then fills slot 2, and online patients 2 and 3 fill
        // slots 0 and 2.
        jdbc.update("UPDATE patient SET create_time = CURDATE() + INTERVAL (id % 2 * 2 - WEEKDAY(CURDATE())) DAY");
        // drugTotalActual is the quantity 2, not the amount 6. A missing avatar becomes the
        // default image, and a missing name becomes an empty string.
        mvc.perform(get("/portals/queryTreatmentData"))
                .andExpect(jsonPath("$.data.patientTotalCount").value(3))
                .andExpect(jsonPath("$.data.visitCount").value(2))
                .andExpect(jsonPath("$.data.prescriptionCount").value(1))
                .andExpect(jsonPath("$.data.drugTotalActual").value(2))
                .andExpect(jsonPath("$.data.visitCountOnYear[0].count").value(2))
                .andExpect(jsonPath("$.data.outpatientCount.onlineCount").value(1))
                .andExpect(jsonPath("$.data.diagnosisCount.diagnosisNameList", contains("发热", "感冒")))
                .andExpect(jsonPath("$.data.outpatientRecordByOffline[0].outpatientNo").value("MZ1"))
                .andExpect(jsonPath("$.data.outpatientRecordByOnline[0].outpatientNo").value("MZ2"))
                .andExpect(jsonPath("$.data.newOfflinePatientCountByWeek", contains("0", "0", "1", "0", "0", "0", "0")))
                .andExpect(jsonPath("$.data.newOnlinePatientCountByWeek", contains("1", "0", "1", "0", "0", "0", "0")))
                .andExpect(jsonPath("$.data.firstVisitCount").value(1))
                .andExpect(jsonPath("$.data.manyVisitCount").value(1))
                .andExpect(jsonPath("$.data.avatarMap.avatarList",
                        contains("https://his.example/static/images/avatar_male_02e8f850..png", "a.png")))
                .andExpect(jsonPath("$.data.avatarMap.docNameList", contains("王医生", "")));
    }

    @Test
    void hlyyAnswersItsRows() throws Exception {
        jdbc.update("INSERT INTO hlyy (prescription_no, drug_name, warning_info) VALUES ('CF1', '布洛芬', '剂量偏大')");

        mvc.perform(get("/portals/hlyy"))
                .andExpect(jsonPath("$.data", hasSize(1)))
                .andExpect(jsonPath("$.data[0].warningInfo").value("剂量偏大"));
    }

    @Test
    void portalsFillsEveryListAndTwelveMonths() throws Exception {
        // Monthly lists start at January, so MZ1 (March, visit_type '1') sets slot 2 of firstList
        // and MZ2 (May, visit_type '2') sets slot 4 of manyList. The 150 sums both settlements,
        // and patient 3, who has no birthday, has no age group.
        mvc.perform(get("/portals/queryPortals"))
                .andExpect(jsonPath("$.data.fundPayTypes", hasSize(2)))
                .andExpect(jsonPath("$.data.paymentForAddressVos[0].address").value("九江"))
                .andExpect(jsonPath("$.data.paymentForAddressCountyVos", hasSize(2)))
                .andExpect(jsonPath("$.data.totalAmountByMonthVos[0].amount").value(150))
                .andExpect(jsonPath("$.data.diagnosisProportionVos[0].name").value("感冒"))
                .andExpect(jsonPath("$.data.drugProportionVos[0].value").value(6))
                .andExpect(jsonPath("$.data.newPatientCountByMonth[0].count").value(3))
                .andExpect(jsonPath("$.data.newPatientCountByAgeGroup[*].ageGroup", contains("0-17", "18-39")))
                .andExpect(jsonPath("$.data.patientTotalCount").value(3))
                .andExpect(jsonPath("$.data.visitCountMap.firstList", contains("0", "0", "1", "0", "0", "0", "0", "0", "0", "0", "0", "0")))
                .andExpect(jsonPath("$.data.visitCountMap.manyList", contains("0", "0", "0", "0", "1", "0", "0", "0", "0", "0", "0", "0")))
                .andExpect(jsonPath("$.data.firstAccount").value(1))
                .andExpect(jsonPath("$.data.manyAccount").value(1));
    }
}
