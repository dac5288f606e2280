/*
 * Wraps the app's private shared preferences file. Booleans are stored under the bare key, while
 * strings and string sets are stored under a composite key made of key, underscore and entity; for
 * example, "fav" and "42" give "fav_42". Writes use apply, so they are queued asynchronously, and
 * each accessor skips storage when a key or entity is empty.
 */
package com.welravex.jokestory.common;

import android.content.SharedPreferences;

import com.welravex.jokestory.App;

import java.util.HashSet;
import java.util.Set;

public class Preferences
{
	/**
	 * Name of the single preferences file that every accessor opens in private mode (0).
	 */
	private static final String TvnJsAppPrefs = "TvnJsAppMyPrefs";

	public static void setBoolean(String key, boolean value)
	{
		if(!Strings.isEmpty(key))
		{
			SharedPreferences.Editor editor = App.instance.getSharedPreferences(TvnJsAppPrefs, 0).edit();
			editor.putBoolean(key, value);
			editor.apply();
		}
	}

	public static void setString(String key, String entity, String value)
	{
		if(!Strings.isEmpty(key) && !Strings.isEmpty(entity))
		{
			SharedPreferences.Editor editor = App.instance.getSharedPreferences(TvnJsAppPrefs, 0).edit();
			editor.putString(key + "_" + entity, value);
			editor.apply();
		}
	}

	public static void setStringSet(String key, String entity, Set<String> set)
	{
		if(!Strings.isEmpty(key) && !Strings.isEmpty(entity))
		{
			SharedPreferences.Editor editor = App.instance.getSharedPreferences(TvnJsAppPrefs, 0).edit();
			editor.putStringSet(key + "_" + entity, set);
			editor.apply();
		}
	}

	public static boolean getBoolean(String key)
	{
		boolean b = false;

		if(!Strings.isEmpty(key))
			b = App.instance.getSharedPreferences(TvnJsAppPrefs, 0).getBoolean(key, false);

		return b;
	}

	public static String getString(String key, String entity)
	{
		// Missing entries and empty inputs both read as the string "0" rather than null.
		String str = "0";

		if(!Strings.isEmpty(key) && !Strings.isEmpty(entity))
			str = App.instance.getSharedPreferences(TvnJsAppPrefs, 0).getString(key + "_" + entity, "0");

		return str;
	}

	public static Set<String> getStringSet(String key, String entity)
	{
		// An empty key or entity returns a new empty set without reading storage.
		Set<String> set = new HashSet<String>();

		if(!Strings.isEmpty(key) && !Strings.isEmpty(entity))
			set = App.instance.getSharedPreferences(TvnJsAppPrefs, 0).getStringSet(key + "_" + entity, new HashSet<String>());

		return set;
	}
}
