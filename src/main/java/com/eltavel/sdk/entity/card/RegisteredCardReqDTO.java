/*
 * Patient details posted to patientInsert along with a tenantId header.
 */
package com.eltavel.sdk.entity.card;

import lombok.Data;

@Data
public class RegisteredCardReqDTO {
    private String name;
    private String sex;
    private String cardNo;
    private String phone;
}
