/*
 * Holds the shop's item tables and runs a purchase in two steps. tryPurchase records the chosen
 * type and index, then starts billing through BillingHelper. PayCallback later sets the purchase
 * result. grantPendingReward must then be called to deliver the reward for that recorded pair,
 * mark one-time items as purchased and save the records. The tables are parallel arrays indexed
 * [type][index], so they must stay the same shape.
 */
package app.billing;

import yc.core.ItemTable;
import yc.core.GameState;
import yc.core.Item;
import yc.core.Preferences;
import yc.core.RecordStore;
import yc.core.Tutorial;
import yc.story.Storyline;
import yc.wzzs.app.yd.CHCQAPP;

/**
 * 道具
 * 
 */
public final class ItemData {

	/**
	 * Rows 0 and 1 hold five entries and row 2 holds eight in every parallel table, so index 5 to
	 * 7 is valid only for type 2.
	 */
	public static final int[][] costs = { { 200, 500, 1000, 1500, 2000 },
			{ 200, 500, 1000, 1500, 2000 }, { 500, 500, 500, 1000, 1000, 200,500,600 } };

	public static final float[][] prices = { { 1, 6, 8, 10, 10 }, { 0.1f, 6, 8, 10, 10 },
			{ 2, 5, 5, 6, 6,2,2,2 } };
	/**
	 * 计费代码
	 */
	public static final String[][] productCodes = {
			{ "001", "002", "003", "004", "005" }, { "006", "007", "008", "009", "010" }, { "011", "012", "013", "014", "015","016","017","018" } };

	public static final String[][] purchaseMessages = {
			{ "天龙破城枪购买成功", "霹雳锐锋枪购买成功", "龙胆风牙枪购买成功", "幽冥玄火枪购买成功","霸王烈焰枪购买成功" },
			{ "腾龙甲购买成功", "雷霆甲购买成功", "刑天甲购买成功", "玄火甲购买成功","七海蛟龙甲购买成功" },
			{ "购买玄铁成功", "购买金钱成功","恭喜购买成功，人物等级已经提升5级",
				"魔化消耗减半,恢复加倍","快速回复","复活成功","购买药水成功","恭喜购买成功，继续畅游精彩冒险之旅"	} };
	 
	/**
	 * 道具可重复购买标识
	 */
	public static final boolean[][] freeFlags = { { false, false, false, false, false }, { false, false, false, false, false },
			{ true, true, true, false, false, true, true,false } };

	/**
	 * 道具购买标识标识
	 */
	public static boolean[][] purchased = { { false, false, false, false, false }, { false, false, false, false, false },
			{ false, false, false, false, false, false, false,false } };

	public static boolean hasBoughtItem24() {
		return purchased[2][4];
	}

	public static boolean hasBoughtItem23() {
		return purchased[2][3];
	}

	/**
	 * 道具名称
	 */
	public static final String[][] itemNames = {
			{ "天龙破城枪", "霹雳锐锋枪", "龙胆风牙枪", "幽冥玄火枪", "霸王烈焰枪" },
			{ "腾龙甲", "雷霆甲", "刑天甲", "玄火甲", "七海蛟龙甲" },
			{ "玄铁晶石", "富甲天下", "连升5级","魔神降世",
				"活力恢复","复活","药水","硬卡"} };

	/**
	 * 道具描述
	 */
	public static final String[][] descriptions = {
			{ "购买天龙破城枪，枪柄刻有龙型雕饰，重达百斤，只有炼气达相当境界的人才可使用。", "购买霹雳锐锋枪，紫色电芒围绕着枪身各处。充斥着无穷力量。",
					"购买龙胆风牙枪，龙胆枪中的王者，枪身轻巧，大力挥动会引发特别的风鸣。", "购买幽冥玄火枪，散发着九幽玄火。","购买霸王烈焰枪，项羽专属武器。天外陨石取铁炼制而成。此枪一出，毁天灭地！"},
			{ "购买腾龙甲，寄宿者龙魂的神奇战甲。能够使穿戴者犹如龙魂附体般英勇善战。", "购买雷霆甲，可吸收天雷之力的盔甲，周身电光环绕。可使穿戴者立于不败之地。",
					"购买刑天甲，战神刑天的战甲，穿戴者可代表天运的归属和民心的所向。", "购买玄火甲，用玄火炼制而成。即使身陷茫茫火海也不会有丝毫的损伤。","购买七海蛟龙甲，项羽专属盔甲。如同蛟龙游入大海，从万军丛中斩获敌将头颅。"},
			{ "立即获得500枚玄铁晶石，用于打造属于你自己的神器！", "立即获得5000金币，让你瞬间摆脱贫困！","等级不足？购买立即连升5级，让你享受虐怪的快感！",
				"购买魔神降临，犹如魔神般势不可挡！","购买活力恢复，生命和怒气的恢复速度翻倍,让你越战越勇！",
				"盖世英雄怎能在此倒下，握紧手中的武器继续战斗！仅需3元","药品不足？立即获得20个补血药品，轻松游戏。仅需5元",
				"购买正版，开启魔王变身，经历垓下之战等著名战役，体验一代霸王项羽传奇一生，我们将会赠送您500金钱以感谢您的支持！"} };

