/*
 * Gson target for one trip of a direction: its schedule as embedded JSON text, the week days it
 * runs and a comment.
 */
package com.norvofen.Dto;

import com.google.gson.annotations.SerializedName;

public class TripDto extends BaseDto {

	/**
	 * A JSON string, not an object: {"<route point order>":<minutes>,...}, minutes of the service
	 * day (after midnight 1440 and up).
	 */
	@SerializedName("schedule")
	private String schedule;

	/**
	 * Day digits, 1 Monday to 7 Sunday, e.g. "12345".
	 */
	@SerializedName("week_days")
	private String weekDays;

	@SerializedName("comment")
	private String comment;

	/**
	 * The returned text still needs a second JSON parse before its times can be read.
	 */
	public String getSchedule() {
		return schedule;
	}

	public String getWeekDays() {
		return weekDays;
	}

	public String getComment() {
		return comment;
	}
}
