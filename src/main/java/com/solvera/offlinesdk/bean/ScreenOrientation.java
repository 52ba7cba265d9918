/*
 * Lists the two screen orientations a setting can take: landscape and portrait.
 */
package com.solvera.offlinesdk.bean;

public enum ScreenOrientation {
    LANDSCAPE, PORTRAIT
}
