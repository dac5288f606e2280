/*
 * Offers tagged log methods whose bodies are empty, so every call is discarded.
 */
package com.welravex.jokestory.common;

public class Logger
{
	public static void log(String tag, String message)
	{
	}

	public static void logWarning(String tag, String message)
	{
	}

	public static void logError(String tag, String message)
	{
	}
}
