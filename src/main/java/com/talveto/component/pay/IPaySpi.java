package com.talveto.component.pay;

/**
 * The pay service that a plugin hands over through getPay.
 */
public interface IPaySpi {
}
