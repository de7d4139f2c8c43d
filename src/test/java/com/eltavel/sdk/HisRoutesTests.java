/*
 * Table-driven check that each HIS route forwards to the right service path with the right headers
 * and payload, and passes the service answer back. Focused tests cover the routes that fan out,
 * reshape or chain calls. ROUTES holds one route per row. The main test parses each row, calls the
 * route as GET or JSON POST, and compares the first recorded outgoing request with the row's
 * columns. answer, HITS, mvc and postJson come from TestBase.
 */
package com.eltavel.sdk;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

class HisRoutesTests extends TestBase {

    /**
     * A percent-encoded value that the fastPrescription rows expect in the operatorname header
     * exactly as written.
     */
    private static final String JSKF = "%E6%9E%81%E9%80%9F%E5%BC%80%E6%96%B9";

    /**
     * route | request body (none: GET) | path that reaches the service (the service alone: the route's own name under
     * it; * = answer not passed on unchanged) |
     * headers tenantId,operatorId,operatorName,code | what the body or query carries (blank: the request's)
     */
    private static final String ROUTES = """
            getDict | {"type":"t1"} | */sys/sysDictValueById | 1 |
            hospitalInfo | | /sys/getHospitalInfo | | {"tenantId":1}
            getDept?departmentName=d | | /sys | | "tenantId":1,"departmentType":"0","departmentName":"d"
            deptInfo?departmentType=9 | | /sys/getDeptInfo | | "tenantId":1,"departmentType":"9"
            condition | | */sys/sysDictValueById | 1 | "type":"hy_online"
            doctorInfo | {"doctorName":"d"} | /sys/getNetDoctorInfo | | "tenantId":1,"doctorName":"d"
            getNetScheduleInfo | {"doctorId":3} | /outpatient | | "tenantId":1,"departmentId":null,"doctorId":3
            queryRecordDetail?scheduleCode=S1&reservationId=4 | | /outpatient | |
            reservation | {"scheduleCode":"S1"} | /outpatient | 1 | "scheduleCode":"S1","patientId":null,"reservationSource":"4"
            cancelReservation | {"reservationId":5} | /outpatient | |
            registration | {"patientId":3} | /outpatient/netOutpatientRegistration | |
            cancelRegistration | {"outpatientNo":"MZ1"} | /outpatient/netCancelRegistration | |
            queryReservationList | {"patientId":3} | /outpatient | | "tenantId":1,"patientId":3
            queryOrderInfo | {"orderNo":"O1"} | /outpatient | 1 |
            patientAddNarrative | {"narrative":"n1"} | /outpatient | |
            prescriptionById | {"prescriptionNo":"CF1"} | /outpatient/queryPrescriptionsByNo | 1,91,赣医通 |
            queryPrescriptionsByPatientId | {"patientId":3} | /outpatient | | "tenantId":1,"operatorId":91,"operatorName":"赣医通","patientId":3
            healthPop | {"title":"t"} | /sys/getHealthPop | | "tenantId":1,"title":"t"
            addPatientCard | {"name":"n"} | /outpatient/patientInsert | 1 |
            updatePatientCard | {"id":3} | /outpatient/patientUpdateById | 1 |
            getRatingList | {"doctorId":2} | /sys | |
            addRating | {"score":5} | /sys | |
            queryChargeItem | {"patientId":3} | /outpatient/ChargeItem | |
            queryChargeItemDetails | {"orderNo":"O1"} | /outpatient/ChargeItemDetails | |
            orderCharge | {"outpatientNo":"MZ1"} | /outpatient/orderAdd | |
            queryItemInfo | {"patientId":4} | /outpatient/ItemInfo | |
            district?code=36 | | /sys/queryDistrict | |
            queryHospitalList | {"hospitalName":"h"} | /sys | |
            outpatientInformation | {"outpatientNo":"MZ1"} | /outpatient/queryOutpatientInformation | 1,1,医生端 |
            queryNarrative?patientId=3 | | /outpatient | |
            queryNarrativeBySessionId?sessionId=8 | | /outpatient | |
            queryNarrativeList?patientId=3 | | /outpatient | |
            queryOutpatientMedicalRecords | {"outpatientNo":"MZ2"} | /outpatient | 1,1,医生端 |
            queryIcd | {"keyword":"k"} | /outpatient | 1 |
            updateOutpatientMedicalRecords | {"diagnosis":"d"} | /outpatient | 1,1,医生端 |
            getStorageList | | /sys/storageList | 1 |
            drugSearch?drugName=a | | /sys/pharmacyOutPageSearch | 1 | "drugName":"a"
            drugSearchForPresc?storageId=2 | | /sys | 1 | "storageId":2
            savePrescription | {"tenantId":2,"operatorId":5,"operatorName":"李医生"} | /outpatient | 2,5,李医生 | "operatorName":"李医生"
            deletePrescriptionsByNo | {"prescriptionNo":"CF1"} | /outpatient | 1,36,张三 | "operatorId":36,"operatorName":"张三","prescriptionNo":"CF1"
            onlinePrescriptionCheckList | | /outpatient/queryPrescriptionCheckList | |
            onlinePrescriptionCheck | {"checkStatus":"1"} | /outpatient | |
            queryPrescriptions | {"outpatientNo":"MZ1"} | /outpatient | 1,9001,XHY |
            queryPrescriptionsList | {"operatorId":5,"operatorName":"甲","source":4} | /outpatient | 1,5,甲 | "source":4
            queryPrescriptionsList | {"source":5} | /outpatient/queryPrescriptionsList2 | 1 |
            queryPrescriptionsList2 | {"operatorId":6,"operatorName":"乙"} | /outpatient | 1,6,乙 | "operatorId":6
            queryMedicalRecords | {"patientId":3} | /outpatient | 1,1,医生端 |
            queryOutLisTreatmentItemList | {"patientId":3} | /outpatient | 1,1,医生端 |
            doctorOnline | {"onlineStatus":"1"} | /sys | | "tenantId":1,"doctorId":null,"onlineStatus":"1"
            selectPrescriptionDrugs?prescriptionNo=CF1 | | /outpatient/queryPrescriptionsByNo | 1,1,医生端 | "prescriptionNo":"CF1"
            queryPrescriptionInfo?prescriptionNo=CF1 | | /outpatient | |
            updatePrescription | {"checkStatus":"2"} | /outpatient | 1,1,XHY |
            selectDiagnosisByOutpatientNo?outpatientNo=MZ1 | | /outpatient | |
            queryPatientByCardNo?cardNo=3601 | | /outpatient | 1 |
            patientInsert | {"cardNo":"3601"} | /outpatient | 1 |
            queryPatientById?id=3 | | /outpatient | |
            createPayOrder | {"orderNo":"O1"} | */outpatient/orderCharge | 1,100,互联网医院 | "orderNoList":["O1"]
            createInvoiceParams | {"tenantId":2,"payOrderNo":"P1"} | /outpatient | 2,100,公众号,99999 | "payOrderNo":"P1"
            updateInvoice | {"tenantId":2,"payOrderNo":"P2"} | /outpatient | 2,100,公众号 | "payOrderNo":"P2"
            paymentOrderUpdate | {"orderNo":"O1"} | /outpatient | 1,9001,XHY |
            regOrderUpdate | {"orderNo":"O2"} | /outpatient | 1,9001,XHY |
            queryPrescriptionsByDoctorId | {"doctorId":2} | /outpatient | 1,9001,XHY |
            queryMaterial?itemName=cap | | /sys | 1,9001,XHY | "itemName":"cap"
            queryItems | {"outpatientNo":"MZ1"} | /outpatient | 1 |
            saveTreatmentItems | {"operatorId":5,"operatorName":"甲"} | /outpatient | 1,5,甲 | "operatorId":5
            voidItems | {"itemIds":[1]} | /outpatient | 1 |
            queryItemsDetails | {"itemIds":[2]} | /outpatient | 1 |
            queryDiagInfo | {"itemIds":[3]} | /outpatient | 1 |
            queryByOutpatientNo?outpatientNo=MZ1 | | /outpatient | 1 |
            queryHistoricalPrescriptionList | {"patientId":3} | /outpatient | 1,9001,XHY |
            checkObtainDrug | {"patientId":3} | /outpatient | 1,9001,XHY |
            queryItemInfoByOutpatientNo | {"outpatientNo":"MZ1"} | /outpatient | 1,9001,XHY |
            queryOutpatientMedicalByOutpatientNo?outpatientNo=MZ1 | | /outpatient | |
            wxPayRefundNotify | {"refund":"r1"} | /outpatient | 1,9001,XHY |
            queryFirstVisit?patientId=3 | | /outpatient | |
            queryLargeScreenInfo | | /outpatient | |
            addFlow | {"flow":"f1"} | /outpatient | 1 |
            deleteFlow | {"flow":"f2"} | /outpatient | 1 |
            /fastPrescription/queryPrescriptionsByJSKFNo?prescriptionNo=CF1 | | /outpatient | |
            /fastPrescription/register | {"patientId":3} | /outpatient/quickTreatement | 1,1,%s |
            /fastPrescription/addDiags | {"outpatientNo":"MZ1","diagnosis":["d"]} | /outpatient | 1,1,%s | "diagnosis":["d"]
            /fastPrescription/push | {"prescriptionNo":"CF1"} | /outpatient/uploadChk | 1,1,%s,99999 |
            /fastPrescription/querySysDoctorInfo?phone=139 | | /sys | |
            """.formatted(JSKF, JSKF, JSKF);

