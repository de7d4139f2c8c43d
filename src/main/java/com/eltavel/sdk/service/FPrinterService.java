/*
 * Contract for printing receipts from a SysEasyEntity: pickup-code, pharmacy self-pickup and
 * delivery slips, a reprint entry point chosen by type, and getDetail, which fetches reprint data.
 */
package com.eltavel.sdk.service;

import com.alibaba.fastjson.JSONObject;
import com.eltavel.sdk.entity.drug.SysEasyEntity;

import java.util.List;

/**
 * 云打印机相关接口
 */
public interface FPrinterService {

	/**
	 * 打印取药码
	 * @param entity
	 */
	public void printerReceipt(SysEasyEntity entity);

	/**
	 * 打印药店自取单
	 * @param entity
	 */
	public void printerReceiptByHy(SysEasyEntity entity);

	/**
	 * 打印配送
	 * @param entity
	 */
    void printerReceiptDelivery(SysEasyEntity entity);

    void printerReceiptRepair(SysEasyEntity sysEasyEntity);

	List<JSONObject> getDetail(SysEasyEntity sysEasyEntity);
}
