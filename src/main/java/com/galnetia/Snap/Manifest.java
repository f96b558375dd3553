/*
 * Holds permission name strings as constants in a nested permission class, for reference by code.
 */
package com.galnetia.Snap;

public final class Manifest {

	public static final class permission {

		public static final String C2D_MESSAGE = "com.galnetia.Snap.permission.C2D_MESSAGE";
		public static final String WRITE_APN_SETTINGS = "android.permission.WRITE_APN_SETTINGS";
	}
}
