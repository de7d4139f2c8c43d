/*
 * Builds receipt text for prescriptions and posts it as signed form requests to the printer API at
 * fe.api-url. Each print method gets its prescription ids from a lookup or from the entity and
 * skips prescriptions whose outbound warehouse is not the one fixed value. It then loads the drug
 * lines and assembles markup text in a StringBuilder. For each prescription a fresh FEEntity
 * receives the current millisecond timestamp, a SHA-1 signature over its sig plus that timestamp,
 * the entity's printSn and the content, and send posts it. printerReceiptRepair routes to one of
 * the three print methods by type.
 */
package com.eltavel.sdk.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.eltavel.sdk.entity.FEEntity;
import com.eltavel.sdk.entity.drug.SysEasyEntity;
import com.eltavel.sdk.entity.ve.AdmissionEntity;
import com.eltavel.sdk.entity.ve.OutPrescription;
import com.eltavel.sdk.entity.ve.OutPrescriptionDrug;
import com.eltavel.sdk.mapper.OutAdmissionMapper;
import com.eltavel.sdk.mapper.OutPrescriptionDrugMapper;
import com.eltavel.sdk.mapper.OutPrescriptionMapper;
import com.eltavel.sdk.service.FPrinterService;
import com.eltavel.sdk.util.BeanUtil;
import com.eltavel.sdk.util.DateUtils;
import com.eltavel.sdk.util.ExceptionUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

@Service
public class FPrinterServiceImpl implements FPrinterService {

	private static final Logger log = LoggerFactory.getLogger(FPrinterServiceImpl.class);

	@Resource
	private OutPrescriptionDrugMapper outPrescriptionDrugMapper;

	@Autowired
	private  OutPrescriptionMapper outPrescriptionMapper;

	/**
	 * Endpoint that send posts every receipt to; each print method passes it unchanged.
	 */
	@Value("${fe.api-url}")
	private String apiUrl;

	@Qualifier("outAdmissionMapper")
	@Autowired
	private OutAdmissionMapper outAdmissionMapper;
	/**
	 * 打印标签接口
	 * @param entity
	 */
	@Override
	public void printerReceipt(SysEasyEntity entity) {
		// Returns the prescription ids linked to the entity id as one comma-separated string; when
		// none are found the method returns before building any receipt.
		String prescriptionId = outPrescriptionDrugMapper.selectTakeDrug(entity.getId());
		if(null == prescriptionId || prescriptionId.isEmpty()){
			return ;
		}
		// Example: "P1,P2" splits into two ids, and each is printed as its own receipt with its
		// own timestamp and signature. Spaces around commas are not trimmed.
		String[] ids = prescriptionId.split(",");
		for (String id:ids){
			OutPrescription outPrescription = outPrescriptionMapper.selectOneByPrescriptionId(id);
			// Only prescriptions whose outbound warehouse equals this fixed value are printed; the
			// rest are skipped without output.
			if(!"202401290919222322".equals(outPrescription.getOutboundWarehouse())){
				continue;
			}
			List<OutPrescriptionDrug> outPrescriptionDrug = outPrescriptionDrugMapper.selectPrescriptionDrug(id);
			try {
				FEEntity feEntity = new FEEntity();
				// stime is the current epoch time in milliseconds as a decimal string. It is also
				// the value mixed into the signature below, so both must come from the same
				// FEEntity.
				feEntity.setStime(String.valueOf(new Date().getTime()));
				StringBuilder content = new StringBuilder();
				content.append("<CB># 示范门诊部</CB><BR>");
				// The sequence line appears only when bakValue holds non-blank text;
				// printerReceiptByHy prints bakValue as the address instead.
				if(StringUtils.isNotBlank(entity.getBakValue())){
					content.append("<CB>序号："+entity.getBakValue()+"</CB><BR>");
				}

				content.append("<CB>===取药("+outPrescription.getPatientSource()+")===</CB><BR>")
						.append("<BOLD><B>"+outPrescription.getPatientName()
								+ "("+outPrescription.getSex()
								+")("+outPrescription.getAge()+"岁)</B></BOLD><BR>");
				content.append("签到时间:"+DateUtils.dateFormat(new Date(),"yyyy-MM-dd HH:mm:ss") + "<BR>");

				content.append("处方号:"+id + "<BR><BR>")
						.append("<C>============ 药品 ============</C><BR>");
				for (OutPrescriptionDrug n : outPrescriptionDrug) {
					content.append("<BOLD>"+n.getDrugName() + "</BOLD><BR>")
							.append("【厂商】"+n.getManufacturer() + "<BR>")
							.append("【用法】"+n.getFrequency()+"；每次"+n.getSingleDose()+n.getDoseUnit()+"；"+n.getDrugUsage() + "<BR>")
							.append(n.getSpecification() + "  x" + n.getQuantity() + n.getQuantityUnit() + "<BR>")
							.append("<C>-----------------------------</C><BR>");
				}
				// The entity id, not the prescription id, goes inside the QR tag, so every receipt
				// printed in one call carries the same code.
				content.append("<QR>"+entity.getId() + "</QR>")
						.append("<C>-----------扫码叫号-----------</C><BR>");
				content.append("<BR>院内签到自提");
				// The signature input is the existing sig value with stime appended; the next step
				// replaces it with the SHA-1 hex digest of that string.
				feEntity.setSig(feEntity.getSig()+feEntity.getStime());
				feEntity.setSig(shaUtil(feEntity.getSig()));
				// sn is copied from the entity's printSn, so it is the same for every prescription
				// in the loop.
				feEntity.setSn(entity.getPrintSn());
				feEntity.setContent(content.toString());
				System.out.println(123);
				send(apiUrl, feEntity);
			} catch (Exception e) {
				e.printStackTrace();
				ExceptionUtils.createException(log, true, "500",e.getMessage());
			}
		}
	}

