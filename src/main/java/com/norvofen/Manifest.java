/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.norvofen;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.norvofen.permission.C2D_MESSAGE";
    }
}
