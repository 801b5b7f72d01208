/*
 * Holds the shared-preference key for the mode flag that FragmentContainerMain reads on resume to
 * choose between its play and scan paths.
 */
package com.message.sample;

public class Constants {

    public static final String FLAG = "flag";

}
