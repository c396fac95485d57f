package com.lanvadex.means;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Small helpers: resource ids by name, the config asset, toasts and the device info that requests
 * carry.
 */
public class OutilTool {

	public static int getIdByName(String name, String type, String packageName, Context context) {
		return context.getResources().getIdentifier(name, type, packageName);
	}

	/** The properties in the named asset; empty when it can't be read. */
	public static Properties readPropertites(Context context, String file) {
		Properties properties = new Properties();
		try (InputStream in = context.getAssets().open(file)) {
			properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return properties;
	}

	public static void showTost_zs(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/** The device's common info as one string: model, system, ip and app version. */
	public static String addcommantinfo(Context context, String ip, String version) {
		return Build.MANUFACTURER + " " + Build.MODEL + "|Android " + Build.VERSION.RELEASE + "|" + ip + "|"
				+ version;
	}
}
