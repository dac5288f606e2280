/*
 * Reads a bundled asset completely into a UTF-8 string.
 */
package com.welravex.jokestory.common;

import com.welravex.jokestory.App;

import java.io.InputStream;

public class AssetReader
{
	public static String readAsset(String assetName)
	{
		// An empty name returns an empty string, and any failure while opening or reading returns
		// null, so callers must handle both.
		String result = "";

		if(!Strings.isEmpty(assetName))
		{
			try
			{
				InputStream in = App.instance.getAssets().open(assetName);
				byte[] buffer = new byte[in.available()];
				in.read(buffer);
				in.close();
				result = new String(buffer, "UTF-8");
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				result = null;
			}
		}

		return result;
	}
}