	@Override
	public void printerReceiptByHy(SysEasyEntity entity) {
		//获取挂号信息
		AdmissionEntity admissionEntity = outAdmissionMapper.selectOne(Wrappers.<AdmissionEntity>lambdaQuery()
				.eq(AdmissionEntity::getOutpatientNo, entity.getId()));
		// The admission is found by an outpatient number equal to the entity id. Its phone is
		// printed on every receipt, so the lookup runs once before the loop.
		ExceptionUtils.createException(log, Objects.isNull(admissionEntity),"未查询到门诊号："+entity.getId()+"的挂号信息");

		// Prescription ids come straight from the entity here, not from a lookup as in
		// printerReceipt.
		String[] ids = entity.getIds();
		for (String id:ids){
			OutPrescription outPrescription = outPrescriptionMapper.selectOneByPrescriptionId(id);
			if(!"202401290919222322".equals(outPrescription.getOutboundWarehouse())){
				continue;
			}
			List<OutPrescriptionDrug> outPrescriptionDrug = outPrescriptionDrugMapper.selectPrescriptionDrug(id);
			try {
				FEEntity feEntity = new FEEntity();
				feEntity.setStime(String.valueOf(new Date().getTime()));
				StringBuilder content = new StringBuilder();
				content.append("<CB># "+entity.getSourceName()+"</CB><BR>")
						.append("<BOLD><B>"+outPrescription.getPatientName()
								+ "("+outPrescription.getSex()
								+")("+outPrescription.getAge()+"岁)</B></BOLD><BR><BR>");
				content.append("电话:"+admissionEntity.getPhone()+"<BR>");
				content.append("打印时间:"+DateUtils.dateFormat(new Date(),"yyyy-MM-dd HH:mm:ss") + "<BR>");
				content.append("处方号:"+id + "<BR><BR>")
						.append("<C>============ 药品 ============</C><BR>");
				// Running total of the drug lines; with no drug lines it stays ZERO and the
				// receipt prints 0.
				BigDecimal amount = BigDecimal.ZERO;
				// Unit prices are rounded to two places half-up (12.345 prints as 12.35), while
				// line totals and their sum print at whatever scale they carry.
				for (OutPrescriptionDrug n : outPrescriptionDrug) {
					content.append("<BOLD>"+n.getDrugName() + "</BOLD><BR>")
							.append("【厂商】"+n.getManufacturer() + "<BR>")
							.append("【用法】"+n.getFrequency()+"；每次"+n.getSingleDose()+n.getDoseUnit()+"；"+n.getDrugUsage() + "<BR>")
							.append(n.getSpecification() + "  x" + n.getQuantity() + n.getQuantityUnit() + "<BR>")
							.append("单价："+n.getDrugPriceAmount().setScale(2, RoundingMode.HALF_UP)+"  总价："+n.getTotalDrugAmount()+"<BR>")
							.append("<C>-----------------------------</C><BR>");
					// Adds each line total as stored, so the rounding of unit prices does not
					// affect the sum.
					amount = amount.add(n.getTotalDrugAmount());
				}
				content.append("药品总价："+amount+"<BR>");

				content.append("<C>============ 地址 ============</C><BR>")
						.append(entity.getBakValue()+"<BR>");
				content.append("<BR>药店自取");
				feEntity.setSig(feEntity.getSig()+feEntity.getStime());
				feEntity.setSig(shaUtil(feEntity.getSig()));
				feEntity.setSn(entity.getPrintSn());
				feEntity.setContent(content.toString());
				System.out.println(123);
				// The reply is kept because its ret field is checked right after.
				String res = send(apiUrl, feEntity);
				// Only this method updates the print count, and only after the printer answers ret 0.
				// A failed or refused send leaves the count unchanged.
				ExceptionUtils.createException(log, JSONObject.parseObject(res).getIntValue("ret") != 0, "500", res);
				setPrintCount(outPrescription);
			} catch (Exception e) {
				e.printStackTrace();
				ExceptionUtils.createException(log, true, "500",e.getMessage());
			}
		}
	}

