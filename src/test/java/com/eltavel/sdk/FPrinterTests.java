/*
 * Tests the receipt-printing routes. Each route builds receipt markup from seeded prescriptions
 * and posts it as a signed, URL-encoded form. receipts() decodes those recorded forms so the tests
 * can check printer number, signature and content. The fixture gives outpatient number MZ1 two
 * prescriptions with different warehouse values and an admission row with a phone. Only CF1 ever
 * reaches a receipt or has its print count raised.
 */
package com.eltavel.sdk;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

class FPrinterTests extends TestBase {

    /**
     * Shared by/hy request: the outpatient number, both prescription numbers, a source name
     * printed as the receipt header, and bakValue printed under the address heading.
     */
    private static final String HY = "{\"id\":\"MZ1\",\"ids\":[\"CF1\",\"CF2\"],\"sourceName\":\"东湖药店\",\"bakValue\":\"南昌东湖路1号\"}";

    @BeforeEach
    void prescriptions() {
        // Both prescriptions belong to MZ1 and start with print count 0. Only CF1's warehouse
        // value leads to printing, so CF2 is filtered out on every route below.
        jdbc.update("INSERT INTO out_prescription (prescription_no, outpatient_no, patient_name, sex, age, patient_source, outbound_warehouse, print_count) VALUES "
                + "('CF1', 'MZ1', '张三', '男', 40, '门诊', '202401290919222322', 0), ('CF2', 'MZ1', '张三', '男', 40, '门诊', 'W2', 0)");
        // CF1's first line has unit price 3.145, which the by/hy receipt rounds to 3.15. CF1's
        // totals 6.29 and 10 add up to 16.29.
        jdbc.update("INSERT INTO out_prescription_drug (prescription_no, drug_name, manufacturer, frequency, single_dose, dose_unit, drug_usage, "
                + "specification, quantity, quantity_unit, drug_price_amount, total_drug_amount) VALUES "
                + "('CF1', '布洛芬', '某厂', '一日三次', '1', '粒', '口服', '0.3g*20', 2, '盒', 3.145, 6.29), "
                + "('CF1', '维C', '二厂', '一日一次', '2', '片', '口服', '0.1g*100', 1, '瓶', 10, 10), "
                + "('CF2', '阿莫西林', '三厂', '一日两次', '1', '粒', '口服', '0.25g*24', 1, '盒', 12, 12)");
        // The admission row supplies the phone printed by by/hy; without a row for the outpatient
        // number, that route throws.
        jdbc.update("INSERT INTO out_admission (outpatient_no, patient_name, phone) VALUES ('MZ1', '张三', '13800000000')");
    }

