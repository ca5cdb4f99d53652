package com.game.datas;

/** The player's progress and stats, and the store's tables. */
public class GameDatas {
	public static final int SCENE_COUNT = 51;
	public static final int GATES_PER_SCENE = 9;

	public static int TOTAL_GOLD;
	public static int LEVEL_GIRL;
	public static int LEVEL_BOY;
	public static int HP_FULL;
	public static int MP_FULL;
	public static int ATK_BASE;
	/** Percent chance of avoiding a blow. */
	public static int DODGE;
	public static int ARROW_SPEED;
	/** Story gates won in order, counted from 1 across the scenes. */
	public static int GATE_PASSED;
	public static boolean challengeModeOpen;
	public static boolean gameBought;

	/** 0 is the challenge; story scenes count from 1. */
	public static int curSceneIndex = 1;
	/** 1..9 within the scene. */
	public static int curGateIndex = 1;

	/** [page: skills, items, weapons][slot][0] = the level bought. */
	public static final byte[][][] PropLevel = new byte[3][6][1];
	public static final int[][] MaxLevels = { { 5, 5, 5, 5, 5, 5 }, { 5, 5, 5, 5, 5, 5 }, { 5, 3, 3, 3, 1, 1 } };

	/** Skills, each level {gate needed, value, price}. */
	public static final int[][][] JinengData = {
			{ { 1, 10, 500 }, { 6, 20, 1500 }, { 12, 30, 3000 }, { 20, 40, 6000 }, { 30, 50, 10000 } },
			{ { 4, 5, 800 }, { 10, 10, 2000 }, { 18, 15, 4000 }, { 27, 20, 7000 }, { 36, 25, 12000 } },
			{ { 3, 20, 600 }, { 8, 40, 1600 }, { 15, 60, 3200 }, { 24, 80, 6400 }, { 33, 100, 11000 } },
			{ { 5, 5, 700 }, { 11, 10, 1800 }, { 19, 15, 3600 }, { 28, 20, 6800 }, { 38, 25, 11500 } },
			{ { 7, 2, 900 }, { 14, 4, 2200 }, { 22, 6, 4400 }, { 31, 8, 7500 }, { 40, 10, 13000 } },
			{ { 9, 5, 1000 }, { 16, 10, 2400 }, { 25, 15, 4800 }, { 34, 20, 8000 }, { 45, 25, 14000 } } };
	/** Items, each level {girl's level needed (boy's for slots 1 and 2), value, price}. */
	public static final int[][][] WupingData = {
			{ { 1, 5, 300 }, { 3, 10, 800 }, { 6, 15, 1600 }, { 10, 20, 3000 }, { 15, 25, 5000 } },
			{ { 2, 10, 600 }, { 5, 20, 1500 }, { 9, 30, 3000 }, { 14, 40, 5500 }, { 20, 50, 9000 } },
			{ { 1, 5, 400 }, { 4, 10, 1000 }, { 8, 15, 2000 }, { 12, 20, 3500 }, { 18, 30, 6000 } },
			{ { 1, 20, 400 }, { 4, 40, 1000 }, { 8, 60, 2000 }, { 12, 80, 3500 }, { 18, 100, 6000 } },
			{ { 3, 5, 800 }, { 7, 10, 2000 }, { 11, 15, 4000 }, { 16, 20, 7000 }, { 22, 25, 11000 } },
			{ { 2, 10, 500 }, { 5, 20, 1200 }, { 9, 30, 2500 }, { 13, 40, 4000 }, { 19, 50, 6500 } } };
	/** Weapons, each level {boy's level needed, value, price}; the two artefacts stay out of reach. */
	public static final int[][][] WuqiData = {
			{ { 2, 10, 500 }, { 5, 10, 1200 }, { 9, 10, 2500 }, { 14, 10, 4500 }, { 20, 10, 8000 } },
			{ { 3, 10, 800 }, { 6, 20, 2000 }, { 10, 30, 4000 } },
			{ { 12, 40, 6000 }, { 15, 50, 9000 }, { 18, 60, 12000 } },
			{ { 20, 80, 15000 }, { 24, 100, 20000 }, { 28, 120, 30000 } },
			{ { Integer.MAX_VALUE, 0, 99999 } },
			{ { Integer.MAX_VALUE, 0, 99999 } } };
	/** The gold page, as IPay.IDS sells it: {price in yuan, gold or levels}. */
	public static final int[][] JingbiData = { { 1, 2000 }, { 2, 5000 }, { 5, 20000 }, { 10, 50000 }, { 2, 6 },
			{ 2, 6 } };

	/** A new game, before the save is read. */
	public static void reset() {
		TOTAL_GOLD = GATE_PASSED = DODGE = 0;
		LEVEL_GIRL = LEVEL_BOY = 1;
		HP_FULL = 100;
		MP_FULL = 50;
		ATK_BASE = 10;
		ARROW_SPEED = 200;
		challengeModeOpen = gameBought = false;
		for (byte[][] page : PropLevel) {
			for (byte[] slot : page) {
				slot[0] = 0;
			}
		}
	}

	/** The highest story gate opened, counted from 1 across the scenes. */
	public static int curMaxOpenGate() {
		return Math.min(GATE_PASSED + 1, SCENE_COUNT * GATES_PER_SCENE);
	}
}
