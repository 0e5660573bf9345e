// Stand-in for MVPArms' Preconditions, which no registry serves.
package com.jess.arms.utils;

public class Preconditions {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