    /**
     * Turns each recorded request into a form map. Every pair must contain "=", and split with
     * limit 2 keeps any "=" inside a value. Only values are URL-decoded, as UTF-8, so "+" becomes
     * a space.
     */
    private static List<Map<String, String>> receipts() {
        return HITS.stream().map(hit -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : hit.body().split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            return form;
        }).collect(Collectors.toList());
    }

    @Test
    void printPostsOneSignedReceiptPerPrescriptionOfTheWarehouse() throws Exception {
        // bakValue becomes the serial number in the first line of the receipt.
        mvc.perform(postJson("/fe/print", "{\"id\":\"MZ1\",\"bakValue\":\"A12\"}"))
                .andExpect(jsonPath("$.success").value(true))
                .andExpect(jsonPath("$.msg").value("签到成功"));

        List<Map<String, String>> receipts = receipts();
        // One receipt, although two prescriptions match MZ1, because CF2 is filtered out by
        // warehouse.
        assertEquals(1, receipts.size());
        Map<String, String> form = receipts.get(0);
        // Each print route posts to its own fixed printer number.
        assertEquals("721505089", form.get("sn"));
        // sig is 40 lowercase hex characters and stime is only digits, so both come out of a
        // computation rather than fixed text.
        assertTrue(form.get("sig").matches("[0-9a-f]{40}") && form.get("stime").matches("\\d+"));
        String content = form.get("content");
        // Header order: serial, pickup title with the patient source in parentheses, then name,
        // sex and age in bold.
        assertThat(content, containsString("<CB>序号：A12</CB><BR><CB>===取药(门诊)===</CB><BR><BOLD><B>张三(男)(40岁)</B>"));
        // The usage line joins frequency, dose with unit and route with full-width semicolons.
        // Spec and then quantity with its unit follow.
        assertThat(content, containsString("处方号:CF1<BR><BR><C>============ 药品 ============</C><BR>"
                + "<BOLD>布洛芬</BOLD><BR>【厂商】某厂<BR>【用法】一日三次；每次1粒；口服<BR>0.3g*20  x2盒"));
        // The outpatient number is printed as a QR code at the end.
        assertThat(content, containsString("<QR>MZ1</QR>"));
        // CF2's drug is absent, which confirms the warehouse filter.
        assertThat(content, not(containsString("阿莫西林")));
    }

    @Test
    void printWithoutBakValueOrPrescriptionsPrintsNoSerialOrNothing() throws Exception {
        // Without bakValue, the serial line is left out entirely instead of printed empty.
        mvc.perform(postJson("/fe/print", "{\"id\":\"MZ1\"}"));
        assertThat(receipts().get(0).get("content"), not(containsString("序号")));

        // Cleared so that the second request's hits are counted alone.
        HITS.clear();
        // An outpatient number with no prescriptions still succeeds but posts nothing.
        mvc.perform(postJson("/fe/print", "{\"id\":\"NONE\"}")).andExpect(jsonPath("$.success").value(true));
        assertTrue(HITS.isEmpty());
    }

    @Test
    void printByHyShowsPhonePricesTotalAndRaisesPrintCount() throws Exception {
        // ids names both prescriptions, yet only CF1 is printed, as the total below shows.
        mvc.perform(postJson("/fe/print/by/hy", HY)).andExpect(jsonPath("$.success").value(true));

        List<Map<String, String>> receipts = receipts();
        assertEquals(1, receipts.size());
        assertEquals("721506288", receipts.get(0).get("sn"));
        String content = receipts.get(0).get("content");
        assertThat(content, containsString("<CB># 东湖药店</CB>"));
        assertThat(content, containsString("电话:13800000000"));
        // 3.145 rounded to two places gives 3.15. Totals are also printed with two decimals, so 10
        // shows as 10.00.
        assertThat(content, containsString("单价：3.15  总价：6.29"));
        assertThat(content, containsString("单价：10.00  总价：10.00"));
        // 16.29 = 6.29 + 10.00, CF1 only. bakValue then appears under the address heading,
        // followed by the pickup mark.
        assertThat(content, containsString("药品总价：16.29<BR><C>============ 地址 ============</C><BR>南昌东湖路1号<BR><BR>药店自取"));
        // A second print shows that the counter grows once per call.
        mvc.perform(postJson("/fe/print/by/hy", HY));
        // Ordered by prescription number: CF1 was counted once per print, and CF2, never printed,
        // stays 0.
        assertEquals(List.of(2, 0), jdbc.queryForList("SELECT print_count FROM out_prescription ORDER BY prescription_no", Integer.class));
    }

    @Test
    void printByHyWithoutAdmissionAnswersTheError() throws Exception {
        // The missing admission escapes perform as an exception rather than an error response; its
        // cause carries the message.
        Exception e = assertThrows(Exception.class, () -> mvc.perform(postJson("/fe/print/by/hy", "{\"id\":\"MZ404\",\"ids\":[\"CF1\"]}")));
        assertEquals("未查询到门诊号：MZ404的挂号信息", e.getCause().getMessage());
        // The admission check runs before any receipt is sent.
        assertTrue(HITS.isEmpty());
    }

    @Test
    void deliveryPrintsTheRecipient() throws Exception {
        // Single-quoted keys and values inside the JSON string; the route accepts this lenient
        // form.
        String bak = "{'name':'李四','phone':'139','province':'江西','city':'南昌','district':'东湖','address':'路1号','detailsAddress':'3栋'}";
        mvc.perform(postJson("/fe/print/delivery", "{\"ids\":[\"CF1\",\"CF2\"],\"bakJsonStr\":\"" + bak + "\"}"))
                .andExpect(jsonPath("$.success").value(true));

        List<Map<String, String>> receipts = receipts();
        assertEquals(1, receipts.size());
        assertEquals("721506294", receipts.get(0).get("sn"));
        // The region joins province, city and district with hyphens; address and detailsAddress
        // each get their own line.
        assertThat(receipts.get(0).get("content"), containsString("收件人:李四<BR>联系电话:139<BR>地区：江西-南昌-东湖<BR>地址：路1号<BR>详细地址：3栋"));
    }

    @Test
    void repairPrintsTheReceiptOfItsType() throws Exception {
        // Expected mark for types 1 to 3, indexed by type - 1.
        String[] marks = {"院内签到自提", "药店自取", "送货上门"};
        for (int type = 1; type <= 3; type++) {
            HITS.clear();
            // Every type posts to the same printer number, and bakJsonStr "{}" is enough for the
            // delivery type.
            mvc.perform(postJson("/fe/print/repair", "{\"type\":\"" + type + "\",\"id\":\"MZ1\",\"ids\":[\"CF1\"],\"bakJsonStr\":\"{}\"}"))
                    .andExpect(jsonPath("$.success").value(true));
            assertEquals("721506126", receipts().get(0).get("sn"));
            assertThat(receipts().get(0).get("content"), containsString(marks[type - 1]));
        }
        HITS.clear();
        // Type 4 is outside the known range: the route still answers success but prints nothing.
        mvc.perform(postJson("/fe/print/repair", "{\"type\":\"4\",\"id\":\"MZ1\",\"ids\":[\"CF1\"]}"))
                .andExpect(jsonPath("$.success").value(true));
        assertTrue(HITS.isEmpty());
    }
}
