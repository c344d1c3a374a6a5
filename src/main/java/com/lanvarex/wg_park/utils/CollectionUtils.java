/*
 * Compares two lists of picked media by path string. One method keeps the entries of the first
 * list whose path appears nowhere in the second; the other keeps those whose path does appear.
 * Both keep the first list's order and duplicates and leave both inputs unchanged.
 */
package com.lanvarex.wg_park.utils;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class CollectionUtils {

    public static ArrayList<LocalMedia> subtract(List<LocalMedia> set1, List<LocalMedia> set2) {
        ArrayList<LocalMedia> extra = new ArrayList<>();
        for (LocalMedia media : set1) {
            boolean flag = false;
            for (LocalMedia otherMedia : set2) {
                // Entries match on equal path text, not on object identity, and each first-list
                // entry scans the second list until the first hit.
                if (media.getPath().equals(otherMedia.getPath())) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                extra.add(media);
            }
        }
        return extra;
    }

    public static ArrayList<LocalMedia> intersection(List<LocalMedia> set1, List<LocalMedia> set2) {
        ArrayList<LocalMedia> extra = new ArrayList<>();
        for (LocalMedia media : set1) {
            boolean flag = false;
            for (LocalMedia otherMedia : set2) {
                if (media.getPath().equals(otherMedia.getPath())) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                extra.add(media);
            }
        }
        return extra;
    }
}
