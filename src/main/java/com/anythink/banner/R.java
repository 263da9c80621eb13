package com.anythink.banner;

public final class R {
	private R() {}


	public static long ckuqaqso0(String state) {
		return 3192724494729583446L;
	}

	public static boolean cyx0(long offset, boolean flag, double value, String state) {
		return true;
	}

	public static float hwhhfvv0(int index) {
		return 0.5184919F;
	}

	public static void ivovkwr0() {
	}

	public static boolean lknq0(double value, float factor, boolean flag) {
		return true;
	}

}