    @Test
    void everyRouteReachesItsServiceAndPassesTheAnswerOn() throws Exception {
        // Every service call answers success with its own path as msg. A route that passes the
        // answer through unchanged therefore returns the path it called as msg.
        answer = hit -> "{\"success\":true,\"msg\":\"" + hit.path() + "\",\"data\":{\"payOrderNo\":\"P9\"}}";
        // Lower-case header names as recorded, in the order of the table's fourth column.
        String[] headers = {"tenantid", "operatorid", "operatorname", "code"};
        // The text block ends with a newline before its closing quotes, and split drops the
        // resulting trailing empty string, so every loop pass is a real row.
        for (String row : ROUTES.split("\n")) {
            // Limit -1 keeps trailing empty cells, so a row ending in "|" still yields five cells
            // and col[4] is empty rather than out of range.
            String[] col = row.split("\\s*\\|\\s*", -1);
            // Rows starting with "/" are full paths; the others sit under /netHospital/.
            String url = col[0].startsWith("/") ? col[0] : "/netHospital/" + col[0];
            HITS.clear();
            // An empty body column means GET; otherwise the column is posted as JSON.
            var result = mvc.perform(col[1].isEmpty() ? get(url) : postJson(url, col[1]))
                    .andExpect(jsonPath("$.success").value(true));
            // Only the first outgoing request is compared, even for routes that make several.
            Hit hit = HITS.get(0);
            // Drops the "*" marker. If what is left is a one-segment base, the URL's last segment
            // before any query is appended. Example:
            // queryRecordDetail?scheduleCode=S1&reservationId=4 with /outpatient gives
            // /outpatient/queryRecordDetail. Example: /sys/getHospitalInfo has two segments and
            // stays as it is.
            String path = col[2].replace("*", "") + (col[2].matches("/\\w+") ? url.replaceAll(".*(/\\w+).*", "$1") : "");
            // The row is the failure message, so a failure names its route.
            assertEquals(path, hit.path(), row);
            // Starred rows reshape the answer, so only unstarred ones must echo the service path
            // as msg.
            if (!col[2].startsWith("*")) {
                result.andExpect(jsonPath("$.msg").value(path));
            }
            // Values for tenantid, operatorid, operatorname and code, in that order; any not
            // listed must be absent. Example: "1" expects tenantid 1 with no operatorid,
            // operatorname or code.
            String[] values = col[3].isEmpty() ? new String[0] : col[3].split(",");
            for (int i = 0; i < headers.length; i++) {
                assertEquals(i < values.length ? values[i] : null, hit.headers().get(headers[i]), row);
            }
            // The expected fragment is the fifth column if given. Otherwise a GET expects its
            // query string (the URL after "?") and a POST its body without the outer braces. Body
            // and query are joined with "?" so one fragment can match either. Example:
            // deptInfo?departmentType=9 must carry "departmentType":"9" in its body or query.
            assertThat(row, hit.body() + "?" + hit.query(), containsString(!col[4].isEmpty() ? col[4]
                    : col[1].isEmpty() ? url.replaceAll("^[^?]*\\??", "") : col[1].replaceAll("^\\{|}$", "")));
        }
    }

