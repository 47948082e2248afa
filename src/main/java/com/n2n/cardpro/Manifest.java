/*
 * Holds permission and hardware feature name strings as constants in a nested permission class for
 * use from code.
 */
package com.n2n.cardpro;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.n2n.cardpro.permission.C2D_MESSAGE";
        public static final String FLASHLIGHT = "android.permission.FLASHLIGHT";
        public static final String flash = "android.hardware.camera.flash";
    }
}
