/*
 * Null-tolerant emptiness check for strings.
 */
package com.welravex.jokestory.common;

public class Strings
{
	/**
	 * True for null or "".
	 */
	public static boolean isEmpty(String str)
	{
		return str == null || str.length() == 0;
	}
}