    @Test
    void conditionCombinesFourDictionaryLookUps() throws Exception {
        // The reply echoes back the type found in each outgoing body, so each lookup result shows
        // which type it asked for.
        answer = hit -> "{\"success\":true,\"data\":{\"records\":[{\"type\":\"" + hit.body().replaceAll(".*\"type\":\"([^\"]*)\".*", "$1")
                + "\",\"label\":\"L\"}],\"total\":1}}";

        // Each of the four lookups lands under its own key; only doctorTitle's label is asserted,
        // not its type.
        mvc.perform(get("/netHospital/condition"))
                .andExpect(jsonPath("$.data.doctorOnline.records[0].type").value("hy_online"))
                .andExpect(jsonPath("$.data.doctorService.records[0].type").value("hy_doctor_service"))
                .andExpect(jsonPath("$.data.hospitalGrade.records[0].type").value("hy_hospital_grade"))
                .andExpect(jsonPath("$.data.doctorTitle.records[0].label").value("L"));
        // One condition request makes exactly four outgoing calls.
        assertEquals(4, HITS.size());
        // getDict keeps the lookup's records and total under data.
        mvc.perform(postJson("/netHospital/getDict", "{\"type\":\"sex\"}"))
                .andExpect(jsonPath("$.success").value(true))
                .andExpect(jsonPath("$.data.records[0].type").value("sex"))
                .andExpect(jsonPath("$.data.total").value(1));
    }

