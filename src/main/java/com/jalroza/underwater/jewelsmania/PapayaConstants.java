/*
 * Holds compile-time constants: two leaderboard id strings, a preference file name and key for
 * recording unlocked achievements, numeric achievement and challenge ids, and key strings for
 * challenge data. Because they are static final primitives and strings, the compiler copies their
 * values into each class that uses them. Changing a value therefore needs those classes rebuilt.
 */
package com.jalroza.underwater.jewelsmania;

public class PapayaConstants {

	public static final String LEADER_BOARD_ID_1 = "leaderboard1";
	public static final String LEADER_BOARD_ID_2 = "jnjGLobalScoreBoard";
	/**
	 * Achievement unlocks are stored under their own preference file name, separate from the
	 * "jewels" file used elsewhere.
	 */
	public static final String SHARED_PREFERENCES_FOR_ACHIEVEMENTS_NAME = "achievements";
	public static final String KEY_SP_UNLOCKED_ACHIEVEMENT = "unlocked_achievement";
	
	/**
	 * Each achievement id is a distinct number, so a lookup by id cannot mix up two achievements.
	 */
	public static final int ACHIEVEMENT_JEWELS_MINER_ID = 2059;
	public static final int ACHIEVEMENT_JEWELS_LOVER_ID = 2057;
	public static final int ACHIEVEMENT_JEWELS_HUNTER_ID = 2058;
	public static final int ACHIEVEMENT_JEWELS_COLLECTOR_ID = 2139;
	public static final int ACHIEVEMENT_MEGA_JEWELS_COLLECTOR_ID = 2140;
	public static final int ACHIEVEMENT_EXPERT_JEWELS_COLLECTOR_ID = 2141;
	public static final int ACHIEVEMENT_EXPERT_JEWELS_MINER_ID = 2142;
	public static final int ACHIEVEMENT_PROFESSIONAL_JEWELS_COLLECTOR_ID = 2143;
	/**
	 * The three challenge ids are distinct from each other and from the achievement ids.
	 */
	public static final int CHALLENGE_CHALLENGE_ID = 118;
	public static final int CHALLENGE_ARCADE_ID = 119;
	public static final int CHALLENGE_CLASSIC_ID = 122;
	
	
	/**
	 * The five key strings are all different, so values stored under them in one map do not
	 * overwrite each other.
	 */
	public static final String KEY_CHALLENGE_ID = "challenge_id";
	public static final String KEY_CHALLENGE_PAYLOAD = "challenge_payload";
	public static final String KEY_CHALLENGED_LEVEL = "challenged_level";
	public static final String KEY_CHALLENGED_SCORE = "challenged_score";
	public static final String KEY_CHALLENGED_TIME = "challenged_time";
	
}
