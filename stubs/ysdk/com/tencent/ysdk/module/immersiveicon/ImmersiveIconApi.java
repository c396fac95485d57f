/* Stand-in for Tencent YSDK (not served by any registry here): only what the demo calls. */
package com.tencent.ysdk.module.immersiveicon;

import com.tencent.ysdk.api.YSDKApi;

/** Records the feature asked for; there is no community page here to open. */
public class ImmersiveIconApi {
	private static final ImmersiveIconApi instance = new ImmersiveIconApi();

	public static ImmersiveIconApi getInstance() {
		return instance;
	}

	public void performFeature(String feature) {
		YSDKApi.record.add("performFeature " + feature);
	}
}
