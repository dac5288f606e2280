/*
 * Gson model pairing a topic name (JSON key topic) with its jokes (JSON array data).
 */
package com.welravex.jokestory.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JokeTopic
{
	@SerializedName("topic")
	private String topic = null;

	@SerializedName("data")
	private List<Joke> jokes = null;

	public String getTopic() {return topic;}
	public List<Joke> getJokes() {return jokes;}
}
