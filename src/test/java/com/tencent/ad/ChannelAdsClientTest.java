/*
 * Checks that an unknown platform code reports exactly one load failure and leaves the slot
 * unloaded with an empty adapter name.
 */
package com.tencent.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tencent.AppTestBase;

import org.junit.Test;

import java.util.List;

public class ChannelAdsClientTest extends AppTestBase {

	@Test
	public void unknownPlatformCodeFailsAndLeavesNoClient() {
		ChannelAdsClient client = new ChannelAdsClient(launch(), adListener);
		client.CreateChannelAds("", "99", "unit");
		client.LoadChannelAds();
		client.ShowChannelAds();
		// Two seconds of clock let any delayed callback arrive before the exact list is compared.
		idle(2000);
		assertEquals(List.of("onAdFailedToLoad(not Init : unknown parameter:99)"), adCalls);
		assertFalse(client.IsLoaded());
		assertEquals("", client.MediationAdapterClassName());
	}
}
