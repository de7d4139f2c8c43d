/*
 * Status update body shared by paymentOrderUpdate and regOrderUpdate.
 */
package com.eltavel.sdk.entity.netHospital.dto;

import lombok.Data;

@Data
public class paymentOrderUpdateDTO {
    private String orderNo;
    private String payOrderNo;
    private String status;
}
