/*
 * Starts a background load of categories.json and jokes.json when the process starts, and
 * publishes the results through static fields that every screen reads. onCreate sets instance and
 * then spawns a thread that runs loadData. Readers must see dataReady as true before they rely on
 * categories or jokeTopics.
 */
package com.welravex.jokestory;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welravex.jokestory.common.AssetReader;
import com.welravex.jokestory.common.Strings;
import com.welravex.jokestory.model.Category;
import com.welravex.jokestory.model.JokeTopic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the joke data from the assets on a background thread and keeps it for the screens;
 * dataReady turns true once loading has ended, even when an asset could not be read.
 */
public class App extends Application
{
	public static App instance;
	/**
	 * Written last in loadData. Because it is volatile, a thread that reads true here also sees
	 * the categories and jokeTopics assigned before it.
	 */
	public static volatile boolean dataReady = false;
	public static ArrayList<Category> categories = new ArrayList<>();
	public static Map<Integer, JokeTopic> jokeTopics = new HashMap<>();

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				loadData();
			}
		}).start();
	}

	private static void loadData()
	{
		Gson gson = new Gson();
		String categoriesJson = AssetReader.readAsset("categories.json");
		String jokesJson = AssetReader.readAsset("jokes.json");
		// An empty or unreadable asset, which arrives as null or "", leaves the field at its
		// initial empty collection, so screens see no data rather than null.
		if(!Strings.isEmpty(categoriesJson))
			categories = gson.fromJson(categoriesJson, new TypeToken<ArrayList<Category>>(){}.getType());
		if(!Strings.isEmpty(jokesJson))
			jokeTopics = gson.fromJson(jokesJson, new TypeToken<HashMap<Integer, JokeTopic>>(){}.getType());
		dataReady = true;
	}

	/**
	 * False when the device's transition animation scale is 0.
	 */
	public static boolean isAnimationEnabled(Activity activity)
	{
		// A missing setting counts as scale 1, so animations are on by default.
		return Settings.Global.getFloat(activity.getContentResolver(), Settings.Global.TRANSITION_ANIMATION_SCALE, 1f) != 0f;
	}
}
