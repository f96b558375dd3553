/*
 * Subclass of IUserManager that adds no fields or methods and inherits all behavior unchanged.
 */
package com.galnetia.Snap.manager.user;

public class FacebookUserManager extends IUserManager {

}
