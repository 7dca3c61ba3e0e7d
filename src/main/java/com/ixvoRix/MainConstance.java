package com.ixvoRix;

public interface MainConstance {
	/**
	 * Each key is a single bit, so a set of held keys fits in one int mask. keyNums is a count,
	 * not a bit. Bit 29 is the highest used, which stays inside the positive int range.
	 */
	public static final int
	KEY_NUM0 = 1,
	KEY_NUM1 = 1 << 1,
	KEY_NUM2 = 1 << 2,
	KEY_NUM3 = 1 << 3,
	KEY_NUM4 = 1 << 4,
	KEY_NUM5 = 1 << 5,
	KEY_NUM6 = 1 << 6,
	KEY_NUM7 = 1 << 7,
	KEY_NUM8 = 1 << 8,// 0x100
	KEY_NUM9 = 1 << 9,// 0x200
	KEY_POUND = 1 << 19,// 0x80000
	KEY_STAR = 1 << 18,// 0x40000
	KEY_SPACE = 1 << 17,// 0x20000
	KEY_SOFT_RIGHT = 1 << 16,// 0x10000
	KEY_SOFT_LEFT = 1 << 15,// 0x8000
	KEY_SELECT = 1 << 14,// 0x4000
	KEY_RIGHT = 1 << 13,// 0x2000
	KEY_LEFT = 1 << 12,// 0x1000
	KEY_DOWN = 1 << 11,// 0x800
	KEY_UP = 1 << 10,// 0x400
	KEY_A = 1 << 20,// 0x100000
	KEY_B = 1 << 21,// 0x200000
	keyNums = 30,
	KEY_C = 1 << 22,// 0x400000
	KEY_D = 1 << 23,// 0x800000
	KEY_E = 1 << 24,// 0x1000000
	KEY_F = 1 << 25,// 0x2000000
	KEY_VOL_UP = 1 << 26,// 0x4000000
	KEY_VOL_DOWN = 1 << 27,// 0x8000000
	KEY_MENU = 1 << 29,// 0x20000000
	KEY_BACK = 1 << 28;// 0x10000000
}
