// Stand-in for HMS Ads (ads are not served here): data for the reward's server-side check.
package com.huawei.hms.ads.reward;

public class RewardVerifyConfig {
	final String data;
	final String userId;

	RewardVerifyConfig(String data, String userId) {
		this.data = data;
		this.userId = userId;
	}

	public static class Builder {
		String data;
		String userId;

		public Builder setData(String data) {
			this.data = data;
			return this;
		}

		public Builder setUserId(String userId) {
			this.userId = userId;
			return this;
		}

		public RewardVerifyConfig build() {
			return new RewardVerifyConfig(data, userId);
		}
	}
}
