/*
 * Tenant and payOrderNo body shared by createInvoiceParams and updateInvoice.
 */
package com.eltavel.sdk.entity.selfHelp.dto;

import lombok.Data;

@Data
public class SysInvoiceDto {
    private Integer tenantId;
    private String payOrderNo;
}
