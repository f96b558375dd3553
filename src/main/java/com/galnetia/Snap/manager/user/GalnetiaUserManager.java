/*
 * Adds nothing to IUserManager; its implicit constructor applies the parent's no-argument
 * defaults.
 */
package com.galnetia.Snap.manager.user;

public class GalnetiaUserManager extends IUserManager {
	
	
	
	
	
}
