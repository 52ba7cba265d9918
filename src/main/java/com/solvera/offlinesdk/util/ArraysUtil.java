package com.solvera.offlinesdk.util;

import java.util.Arrays;

public class ArraysUtil {
    // 判断数组中是否包含某个元素
    public static boolean contain(String[] arrSort, String obj) {
        // binarySearch needs sorted input; this reorders the caller's array in place.
        Arrays.sort(arrSort);
        return Arrays.binarySearch(arrSort, obj) >= 0;
    }
}