	@Override
	public void printerReceiptDelivery(SysEasyEntity entity) {
		// Parsed once before the loop, so every delivery slip in this call shows the same
		// recipient fields. A key absent from the JSON prints as the text null through
		// String.valueOf.
		JSONObject json =JSONObject.parseObject(entity.getBakJsonStr());
		String[] ids = entity.getIds();
		for (String id:ids){
			OutPrescription outPrescription = outPrescriptionMapper.selectOneByPrescriptionId(id);
			if(!"202401290919222322".equals(outPrescription.getOutboundWarehouse())){
				continue;
			}
			List<OutPrescriptionDrug> outPrescriptionDrug = outPrescriptionDrugMapper.selectPrescriptionDrug(id);
			try {
				FEEntity feEntity = new FEEntity();
				feEntity.setStime(String.valueOf(new Date().getTime()));
				StringBuilder content = new StringBuilder();
				content.append("<BOLD><B>"+outPrescription.getPatientName()
								+ "（患者姓名）</B></BOLD><BR><BR>");
				content.append("打印时间:"+DateUtils.dateFormat(new Date(),"yyyy-MM-dd HH:mm:ss") + "<BR>");
				content.append("处方号:"+id + "<BR><BR>");
				content.append("收件人:"+String.valueOf(json.get("name")) + "<BR>");
				content.append("联系电话:"+String.valueOf(json.get("phone")) + "<BR>");
				content.append("地区："+String.valueOf(json.get("province")) + "-"+String.valueOf(json.get("city"))+ "-"+String.valueOf(json.get("district"))+"<BR>");
				content.append("地址："+String.valueOf(json.get("address")) + "<BR>");
				content.append("详细地址："+String.valueOf(json.get("detailsAddress")) + "<BR><BR>");
				content.append("<C>============ 药品 ============</C><BR>");
				for (OutPrescriptionDrug n : outPrescriptionDrug) {
					content.append("<BOLD>"+n.getDrugName() + "</BOLD><BR>")
							.append("【厂商】"+n.getManufacturer() + "<BR>")
							.append("【用法】"+n.getFrequency()+"；每次"+n.getSingleDose()+n.getDoseUnit()+"；"+n.getDrugUsage() + "<BR>")
							.append(n.getSpecification() + "  x" + n.getQuantity() + n.getQuantityUnit() + "<BR>")
							.append("<C>-----------------------------</C><BR>");
				}
				content.append("<BR>送货上门");
				feEntity.setSig(feEntity.getSig()+feEntity.getStime());
				feEntity.setSig(shaUtil(feEntity.getSig()));
				feEntity.setSn(entity.getPrintSn());
				feEntity.setContent(content.toString());
				send(apiUrl, feEntity);
			} catch (Exception e) {
				e.printStackTrace();
				ExceptionUtils.createException(log, true, "500",e.getMessage());
			}
		}
	}

