package com.pelderix.ads;

import java.lang.reflect.Method;

/**
 * 包名提取类
 */
public class PackageNameExtractor {

	/**
	 * 提取唯一的包名
	 */
    public static String extractPackageName(Object campaign) {
		// A null campaign, a missing marker, or any reflection or parsing failure all give an
		// empty string.
		if (campaign == null) {
			return "";
		}
		String campaignid = "";

		try {
			Method getCampaignID = campaign.getClass().getDeclaredMethod("a");
			getCampaignID.setAccessible(true);
			Object campaigndata = getCampaignID.invoke(campaign);

			if (campaigndata != null) {

				Method getPackageName = campaigndata.getClass().getDeclaredMethod("a");
				getPackageName.setAccessible(true);
				String result = getPackageName.invoke(campaigndata).toString();

				if (result.contains("details?id=") && result.indexOf("details?id=") != -1) {
					int findPosition = result.indexOf("details?id=");
					// The package name runs from after "details?id=" up to the next double quote
					String rest = result.substring(findPosition + "details?id=".length());
					// E.g. 'x details?id=com.example.app" y' gives com.example.app; without a
					// closing quote, substring throws and "" is returned.
					campaignid = rest.substring(0, rest.indexOf("\""));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		 return campaignid;
	}
}
