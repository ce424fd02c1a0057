// Stand-in for HMS Ads (ads are not served here): request parameters.
package com.huawei.hms.ads;

public class AdParam {
	final boolean supportTemplate;

	AdParam(boolean supportTemplate) {
		this.supportTemplate = supportTemplate;
	}

	public static class Builder {
		boolean supportTemplate;

		public Builder setSupportTemplate(boolean support) {
			supportTemplate = support;
			return this;
		}

		public AdParam build() {
			return new AdParam(supportTemplate);
		}
	}
}
