/*
 * Covers scene selection. Scene 1 opens its gates, a scene not yet reached by the passed gates
 * only gives a hint, and the later scenes need the full game bought through billing.
 */
package net.zalnoren.shediao.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.Res;
import com.game.datas.GameDatas;
import com.game.screen.GateScn;
import com.game.screen.MenuScn;
import com.game.screen.SceneScn;

import org.junit.Test;

public class SceneTest extends GameTest {
	@Test
	public void sceneOneOpensItsGates() {
		GameDatas.curSceneIndex = 0;
		tap(160, 300);
		assertEquals(SceneScn.class, top().getClass());
		tap(480, 320);
		assertEquals(GateScn.class, top().getClass());
		assertEquals(1, GameDatas.curSceneIndex);
		back();
		assertEquals(SceneScn.class, top().getClass());
		tap(70, 70);
		assertEquals(MenuScn.class, top().getClass());
	}

	@Test
	public void unreachedSceneGivesHint() {
		// With 8 gates passed, scene 2 is out of reach, so picking it gives hint 0.
		GameDatas.GATE_PASSED = 8;
		tap(160, 300);
		tap(220, 320);
		assertEquals(String.format(Res.strings.GameHint[7], 51) + "\n", texts(top().stage.getRoot()));
		tap(480, 320);
		assertEquals(Res.strings.GameHint[0] + "\n", texts(top().dialog));
		tap(480, 250);
		tap(740, 320);
		tap(740, 320);
		tap(480, 320);
		assertEquals(Res.strings.GameHint[0] + "\n", texts(top().dialog));
	}

	@Test
	public void laterSceneNeedsTheFullGame() {
		GameDatas.GATE_PASSED = 9;
		tap(160, 300);
		tap(740, 320);
		// The tip comes from the billing id for buying the game; the first confirm fails because
		// orders are not yet paid.
		String tip = IPay.IDS.ID_BUYGAME.getTip() + "\n";
		tap(480, 320);
		assertEquals(tip, texts(top().dialog));
		tap(360, 250);
		assertFalse(GameDatas.gameBought);
		tap(480, 320);
		assertEquals(tip, texts(top().dialog));
		// From here each order succeeds, so the same confirm buys the game and opens scene 2's
		// gates.
		payOrders();
		tap(360, 250);
		tap(480, 320);
		assertEquals(GateScn.class, top().getClass());
		assertEquals(2, GameDatas.curSceneIndex);
		restart();
		// The purchase is saved, so after a restart the scene opens without a dialog.
		assertTrue(GameDatas.gameBought);
		tap(160, 300);
		tap(740, 320);
		tap(480, 320);
		assertEquals(GateScn.class, top().getClass());
	}
}
