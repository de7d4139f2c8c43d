/*
 * Forwards a prescription to a dispensing machine over HTTP. presc loads the dispensing record for
 * the incoming prescription and picks the device number. It keeps only drug lines whose common
 * name is in drugMap, tags each with the machine's product number, and posts the record as JSON to
 * baseUrl plus the fixed path. The reply's status and message decide whether a success or an error
 * ResponseData comes back.
 */
package com.eltavel.sdk.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eltavel.sdk.entity.DispensingDetails;
import com.eltavel.sdk.entity.DispensingInfo;
import com.eltavel.sdk.entity.ve.OutPrescription;
import com.eltavel.sdk.mapper.OutPrescriptionMapper;
import com.eltavel.sdk.service.DispensingService;
import com.eltavel.sdk.util.HttpUtils;
import com.eltavel.sdk.util.ResponseData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class DispensingServiceImpl implements DispensingService {

	private   static Logger log = LoggerFactory.getLogger(DispensingServiceImpl.class);
	/**
	 * Host part of the dispenser endpoint; the path in url is appended to it on every request.
	 */
	@Value("${dispenser.base-url}")
	public String baseUrl;
	public final String url = "/his/product/presc";
	/**
	 * Maps a drug common name to its product number on the machine and is filled by the instance
	 * initializer when the bean is built. Matching is exact string equality, so a name spelled any
	 * other way is dropped from the request.
	 */
	public Map<String, String> drugMap = new HashMap<>();
	{
		// 药品通用名 -> 发药机商品编号
		drugMap.put("畅快变通片", "181242");
		drugMap.put("脉血康胶囊", "6");
		drugMap.put("盐酸依匹斯汀胶囊", "181241");
		drugMap.put("连花清瘟胶囊", "15414");
		drugMap.put("复方氯霉素栓", "181240");
	}
	@Resource
	private OutPrescriptionMapper outPrescriptionMapper;
	@Override
	public ResponseData presc(OutPrescription outPrescription) {
		log.info("=======>展厅发药机接收到的deviceNo{}",outPrescription.getDeviceNo());
		log.info("=======>展厅发药机接收到的phone{}",outPrescription.getPhone());
		if(StringUtils.isBlank(outPrescription.getPrescriptionNo())){
			return ResponseData.error("处方号不能为空！");
		}
		String respStr = "";
		Set<String> keys = drugMap.keySet();
		// The lookup receives the whole incoming object; a null result ends the call with an error
		// that names the prescription number.
		DispensingInfo info = outPrescriptionMapper.queryDispensing(outPrescription);
		if(info == null){
			return ResponseData.error("未查询到处方号："+outPrescription.getPrescriptionNo()+"的处方信息");
		}
		// A blank device number falls back to the fixed default; otherwise the caller's value is
		// sent.
		if(StringUtils.isBlank(outPrescription.getDeviceNo())){
			info.setDeviceNo("42088100200104");
		}else{
			info.setDeviceNo(outPrescription.getDeviceNo());
		}
		info.setCurrent("1");
		List<DispensingDetails> list = new ArrayList<>();
		for (DispensingDetails details : info.getDetails()) {
			String commonname = details.getCommonname();
			// Example: details for 连花清瘟胶囊 and for a drug not in the map leave one line. That line
			// gets product id 15414, and its pack spec and manufacturer are overwritten with fixed
			// values.
			if(keys.contains(commonname)){
				if("连花清瘟胶囊".equals(commonname)){
					details.setPackspecs("每粒装0.35g");
					details.setFactory("石家庄以岭药业股份有限公司");
				}
				details.setProductid(drugMap.get(commonname));
				list.add(details);
			}
		}
		// If no mapped drug remains, nothing is sent to the machine.
		if(list.size()==0){
			return ResponseData.error("该处方没开规定的药品");
		}
		info.setDetails(list);
		try {
			String jsonString = JSON.toJSONString(info);
			log.info("=======>展厅发药机请求参数{}",jsonString);
			respStr = HttpUtils.doPost(baseUrl+ url, jsonString, Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
			log.info("=======>展厅发药机返回的结果{}",respStr);
		} catch (IOException e) {
			// An IOException from the post becomes an unchecked RuntimeException, so network
			// failures never come back as an error ResponseData.
			throw new RuntimeException(e);
		}
		JSONObject jsonObject = JSON.parseObject(respStr);
		// Appending an empty string turns a missing field into the text null, which falls to the
		// error branch. A numeric 200 and the string "200" both match.
		String status = jsonObject.get("status")+"";
		String message = jsonObject.get("message")+"";
		if("200".equals(status)){
			return ResponseData.success(message);
		}else{
			return ResponseData.error(message);
		}
	}
}
