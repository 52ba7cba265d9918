package com.solvera.offlinesdk.sort;

import java.util.Comparator;

/**
 * Orders the keys of a signed request alphabetically, so str and sign are built in one fixed order.
 */
public class KeyOrderComparator implements Comparator<String> {
    @Override
    public int compare(String a, String b) {
        return a.compareTo(b);
    }
}
