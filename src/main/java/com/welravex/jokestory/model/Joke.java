/*
 * Gson model for one joke, with JSON keys title and content; a missing key leaves its field null.
 */
package com.welravex.jokestory.model;

import com.google.gson.annotations.SerializedName;

public class Joke
{
	@SerializedName("title")
	private String title = null;

	@SerializedName("content")
	private String content = null;

	public String getTitle() {return title;}
	public String getContent() {return content;}
}
