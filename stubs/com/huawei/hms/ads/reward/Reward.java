// Stand-in for HMS Ads (ads are not served here): what a watched rewarded ad grants.
package com.huawei.hms.ads.reward;

public class Reward {
}
