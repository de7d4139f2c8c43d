/*
 * Checks the dispensing route end to end. Each test seeds two prescriptions, posts to
 * /dispensing/presc and inspects the route's JSON answer. HITS records the requests the route
 * sends out, and answer replaces the reply they get; both are inherited from TestBase along with
 * mvc, jdbc and postJson. From CF1's three drug lines, only two reach the outgoing request. A
 * prescription with no forwardable drug, an empty number or an unknown number fails without any
 * request going out.
 */
package com.eltavel.sdk;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

class DispensingTests extends TestBase {

    @BeforeEach
    void prescriptions() {
        // Runs before each test. CF1 holds three lines and CF2 holds only a drug that is never
        // forwarded, which sets up the refusal case.
        jdbc.update("INSERT INTO out_prescription (prescription_no, patient_name) VALUES ('CF1', '张三'), ('CF2', '李四')");
        jdbc.update("INSERT INTO out_prescription_drug (prescription_no, drug_name, specification, manufacturer, quantity) VALUES "
                + "('CF1', '连花清瘟胶囊', '24粒', '某厂', 2), ('CF1', '阿莫西林胶囊', '12粒', '某厂', 1), "
                + "('CF1', '脉血康胶囊', '36粒', '三厂', 1), ('CF2', '阿莫西林胶囊', '12粒', '某厂', 1)");
    }

    @Test
    void sendsOnlyMappedDrugsToTheMachineAndAnswersItsMessage() throws Exception {
        // The route's data is the text taken from the reply, not the whole reply object.
        mvc.perform(postJson("/dispensing/presc", "{\"prescriptionNo\":\"CF1\",\"deviceNo\":\"DEV7\"}"))
                .andExpect(jsonPath("$.success").value(true))
                .andExpect(jsonPath("$.data").value("done"));

        // A single outgoing call carries all forwarded lines of the prescription.
        assertEquals(1, HITS.size());
        assertEquals("/dispenser/his/product/presc", HITS.get(0).path());
        String body = HITS.get(0).body();
        assertThat(body, containsString("\"deviceNo\":\"DEV7\""));
        // current is sent as the string "1", not as a number.
        assertThat(body, containsString("\"current\":\"1\""));
        // Factory, pack spec and product id here differ from the seeded manufacturer and
        // specification, so they come from somewhere other than the prescription line. Only
        // quantity 2 is taken from the row.
        assertThat(body, containsString("{\"commonname\":\"连花清瘟胶囊\",\"factory\":\"石家庄以岭药业股份有限公司\","
                + "\"packspecs\":\"每粒装0.35g\",\"productid\":\"15414\",\"quantity\":2}"));
        // For this drug, factory and packspecs equal the seeded manufacturer and specification,
        // unlike the line above.
        assertThat(body, containsString("{\"commonname\":\"脉血康胶囊\",\"factory\":\"三厂\",\"packspecs\":\"36粒\",\"productid\":\"6\""));
        // The third drug of CF1 appears nowhere in the body.
        assertThat(body, not(containsString("阿莫西林")));
    }

    @Test
    void blankDeviceNumberSendsTheDefaultDevice() throws Exception {
        // A device number of only whitespace counts as missing.
        mvc.perform(postJson("/dispensing/presc", "{\"prescriptionNo\":\"CF1\",\"deviceNo\":\" \"}"))
                .andExpect(jsonPath("$.success").value(true));

        // Falls back to a fixed default device number.
        assertThat(HITS.get(0).body(), containsString("\"deviceNo\":\"42088100200104\""));
    }

    @Test
    void otherStatusFromTheMachineIsAnError() throws Exception {
        // A reply with status "500" turns into success false, with the reply's message as msg.
        answer = hit -> "{\"status\":\"500\",\"message\":\"设备忙\"}";

        // No deviceNo is given; this does not matter on the error path.
        mvc.perform(postJson("/dispensing/presc", "{\"prescriptionNo\":\"CF1\"}"))
                .andExpect(jsonPath("$.success").value(false))
                .andExpect(jsonPath("$.msg").value("设备忙"));
    }

    @Test
    void prescriptionWithoutMappedDrugsOrNumberSendsNothing() throws Exception {
        // CF2 holds only a drug that is never forwarded, so the route refuses before calling out.
        mvc.perform(postJson("/dispensing/presc", "{\"prescriptionNo\":\"CF2\"}"))
                .andExpect(jsonPath("$.success").value(false))
                .andExpect(jsonPath("$.msg").value("该处方没开规定的药品"));
        // An empty prescription number is rejected with its own message.
        mvc.perform(postJson("/dispensing/presc", "{\"prescriptionNo\":\"\"}"))
                .andExpect(jsonPath("$.msg").value("处方号不能为空！"));
        // An unknown number also fails; only the success flag is checked.
        mvc.perform(postJson("/dispensing/presc", "{\"prescriptionNo\":\"CF9\"}")).andExpect(jsonPath("$.success").value(false));

        // None of the three failing requests reached the outgoing side.
        assertTrue(HITS.isEmpty());
    }
}
