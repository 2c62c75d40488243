package com.talveto.component.usercenter;

/**
 * The user center service that a plugin hands over through getUserCenter.
 */
public interface IUserCenterSpi {
}
