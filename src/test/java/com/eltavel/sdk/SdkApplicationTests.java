/*
 * Boots the application context and looks up each controller, service, mapper and Feign client by
 * bean name.
 */
package com.eltavel.sdk;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

import static org.junit.jupiter.api.Assertions.assertNotNull;

class SdkApplicationTests extends TestBase {

    @Autowired
    ApplicationContext context;

    @Test
    void contextWiresEveryControllerServiceMapperAndFeignClient() {
        // Feign clients are looked up by their interface's full name and the rest by short bean
        // names. getBean throws on a missing name, so the assert mainly guards against null.
        for (String bean : ("dispensingController FPrinterController portalsController fastPrescriptionController "
                + "netHospitalController sysDrugDirectionController dispensingServiceImpl FPrinterServiceImpl portalsServiceImpl "
                + "sysDrugDirectionServiceImpl outAdmissionMapper outPrescriptionDrugMapper outPrescriptionMapper patientMapper "
                + "portalsMapper sysDrugDirectionMapper com.eltavel.sdk.feign.sys.SysServiceFeign "
                + "com.eltavel.sdk.feign.sys.OutpatientServiceFeign").split(" ")) {
            assertNotNull(context.getBean(bean), bean);
        }
    }
}
