/*
 * Each test drives a gate or challenge battle through taps on the real screens, then restarts the
 * game to check what the save kept. shoot taps the first AnimationActor found on the game stage.
 * stars reads a scene's stored gates back from the database.
 */
package net.zalnoren.shediao.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.common.AnimationActor;
import com.game.datas.GameDatas;
import com.game.datas.Gate;
import com.game.screen.GameScn;
import com.game.screen.GateScn;
import com.game.screen.MenuScn;
import com.game.screen.UpLevelScn;

import org.junit.Test;

public class BattleTest extends GameTest {
	private void start(int scene, int gate) {
		// Loads the battle straight over the menu for the given scene and gate, with no menu taps.
		GameDatas.curSceneIndex = scene;
		GameDatas.curGateIndex = gate;
		game.loadScreen(new GameScn(game));
		run(0.1);
	}

	/** Taps the first monster on the field, or waits when there is none. */
	private void shoot() {
		for (Actor a : top().stage.getRoot().getActors()) {
			if (a instanceof AnimationActor) {
				// Taps 50 units up and to the right of the actor's origin.
				tap(a.x + 50, a.y + 50);
				return;
			}
		}
		run(0.5);
	}

	private int stars(int scene, int gate) {
		// readScene fills the nine Gate objects in place; gate is 1-based, so gate 1 is gates[0].
		Gate[] gates = new Gate[9];
		for (int i = 0; i < 9; i++) {
			gates[i] = new Gate();
		}
		game.dbUtil.readScene(scene, gates);
		return gates[gate - 1].starGet;
	}

	@Test
	public void wonGateSavesStarsGoldAndProgressAndOpensTheNextGate() {
		GameDatas.PropLevel[1][1][0] = 5; // gloves +50%: 6 gold a kill becomes 9
		GameDatas.ATK_BASE = 30;
		openGates();
		tap(300, 525);
		tap(890, 70);
		assertEquals(GameScn.class, top().getClass());
		// Shoots until a result dialog appears, at most 40 times.
		for (int i = 0; i < 40 && top().dialog == null; i++) {
			shoot();
		}
		tap(480, 250);
		GateScn gates = (GateScn) top();
		assertEquals(3, gates.gates[0].starGet);
		tap(480, 525);
		assertEquals(UpLevelScn.class, top().getClass());
		restart();
		assertEquals(3, stars(1, 1));
		// With the gloves each kill pays 9, so 45 is five kills.
		assertEquals(45, GameDatas.TOTAL_GOLD);
		assertEquals(1, GameDatas.GATE_PASSED);
	}

	@Test
	public void lostGateSavesOnlyTheGold() {
		GameDatas.HP_FULL = 5;
		start(1, 1);
		for (int i = 0; i < 4; i++) {
			shoot();
		}
		run(8);
		assertNotNull(top().dialog);
		int gold = GameDatas.TOTAL_GOLD;
		// Without gloves each kill pays 6, so any gold earned is a multiple of 6.
		assertTrue(gold > 0 && gold % 6 == 0);
		restart();
		assertEquals(0, stars(1, 1));
		assertEquals(gold, GameDatas.TOTAL_GOLD);
		assertEquals(0, GameDatas.GATE_PASSED);
	}

	@Test
	public void challengePaysGoldForKills() {
		GameDatas.challengeModeOpen = true;
		GameDatas.HP_FULL = 5;
		GameDatas.ATK_BASE = 30;
		tap(160, 190);
		for (int i = 0; i < 4; i++) {
			shoot();
		}
		run(8);
		assertNotNull(top().dialog);
		int gold = GameDatas.TOTAL_GOLD;
		// Challenge kills pay 7 each.
		assertTrue(gold > 0 && gold % 7 == 0);
		tap(480, 250);
		assertEquals(MenuScn.class, top().getClass());
		restart();
		assertEquals(gold, GameDatas.TOTAL_GOLD);
	}

	@Test
	public void skillsKillFasterAndBlockBlows() {
		GameDatas.PropLevel[0][2][0] = 1; // +20 critical points: one arrow kills a 20 HP monster
		GameDatas.PropLevel[0][4][0] = 3; // blocks 6 of the monster's 5
		GameDatas.HP_FULL = 5;
		start(1, 1);
		run(1);
		shoot();
		run(1);
		assertEquals(6, GameDatas.TOTAL_GOLD);
		run(8);
		// No dialog after 8 more seconds: blocking keeps 5 HP from running out.
		assertNull(top().dialog);
		tap(70, 70);
		assertEquals(MenuScn.class, top().getClass());
		// Leaving early through the battle's back button keeps none of the 6 gold.
		assertEquals(0, GameDatas.TOTAL_GOLD);
	}
}
