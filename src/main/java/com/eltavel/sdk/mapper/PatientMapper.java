/*
 * Mapper interface that declares no query methods, so it offers no operations.
 */
package com.eltavel.sdk.mapper;

public interface PatientMapper {
}