	@Override
	public void printerReceiptRepair(SysEasyEntity entity) {
		// Dispatch on type: "1" prints the pickup-code receipt, "2" the priced self-pickup slip
		// and "3" the delivery slip; any other type, including null, prints nothing.
		if("1".equals(entity.getType())){
			printerReceipt(entity);
		}else if("2".equals(entity.getType())){
			printerReceiptByHy( entity);
		}else if("3".equals(entity.getType())){
			printerReceiptDelivery(entity);
		}
	}

	/**
	 * Raises the count on the passed object by one, then has the mapper update the stored count
	 * keyed by prescription number alone. The affected-row result goes to ExceptionUtils with the
	 * failure message.
	 */
	private void setPrintCount(OutPrescription outPrescription) {
		outPrescription.setPrintCount(outPrescription.getPrintCount()+1);
		int res = outPrescriptionMapper.updatePrintCount(outPrescription.getPrescriptionNo());
		ExceptionUtils.createException(log,res,"更新处方："+outPrescription.getPrescriptionNo()+"打印次数失败");
	}

	/**
	 * 用的SHA1算法，生成的是40位的字符串
	 */
	private String shaUtil(String data) throws NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance("SHA-1");
		md.update(data.getBytes());
		byte[] mdbytes = md.digest();
		StringBuilder buf = new StringBuilder();
		for (byte mdbyte : mdbytes) {
			// Masking with 0xff maps the signed byte into 0..255, so byte -1 becomes 255 and
			// prints as ff rather than the sign-extended ffffffff.
			String hex = Integer.toHexString(0xff & mdbyte);
			// Single-digit values get a leading zero so each byte takes exactly two characters;
			// 0x0a prints as 0a, not a.
			if (hex.length() == 1) {
				buf.append('0');
			}
			buf.append(hex);
		}
		return buf.toString();
	}

	public String send(String url, FEEntity feEntity){
		// A new RestTemplate is built on every call, so sends share no client state.
		RestTemplate restTemplate = new RestTemplate();

		HttpHeaders headers = new HttpHeaders();
		// Fields travel as a form-encoded body, one parameter per map entry.
		headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);

		MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
		// The map from BeanUtil.getObjMap supplies the parameters, and each key and value is sent
		// as its toString text.
		Map<Object, Object> objMap = BeanUtil.getObjMap(feEntity);
		for (Map.Entry<Object, Object> entry : objMap.entrySet()) {
			params.add(entry.getKey().toString(), entry.getValue().toString());
		}

		HttpEntity<MultiValueMap<String, String>> requestEntity = new HttpEntity<>(params, headers);
		String response = restTemplate.postForObject(url, requestEntity, String.class);
		// Every backslash is removed from the reply before it is returned, and printerReceiptByHy
		// parses that stripped text.
		return response.replace("\\", "");
	}

	@Override
	public List<JSONObject> getDetail(SysEasyEntity entity) {
		// Reprint details are looked up by the entity id alone; other entity fields play no part.
		return outPrescriptionMapper.getDetailByRePrint(entity.getId());
	}
}
