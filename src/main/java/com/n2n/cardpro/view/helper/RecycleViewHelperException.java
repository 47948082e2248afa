/*
 * Checked exception that carries only a message string.
 */
package com.n2n.cardpro.view.helper;

public class RecycleViewHelperException extends Exception {
    public RecycleViewHelperException(String msg) {
        super(msg);
    }
}
