/*
 * Tests the level-up screen opened from gate 1 of scene 1. stats packs gold, both levels, HP,
 * attack and magic so that the whole state can be compared at once. hint formats an offer line the
 * same way the screen does.
 */
package net.zalnoren.shediao.all;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.Res;
import com.game.datas.GameDatas;
import com.game.screen.GameScn;
import com.game.screen.GateScn;
import com.game.screen.HelpScn;
import com.game.screen.UpLevelScn;

import org.junit.Test;

public class UpLevelTest extends GameTest {
	private void openGate() {
		tap(160, 300);
		tap(480, 320);
		tap(300, 525);
		assertEquals(UpLevelScn.class, top().getClass());
	}

	private static int[] stats() {
		return new int[] { GameDatas.TOTAL_GOLD, GameDatas.LEVEL_GIRL, GameDatas.LEVEL_BOY, GameDatas.HP_FULL,
				GameDatas.ATK_BASE, GameDatas.MP_FULL };
	}

	private String hint(int i, int... v) {
		return String.format(Res.strings.GameHint[i], v[0], v[1], v[2], v[3]) + "\n";
	}

	@Test
	public void upSpendsGoldAndRaisesLevel() {
		GameDatas.TOTAL_GOLD = 1000;
		openGate();
		// At level 1 with MP_FULL 50, the girl's offer is 2 blood, 9 magic and 22 gold; the boy's
		// is 6, 7 and 32.
		assertEquals(hint(5, 1, 2, 9, 22) + hint(6, 1, 6, 7, 32), texts(top().stage.getRoot()));
		tap(390, 350);
		tap(790, 350);
		// The girl goes first: 1000 - 22 gold, HP 102, MP 59. The boy is then priced on MP 59 and
		// adds 6 attack and 16 magic for 32 gold.
		assertArrayEquals(new int[] { 946, 2, 2, 102, 16, 75 }, stats());
		assertEquals(hint(5, 2, 7, 6, 28) + hint(6, 2, 12, 4, 38), texts(top().stage.getRoot()));
		restart();
		assertArrayEquals(new int[] { 946, 2, 2, 102, 16, 75 }, stats());
	}

	@Test
	public void tooLittleGoldChangesNothing() {
		GameDatas.LEVEL_BOY = 21;
		// Boy level 22 costs 525, so one gold short shows the not-enough hint and changes nothing.
		GameDatas.TOTAL_GOLD = 524;
		openGate();
		tap(790, 350);
		assertEquals(Res.strings.GameHint[1] + "\n", texts(top().dialog));
		tap(480, 250);
		assertArrayEquals(new int[] { 524, 1, 21, 100, 10, 50 }, stats());
		GameDatas.TOTAL_GOLD = 525;
		tap(790, 350);
		assertArrayEquals(new int[] { 0, 1, 22, 100, 120, 97 }, stats());
	}

	@Test
	public void helpStartAndBack() {
		openGate();
		tap(770, 70);
		assertEquals(HelpScn.class, top().getClass());
		back();
		assertEquals(UpLevelScn.class, top().getClass());
		tap(890, 70);
		assertEquals(GameScn.class, top().getClass());
		back();
		// Starting the battle dropped the level-up screen, so back from the battle lands on the
		// gate screen, shown again.
		assertTrue(top() instanceof GateScn && top().isShow);
		tap(300, 525);
		tap(70, 70);
		// The level-up screen's own back button also returns to the gate screen, shown.
		assertTrue(top() instanceof GateScn && top().isShow);
	}
}
