package com.lanvadex.means;

/**
 * Names shared across the SDK.
 */
public class OutilString {
	/** The SDK's config, an asset of the app. */
	public static final String CONFIG_FILE = "zs_config.properties";
}