	/**
	 * 道具标题
	 */
	public static final String[][] itemTitles = {
			{ "购买天龙破城枪", "购买霹雳锐锋枪", "购买龙胆风牙枪", "购买幽冥玄火枪","购买霸王烈焰枪" },
			{ "购买腾龙甲", "购买雷霆甲", "购买刑天甲", "购买玄火甲","购买七海蛟龙甲" },
			{ "立即获得500枚玄铁晶石,用于打造属于你自己的神器！", "立即获得5000金币,让你瞬间摆脱贫困！",
				"立即连升5级，让你享受虐怪的快感！","购买魔神降临，魔化值的消耗速度减半，恢复速度加倍！",
				"购买活力恢复，生命和怒气的恢复速度翻倍,让你越战越勇！",
				"立即复活项羽","立即获得20个补血药品，轻松游戏。",
				"购买正版，开启魔王变身，经历垓下之战等著名战役，体验一代霸王项羽传奇一生，我们将会赠送您500金钱以感谢您的支持"} };

	/**
	 * 选择索引
	 */
	public static int selectedType = -1;
	/**
	 * These are written before billing starts and read only at grant time, so the reward follows
	 * whichever item was chosen last.
	 */
	public static int selectedIndex = -1;
	public static int pendingType;
	public static int pendingLevel;

	/**
	 * 尝试购买
	 * 
	 * @param in_selectedType
	 *            商品类型
	 * @param in_selectedIndex
	 *            商品索引类
	 * @return 购买尝试是否发起
	 */
	public static boolean tryPurchase(final int in_selectedType,
			final int in_selectedIndex) {
		// Returns false when billing is not started: a full level for (2,2) or an item already
		// bought. The selection is left unchanged in the full-level case.
		boolean started = false;
		//连升5级时先判断等级是否已满
		 if(in_selectedType==2 && in_selectedIndex==2&&GameState.player.isMaxLevel()){
			 GameState.showMessage("等级已满");
		 }else{
			selectedType = in_selectedType;
			selectedIndex = in_selectedIndex;
			// A row with no entries reports started without starting billing.
			if (freeFlags[in_selectedType].length > 0) {
				// Repeatable items always start billing, whatever their purchased flag says.
				if (freeFlags[in_selectedType][in_selectedIndex]) {
					BillingHelper.startPayment(CHCQAPP.instance,productCodes[in_selectedType][in_selectedIndex], freeFlags[in_selectedType][in_selectedIndex]);
					started = true;
				}
				else if (!freeFlags[in_selectedType][in_selectedIndex] && !purchased[in_selectedType][in_selectedIndex]) {
					// A one-time item bills only while unpurchased. For example, (0,3) bills "004"
					// once; after the grant sets purchased[0][3], the next call shows the
					// already-bought message and returns false.
					BillingHelper.startPayment(CHCQAPP.instance,productCodes[in_selectedType][in_selectedIndex], freeFlags[in_selectedType][in_selectedIndex]);
					started = true;
				}
				else {
					GameState.showMessage("已经购买");
				}
			}
			else {
				started = true;
			}
		 }
		return started;
	}

	/**
	 * 发放购买物品
	 */
	public static void grantPendingReward() {
		// Only 100, set by PayCallback on success, grants anything. Resetting to 0 first means a
		// repeated call grants nothing until the next successful payment.
		if (BillingHelper.getPurchaseResult() == 100) {
			BillingHelper.purchaseResult = 0;
			final int type = selectedType;
			final int itemIndex = selectedIndex;
			if(type==0){
				GameState.player.addItem(ItemTable.items[type][itemIndex], false, null);
			}
			if (type==1){
				GameState.player.addItem(ItemTable.items[type][itemIndex], false, null);
			}
			// Indices 3 and 4 have no branch here and only get the purchased flag and message
			// below.
			if(type==2){
				if(itemIndex==0){
					GameState.crystals+=500;
				}
				if(itemIndex==1){
					GameState.gold+=5000;
				}
				if(itemIndex==2){
					GameState.player.levelUp(5);
				}
				if(itemIndex==5){
					Tutorial.reset();
					GameState.player.clearFlag(0x4000);
					GameState.player.clearFlag(0x2000);
					GameState.player.stats[4] = GameState.player.stats[5];
					GameState.player.stats[2] = GameState.player.stats[3];
					GameState.player.setAction((short)17);
					GameState.setState((byte)4);
					Storyline.resume();
				}
				if(itemIndex==6){
				final Item potion = Item.create((short)0, (short)4);
				GameState.player.addItems(potion, 20);
				GameState.setState((byte)4);
				}
				if(itemIndex==7){
					GameState.player.attributes[8]=520;
					purchased[2][7] = true;
					GameState.gold+=500;
					GameState.setState((byte)4);
				}
			}
			// Repeatable items are never marked, so they stay buyable. For example, (2,1) adds
			// 5000 gold on every successful payment.
			if(!freeFlags[type][itemIndex]){
				purchased[type][itemIndex] = true;
			}
			GameState.messageText = purchaseMessages[type][itemIndex];
			// Item (2,5) shows its message at once. All other items set messagePending for the
			// message to be shown later.
			if(itemIndex==5&&type==2){
				GameState.showMessage(GameState.messageText);
			}else{
				GameState.messagePending =true;
			}
			// Every grant applies both preferences and writes the first record. The second record
			// is skipped only for (2,5).
			Preferences.apply((byte)8);
			Preferences.apply((byte)3);
			RecordStore.write("RMS_SJF_SMS", RecordStore.data);
			if(itemIndex!=5||type!=2){
			RecordStore.write("RMS_SJL_ROL_HD2", RecordStore.data);
			}
		}
	}

	/**
	 * 打开游戏墙
	 */
	public static void openMoreGames() {
		BillingHelper.showMoreGames();
	}

	/**
	 * 是否允许购买
	 * 
	 * @return 始终为true
	 */
	public static boolean canPurchase() {
		// Always allows purchase; no condition is checked.
		return true;
	}
}
