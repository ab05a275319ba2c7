/*
 * Splits a payment result string on "};" into key={value} parts and keeps only the resultStatus
 * and result values; memo and any other key are dropped, and a key that never appears stays null.
 */
package com.garravik.photographer.pay.alipay;

/**
 * Parses an Alipay result string such as resultStatus={9000};memo={...};result={...}.
 */
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		// For example resultStatus={a};result={b} splits into "resultStatus={a" and "result={b}",
		// and only the last part keeps its closing brace, which is trimmed below.
		for (String part : rawResult.split("\\};")) {
			int start = part.indexOf("={");
			if (start < 0) {
				continue;
			}
			String key = part.substring(0, start).trim();
			String value = part.substring(start + 2);
			if (value.endsWith("}")) {
				value = value.substring(0, value.length() - 1);
			}
			if (key.equals("resultStatus")) {
				resultStatus = value;
			} else if (key.equals("result")) {
				result = value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
