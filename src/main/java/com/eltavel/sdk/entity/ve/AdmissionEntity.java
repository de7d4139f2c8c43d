/*
 * Maps to table out_admission through MyBatis-Plus, and is also posted whole as the body of
 * netCancelRegistration.
 */
package com.eltavel.sdk.entity.ve;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@TableName("out_admission")
@Data
public class AdmissionEntity {
    private Long id;
    private String outpatientNo;
    private Integer patientId;
    private String patientName;
    private String phone;
}
