/*
 * Robolectric tests of the billing flow. Each purchase goes through tryPurchase, then a
 * PayCallback result, then grantPendingReward. The tests check bag contents, purchase flags,
 * toasts, game state and the saved record files. Static state outlives each test, so start clears
 * it and then builds a fresh activity, which also makes a new player.
 */
package app.billing;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import yc.core.GameState;
import yc.core.Item;
import yc.core.ItemTable;
import yc.core.Player;
import yc.core.Preferences;
import yc.core.RecordStore;
import yc.core.Tutorial;
import yc.story.Storyline;
import yc.wzzs.app.yd.CHCQAPP;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	private CHCQAPP app;
	private Player player;

	@Before
	public void start() {
		for (final boolean[] row : ItemData.purchased) {
			Arrays.fill(row, false);
		}
		GameState.gold = GameState.crystals = GameState.state = 0;
		GameState.messagePending = false;
		BillingHelper.purchaseResult = 0;
		// Built after the resets, so onCreate sets CHCQAPP.instance and a new player for this
		// test.
		app = Robolectric.buildActivity(CHCQAPP.class).setup().get();
		player = GameState.player;
	}

	/** What the SDK would answer on payment: the test alone pays. */
	private void pay(final int type, final int index) {
		assertTrue(ItemData.tryPurchase(type, index));
		// Result code 1 is the success code, as paymentResultCodes shows; the product code selects
		// the item.
		new PayCallback(app).onResult(1, ItemData.productCodes[type][index], null);
		ItemData.grantPendingReward();
	}

	private byte[] record(final String name) throws Exception {
		// getFilesDir is where openFileOutput puts records, so this reads what RecordStore.write
		// saved.
		return Files.readAllBytes(new File(app.getFilesDir(), name).toPath());
	}

	@Test
	public void startSetsInstanceAndPlayer() {
		assertSame(app, CHCQAPP.instance);
		assertNotNull(player);
	}

	@Test
	public void unpaidPurchaseGrantsNothing() {
		// GameInterface answers code 2, so the request is accepted but fails, and granting then
		// adds nothing.
		assertTrue(ItemData.tryPurchase(0, 0));
		assertEquals("购买道具 失败！", ShadowToast.getTextOfLatestToast());
		ItemData.grantPendingReward();
		assertTrue(player.bag.isEmpty());
		assertFalse(ItemData.purchased[0][0]);
	}

	@Test
	public void rulesRefuseWithoutAskingForPayment() {
		ItemData.purchased[1][3] = true;
		assertFalse(ItemData.tryPurchase(1, 3));
		assertEquals("已经购买", ShadowToast.getTextOfLatestToast());
		player.level = Player.MAX_LEVEL;
		assertFalse(ItemData.tryPurchase(2, 2));
		assertEquals("等级已满", ShadowToast.getTextOfLatestToast());
		// Only two toasts means both refusals happened before any payment request, which would
		// have shown a failure toast.
		assertEquals(2, ShadowToast.shownToastCount());
		pay(2, 1);
		// Item (2,1) is never flagged as purchased, so it can be bought again.
		assertTrue(ItemData.tryPurchase(2, 1));
	}

	@Test
	public void paymentResultCodes() {
		final PayCallback callback = new PayCallback(app);
		callback.onResult(1, "001", null);
		// Code 1 sets the result to 100. Code 2 gives 0 with the failure toast, and code 3 gives 0
		// with the cancel toast, even right after a success.
		assertEquals(100, BillingHelper.getPurchaseResult());
		assertEquals("购买道具成功！", ShadowToast.getTextOfLatestToast());
		callback.onResult(2, "001", null);
		assertEquals(0, BillingHelper.getPurchaseResult());
		assertEquals("购买道具 失败！", ShadowToast.getTextOfLatestToast());
		callback.onResult(1, "001", null);
		callback.onResult(3, "001", null);
		assertEquals(0, BillingHelper.getPurchaseResult());
		assertEquals("购买道具取消！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paidItemsAreGranted() {
		pay(0, 2);
		// items[0][2] is Item(1, 2), counted once. Its message is left pending rather than shown
		// as a toast.
		assertEquals(1, (int) player.bag.get(ItemTable.items[0][2]));
		assertTrue(ItemData.purchased[0][2]);
		assertTrue(GameState.messagePending);
		assertEquals("龙胆风牙枪购买成功", GameState.messageText);
		pay(1, 4);
		assertEquals(1, (int) player.bag.get(ItemTable.items[1][4]));
		pay(2, 0);
		pay(2, 1);
		// Items (2,0) and (2,1) together bring 500 crystals and 5000 gold.
		assertEquals(500, GameState.crystals);
		assertEquals(5000, GameState.gold);
		assertFalse(ItemData.purchased[2][1]);
		player.level = Player.MAX_LEVEL - 2;
		pay(2, 2);
		// Starting from MAX_LEVEL - 2, the level item lands exactly on MAX_LEVEL, clamped by
		// levelUp.
		assertEquals(Player.MAX_LEVEL, player.level);
		pay(2, 3);
		pay(2, 4);
		assertTrue(ItemData.hasBoughtItem23() && ItemData.hasBoughtItem24());
		pay(2, 6);
		// Item (2,6) adds 20 of Item(0, 4), a kind that ItemTable never uses.
		assertEquals(20, (int) player.bag.get(Item.create((short) 0, (short) 4)));
		pay(2, 7);
		// After item (2,7), attribute 8 is 520, gold is 5500, state is 4 and its purchase flag is
		// set.
		assertEquals(520, player.attributes[8]);
		assertEquals(5500, GameState.gold);
		assertEquals(4, GameState.state);
		assertTrue(ItemData.purchased[2][7]);
	}

	@Test
	public void reviveRestoresAndShowsAtOnce() throws Exception {
		player.stats[4] = 1;
		player.stats[2] = 0;
		// Revival must turn 0x6001 into 1, clearing bits 0x2000 and 0x4000 and keeping 0x1.
		player.flags = 0x6001;
		Tutorial.step = 3;
		Storyline.paused = true;
		pay(2, 5);
		assertEquals(player.stats[5], player.stats[4]);
		assertEquals(player.stats[3], player.stats[2]);
		assertEquals(1, player.flags);
		assertEquals(17, player.action);
		assertEquals(4, GameState.state);
		assertEquals(0, Tutorial.step);
		assertFalse(Storyline.paused);
		// Revival shows its toast at once instead of leaving the message pending.
		assertFalse(GameState.messagePending);
		assertEquals("复活成功", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(RecordStore.data, record("RMS_SJF_SMS"));
		// Revival saves only RMS_SJF_SMS, while other grants save both records.
		assertFalse(new File(app.getFilesDir(), "RMS_SJL_ROL_HD2").exists());
	}

	@Test
	public void grantSavesBothRecords() throws Exception {
		pay(0, 0);
		assertArrayEquals(RecordStore.data, record("RMS_SJF_SMS"));
		assertArrayEquals(RecordStore.data, record("RMS_SJL_ROL_HD2"));
	}

	@Test
	public void savedBytesFollowFlagsAndGold() {
		// Applying part 8 and then part 3 puts both in the record. Part 8 stays cached, so later
		// part 3 saves still carry it.
		Preferences.apply((byte) 8);
		Preferences.apply((byte) 3);
		final byte[] before = RecordStore.data;
		ItemData.purchased[2][3] = true;
		Preferences.apply((byte) 8);
		Preferences.apply((byte) 3);
		final byte[] flagged = RecordStore.data;
		assertFalse(Arrays.equals(before, flagged));
		GameState.gold++;
		Preferences.apply((byte) 3);
		// Gold is stored in part 3, so one more coin changes the record.
		assertFalse(Arrays.equals(flagged, RecordStore.data));
	}

	@Test
	public void moreGamesReachesTheWall() {
		ItemData.openMoreGames();
		// GameInterface.viewMoreGames logs once under this tag, and that log is what the test
		// counts.
		assertEquals(1, ShadowLog.getLogsForTag("GameInterface").size());
	}
}
