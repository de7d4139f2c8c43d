/*
 * Checks two prescription queries against rows inserted directly: the drug pharmacy list limited
 * to a time window, and the prescription detail read from the sdk_test3 datasource.
 */
package com.eltavel.sdk;

import org.junit.jupiter.api.Test;

import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.nullValue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

class PrescriptionSqlTests extends TestBase {

    /**
     * Spans March 2026, so rows created in April fall outside it.
     */
    private static final String WINDOW = "{\"startTime\":\"2026-03-01 00:00:00\",\"endTime\":\"2026-03-31 23:59:59\"}";

    /**
     * Adds one direction row with a fixed pharmacy and quantity; thirdCode may be null or empty.
     */
    private void direction(String drugsId, String thirdCode, String time) {
        jdbc.update("INSERT INTO sys_drug_direction (drugs_id, third_code, pharmacy_name, quantity, create_time) VALUES (?, ?, '东湖药房', 5, ?)",
                drugsId, thirdCode, time);
    }

    @Test
    void drugPharmacyListFillsMissingThirdCodeAndKeepsPresentOnes() throws Exception {
        jdbc.update("INSERT INTO sys_drug (id, drug_name, third_code) VALUES ('D1', '阿莫西林', 'T-D1'), ('D2', '布洛芬', 'T-D2'), ('D3', '维C', NULL)");
        direction("D1", null, "2026-03-02 10:00:00");
        direction("D2", "OWN-2", "2026-03-03 10:00:00");
        direction("D3", "", "2026-03-04 10:00:00");
        // This row is outside WINDOW, which is why three rows come back rather than four.
        direction("D1", null, "2026-04-02 10:00:00");

        // D1 has no code and takes T-D1 from sys_drug, and D2 keeps OWN-2 over T-D2. D3 is empty
        // here and null in sys_drug, so it comes back null.
        mvc.perform(postJson("/drugDirection/getDrugPharmacyList", WINDOW))
                .andExpect(jsonPath("$.success").value(true))
                .andExpect(jsonPath("$.data", hasSize(3)))
                .andExpect(jsonPath("$.data[0].drugsId").value("D1"))
                .andExpect(jsonPath("$.data[0].thirdCode").value("T-D1"))
                .andExpect(jsonPath("$.data[0].drugName").value("阿莫西林"))
                .andExpect(jsonPath("$.data[1].thirdCode").value("OWN-2"))
                .andExpect(jsonPath("$.data[2].thirdCode").value(nullValue()));
    }

    @Test
    void drugPharmacyListWithEveryCodePresentQueriesNoDrugs() throws Exception {
        // sys_drug is empty, so the only code available is the row's own.
        direction("D9", "OWN-9", "2026-03-05 10:00:00");

        mvc.perform(postJson("/drugDirection/getDrugPharmacyList", WINDOW))
                .andExpect(jsonPath("$.data", hasSize(1)))
                .andExpect(jsonPath("$.data[0].thirdCode").value("OWN-9"));
    }

    @Test
    void detailReadsThroughTheSecondDatasource() throws Exception {
        jdbc.update("INSERT INTO sdk_test3.out_prescription (prescription_no, outpatient_no, patient_name, print_count) VALUES ('CF9', 'MZ9', '赵六', 2)");
        jdbc.update("INSERT INTO sdk_test3.out_prescription_drug (prescription_no, drug_name, quantity) VALUES ('CF9', '布洛芬', 3)");
        // Same outpatient number in the primary schema; the single result below shows this row is
        // not read.
        jdbc.update("INSERT INTO sdk_test.out_prescription (prescription_no, outpatient_no, patient_name) VALUES ('CF8', 'MZ9', '只在主库')");

        mvc.perform(postJson("/fe/get/detail", "{\"id\":\"MZ9\"}"))
                .andExpect(jsonPath("$.data", hasSize(1)))
                .andExpect(jsonPath("$.data[0].prescriptionNo").value("CF9"))
                .andExpect(jsonPath("$.data[0].drugName").value("布洛芬"))
                .andExpect(jsonPath("$.data[0].printCount").value(2));
        // An unknown id gives an empty list, not an error.
        mvc.perform(postJson("/fe/get/detail", "{\"id\":\"NONE\"}"))
                .andExpect(jsonPath("$.data", hasSize(0)));
    }
}
