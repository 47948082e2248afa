/*
 * Declares a single integer constant, _all, whose value is zero.
 */
package com.n2n.cardpro;

public class BR {
    public static final int _all = 0;
}
