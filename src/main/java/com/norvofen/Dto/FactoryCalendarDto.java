/*
 * Gson target for one calendar exception: a date whose schedule differs from its usual week day,
 * chosen by the holiday flag.
 */
package com.norvofen.Dto;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class FactoryCalendarDto extends BaseDto {

	@SerializedName("day")
	private Date day;

	/**
	 * true: a holiday (Sunday schedule); false: a transferred work day (Friday schedule).
	 */
	@SerializedName("holiday")
	private boolean holiday;

	/**
	 * Free text that travels with the date.
	 */
	@SerializedName("comment")
	private String comment;

	public Date getDay() {
		return day;
	}

	public boolean isHoliday() {
		return holiday;
	}

	public String getComment() {
		return comment;
	}
}
