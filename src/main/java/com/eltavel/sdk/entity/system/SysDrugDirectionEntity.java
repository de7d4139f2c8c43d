/*
 * Maps to table sys_drug_direction through MyBatis-Plus; fields become columns by its default
 * camel-case to underscore naming.
 */
package com.eltavel.sdk.entity.system;

import com.baomidou.mybatisplus.annotation.TableName;

import java.math.BigDecimal;

import lombok.Data;

@TableName("sys_drug_direction")
@Data
public class SysDrugDirectionEntity {
    private Long id;
    private String drugsId;
    private String thirdCode;
    private String pharmacyName;
    private BigDecimal quantity;
    private String createTime;
}
