/*
 * Gson form of schedule version data, carrying three integers next to the fields inherited from
 * BaseDto.
 */
package com.norvofen.Dto;

import com.google.gson.annotations.SerializedName;

public class ScheduleVersionDto extends BaseDto {
	/**
	 * Without an annotation, this field is read from the JSON key code.
	 */
	private int code;
	
	@SerializedName("min_version_app")
	private int minVersionApp;

	@SerializedName("av_code")
	private int avCode;

	public int getCode() {
		return code;
	}

	public void setCode(int pCode) {
		this.code = pCode;
	}
	
	public int getMinVersionApp() {
		return minVersionApp;
	}

	public void setMinVersionApp(int pMinVersionApp) {
		this.minVersionApp = pMinVersionApp;
	}

	public int getAvCode() {
		return avCode;
	}

	public void setAvCode(int avCode) {
		this.avCode = avCode;
	}
}
