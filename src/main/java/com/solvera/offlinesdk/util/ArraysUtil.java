package com.solvera.offlinesdk.util;

import java.util.Arrays;

public class ArraysUtil {
    // 判断数组中是否包含某个元素
    public static boolean contain(String[] arrSort, String obj) {
        // binarySearch needs sorted input; a copy is sorted so the caller's order stays.
        String[] sorted = arrSort.clone();
        Arrays.sort(sorted);
        return Arrays.binarySearch(sorted, obj) >= 0;
    }
}
