/*
 * Checks that the gate screen shows stored stars, opens gates only up to the first one without
 * stars, and leads to the level-up, store and scene screens.
 */
package net.zalnoren.shediao.all;

import static org.junit.Assert.assertEquals;

import com.game.screen.GateScn;
import com.game.screen.SceneScn;
import com.game.screen.StoreScn;
import com.game.screen.UpLevelScn;

import org.junit.Test;

public class GateTest extends GameTest {
	@Test
	public void gatesShowTheirStarsAndOpenUpToTheFirstWithout() {
		game.dbUtil.saveGate(1, 1, 3);
		game.dbUtil.saveGate(1, 2, 2);
		// The later, lower save leaves gate 2 at 2 stars, as asserted below.
		game.dbUtil.saveGate(1, 2, 1);
		openGates();
		GateScn gates = (GateScn) top();
		assertEquals(3, gates.gates[0].starGet);
		assertEquals(2, gates.gates[1].starGet);
		assertEquals(0, gates.gates[2].starGet);
		// A gate past the first starless one stays shut, so the gate screen remains.
		tap(300, 345);
		assertEquals(GateScn.class, top().getClass());
		// The first starless gate itself still opens.
		tap(660, 525);
		assertEquals(UpLevelScn.class, top().getClass());
		back();
		tap(890, 598);
		assertEquals(StoreScn.class, top().getClass());
		back();
		assertEquals(GateScn.class, top().getClass());
		tap(70, 70);
		assertEquals(SceneScn.class, top().getClass());
	}
}
