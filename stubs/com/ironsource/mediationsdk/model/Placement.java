/*
 * Stand-in for the IronSource ad SDK's placement, the place an ad was shown from.
 */
package com.ironsource.mediationsdk.model;

/**
 * Empty here, while the SDK's placement carries reward name and amount.
 */
public class Placement {
}
