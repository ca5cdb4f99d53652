/*
 * Store tests start from the gate screen of scene 1. Tabs run along the title, the eight slots sit
 * in two rows of four, and buying is a tap at the lower right. label reads the first text in the
 * detail group, and canBuy reads whether the seventh stage actor is visible.
 */
package net.zalnoren.shediao.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.datas.GameDatas;
import com.game.screen.GateScn;
import com.game.screen.StoreScn;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StoreTest extends GameTest {
	/** From the gate screen of scene 1, the store; then the tab (0..3) at its title. */
	private void openStore(int tab) {
		openGates();
		tap(890, 598);
		assertEquals(StoreScn.class, top().getClass());
		if (tab > 0) {
			// Tab 1 is at x 425 and the rest follow every 105 units; the extra second lets the
			// tab's slide settle.
			tap(320 + 105 * tab, 561);
			run(1);
		}
	}

	private void touchSlot(int slot) {
		// Slots 0 to 3 form the top row at y 462 and 4 to 7 the bottom row at 312, 103 units apart
		// from x 319, so slot 5 is at (422, 312).
		tap(319 + 103 * (slot % 4), slot < 4 ? 462 : 312);
	}

	private String label() {
		return ((Label) ((Group) top().stage.getRoot().getActors().get(1)).getActors().get(0)).getText().toString();
	}

	private boolean canBuy() {
		return top().stage.getRoot().getActors().get(6).visible;
	}

	private void buy() {
		tap(890, 70);
	}

	@Test
	public void skillsTakeTheirPriceAndGateExactlyAndAMaxedSlotSaysSo() {
		GameDatas.TOTAL_GOLD = 500;
		openStore(0);
		assertTrue(canBuy());
		buy();
		// 500 is exactly the first skill's price, so buying spends it all.
		assertEquals(0, GameDatas.TOTAL_GOLD);
		assertEquals(1, GameDatas.PropLevel[0][0][0]);
		assertTrue(label().contains("LV1"));
		GameDatas.TOTAL_GOLD = 1500;
		// Even with 1500 gold, the next level is withheld at 4 gates passed and offered at 5.
		GameDatas.GATE_PASSED = 4;
		touchSlot(0);
		assertFalse(canBuy());
		GameDatas.GATE_PASSED = 5;
		touchSlot(0);
		assertTrue(canBuy());
		GameDatas.PropLevel[0][0][0] = 5;
		touchSlot(0);
		assertFalse(canBuy());
		assertTrue(label().contains("已满级\n增加50%"));
		restart();
		// The PropLevel set by hand was never saved, so the restart brings back the bought level
		// 1.
		assertEquals(1, GameDatas.PropLevel[0][0][0]);
	}

	@Test
	public void itemsFollowTheirHeroAndApplyTheirStatWhichIsSaved() {
		GameDatas.TOTAL_GOLD = 10000;
		GameDatas.LEVEL_GIRL = 10;
		openStore(1);
		// Slot 1 follows the boy's level, not the girl's: girl level 10 alone keeps it shut, and
		// boy level 2 opens it.
		touchSlot(1);
		assertFalse(canBuy());
		GameDatas.LEVEL_BOY = 2;
		touchSlot(1);
		assertTrue(canBuy());
		touchSlot(4);
		buy();
		buy();
		assertEquals(10, GameDatas.DODGE);
		touchSlot(2);
		buy();
		assertEquals(15, GameDatas.ATK_BASE);
		// The three purchases cost 3200 together.
		assertEquals(10000 - 800 - 2000 - 400, GameDatas.TOTAL_GOLD);
		GameDatas.PropLevel[1][4][0] = 5;
		touchSlot(4);
		assertTrue(label().contains("LV5 已满级"));
		restart();
		assertEquals(10, GameDatas.DODGE);
		// The forced level 5 was not saved, so the stored level is the 2 bought.
		assertEquals(2, GameDatas.PropLevel[1][4][0]);
		assertEquals(6800, GameDatas.TOTAL_GOLD);
	}

	@Test
	public void weaponsChainAndArrowsWrapThePages() {
		GameDatas.TOTAL_GOLD = 100000;
		GameDatas.LEVEL_BOY = 12;
		openStore(0);
		// Paging with the arrows at x 165 and 795 wraps past the ends, and ends on the weapon page
		// checked below.
		tap(165, 320);
		tap(795, 320);
		tap(165, 320);
		tap(165, 320);
		run(1);
		touchSlot(0);
		buy();
		assertEquals(220, GameDatas.ARROW_SPEED);
		touchSlot(2);
		assertFalse(canBuy());
		// Weapon [2][1] at level 3 opens slot 2, so slot 2 builds on it.
		GameDatas.PropLevel[2][1][0] = 3;
		touchSlot(2);
		assertTrue(canBuy());
		touchSlot(1);
		assertFalse(canBuy());
	}

	@Test
	public void aTabTakesEffectBeforeItsSlideEnds() {
		GameDatas.TOTAL_GOLD = 500;
		openStore(0);
		assertTrue(canBuy());
		// Buying straight after the tab tap, before its slide ends, already targets tab 2's first
		// slot, which 500 gold does not buy.
		tap(530, 561);
		buy();
		assertEquals(500, GameDatas.TOTAL_GOLD);
		assertEquals(0, GameDatas.PropLevel[2][0][0]);
	}

	@Test
	public void goldIsOnlyCreditedWhenTheBillingServicePays() {
		openStore(3);
		touchSlot(0);
		buy();
		// Without payOrders the order fails and shows a failure toast, and no gold is added.
		assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, GameDatas.TOTAL_GOLD);
		payOrders();
		buy();
		assertEquals(2000, GameDatas.TOTAL_GOLD);
		touchSlot(4);
		buy();
		// Slot 4 of the paid tab raises the girl to level 7, and the restart shows that this is
		// saved.
		assertEquals(7, GameDatas.LEVEL_GIRL);
		restart();
		assertEquals(7, GameDatas.LEVEL_GIRL);
		assertEquals(2000, GameDatas.TOTAL_GOLD);
	}
}
