/*
 * Minimal user record: integer id, user name and avatar string.
 */
package com.eltavel.sdk.entity.request;

import lombok.Data;

@Data
public class SysUserEntity {
    private Integer id;
    private String userName;
    private String avatar;
}
