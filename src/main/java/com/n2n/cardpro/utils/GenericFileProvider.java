/*
 * Extends FileProvider with no changes, giving the app its own provider class name.
 */
package com.n2n.cardpro.utils;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