    @Test
    void createPayOrderBuildsTheBillAndAnswersThePayOrderNo() throws Exception {
        // data is reduced to the pay order number alone, not the whole reply.
        mvc.perform(postJson("/netHospital/createPayOrder", "{\"orderNo\":\"O5\",\"amount\":12.5,\"settlementMethod\":\"wx\",\"outpatientNo\":\"MZ5\"}"))
                .andExpect(jsonPath("$.data").value("PAY77"));

        // orderNo becomes a one-element orderNoList and amount is copied into totalAmount. Source,
        // operator and tenant fields are fixed values. The string comparison also fixes the field
        // order of the serialized body.
        assertEquals("{\"orderNoList\":[\"O5\"],\"payOrderName\":\"示例收款单位\",\"source\":5,\"operatorSource\":5,\"amount\":12.5,"
                + "\"totalAmount\":12.5,\"settlementMethod\":\"wx\",\"operatorId\":100,\"operatorName\":\"互联网医院\",\"tenantId\":1,"
                + "\"outpatientNo\":\"MZ5\"}", HITS.get(0).body());
    }

    @Test
    void registerAddsAMedicalRecordForTheNewOutpatientNumber() throws Exception {
        // register chains a second call that uses the outpatient number returned by the first.
        mvc.perform(postJson("/fastPrescription/register", "{\"patientId\":3}"))
                .andExpect(jsonPath("$.data.outpatientNo").value("MZ77"));

        // The first hit is the registration and the second the medical-record call.
        assertEquals(2, HITS.size());
        assertEquals("/outpatient/addOutMedicalRecord", HITS.get(1).path());
        assertThat(HITS.get(1).body(), containsString("\"outpatientNo\":\"MZ77\""));
        // The chained call keeps the same operatorname header as the registration.
        assertEquals(JSKF, HITS.get(1).headers().get("operatorname"));
    }

    @Test
    void failedRegistrationOrChargeComesBackUnchanged() throws Exception {
        // Every outgoing call fails with the same message.
        answer = hit -> "{\"success\":false,\"msg\":\"号源已满\"}";

        mvc.perform(postJson("/fastPrescription/register", "{\"patientId\":3}"))
                .andExpect(jsonPath("$.success").value(false))
                .andExpect(jsonPath("$.msg").value("号源已满"));
        // A failed registration stops before the medical-record call.
        assertEquals(1, HITS.size());
        // Even an empty createPayOrder body reaches the service, and its failure message comes
        // back as msg.
        mvc.perform(postJson("/netHospital/createPayOrder", "{}")).andExpect(jsonPath("$.msg").value("号源已满"));
    }

    @Test
    void addDiagsChecksOutpatientNumberAndDiagnosesFirst() throws Exception {
        // A missing outpatient number is rejected first.
        mvc.perform(postJson("/fastPrescription/addDiags", "{\"diagnosis\":[\"d\"]}"))
                .andExpect(jsonPath("$.msg").value("门诊号不能为空！"));
        // An outpatient number with an empty diagnosis list is rejected as well.
        mvc.perform(postJson("/fastPrescription/addDiags", "{\"outpatientNo\":\"MZ1\",\"diagnosis\":[]}"))
                .andExpect(jsonPath("$.msg").value("诊断列表不能为空！"));

        // Neither validation failure reaches the service.
        assertTrue(HITS.isEmpty());
    }

    @Test
    void importForwardsTheUploadedFile() throws Exception {
        // Multipart upload whose part is named file.
        mvc.perform(multipart("/fastPrescription/importByJSFKDoctorExcel")
                        .file(new MockMultipartFile("file", "doctors.xlsx", "application/octet-stream", "excel-bytes".getBytes())))
                .andExpect(jsonPath("$.success").value(true));

        Hit hit = HITS.get(0);
        assertEquals("/sys/importByJSFKDoctorExcel", hit.path());
        // The forward is itself multipart and keeps the part name, the filename and the raw bytes.
        assertThat(hit.headers().get("content-type"), containsString("multipart/form-data"));
        assertThat(hit.body(), containsString("name=\"file\"; filename=\"doctors.xlsx\""));
        assertThat(hit.body(), containsString("excel-bytes"));
    }
}
