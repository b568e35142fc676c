/*
 * Gson maps the JSON field updated to this Date. Every DTO of the update service inherits it, so
 * each object carries its own change time.
 */
package com.norvofen.Dto;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Base of every transfer object of the update service. updated is when the server's data last
 * changed; the schedule version's value is stored as the new schedule date.
 */
public class BaseDto {

	@SerializedName("updated")
	private Date updated;

	public Date getUpdated() {
		return updated;
	}
}
