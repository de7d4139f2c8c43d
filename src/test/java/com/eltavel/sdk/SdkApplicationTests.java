package com.eltavel.sdk;

import com.eltavel.sdk.controller.DispensingController;
import com.eltavel.sdk.controller.FPrinterController;
import com.eltavel.sdk.controller.PortalsController;
import com.eltavel.sdk.controller.fastPrescription.FastPrescriptionController;
import com.eltavel.sdk.controller.netHospital.NetHospitalController;
import com.eltavel.sdk.controller.system.SysDrugDirectionController;
import com.eltavel.sdk.feign.sys.OutpatientServiceFeign;
import com.eltavel.sdk.feign.sys.SysServiceFeign;
import com.eltavel.sdk.mapper.OutAdmissionMapper;
import com.eltavel.sdk.mapper.OutPrescriptionDrugMapper;
import com.eltavel.sdk.mapper.OutPrescriptionMapper;
import com.eltavel.sdk.mapper.PatientMapper;
import com.eltavel.sdk.mapper.portals.PortalsMapper;
import com.eltavel.sdk.mapper.sys.SysDrugDirectionMapper;
import com.eltavel.sdk.service.DispensingService;
import com.eltavel.sdk.service.FPrinterService;
import com.eltavel.sdk.service.PortalsService;
import com.eltavel.sdk.service.SysDrugDirectionService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

import static org.junit.jupiter.api.Assertions.assertNotNull;

class SdkApplicationTests extends TestBase {

    @Autowired
    ApplicationContext context;

    @Test
    void contextWiresEveryControllerServiceMapperAndFeignClient() {
        for (Class<?> type : new Class<?>[]{DispensingController.class, FPrinterController.class, PortalsController.class,
                FastPrescriptionController.class, NetHospitalController.class, SysDrugDirectionController.class,
                DispensingService.class, FPrinterService.class, PortalsService.class, SysDrugDirectionService.class,
                OutAdmissionMapper.class, OutPrescriptionDrugMapper.class, OutPrescriptionMapper.class, PatientMapper.class,
                PortalsMapper.class, SysDrugDirectionMapper.class, SysServiceFeign.class, OutpatientServiceFeign.class}) {
            assertNotNull(context.getBean(type), type.getName());
        }
        assertNotNull(context.getBean("outAdmissionMapper"));
    }
}
