package com.galtetor.salesviewer.salesviewer.mobile.utils;

import com.galtetor.salesviewer.salesviewer.mobile.db.Extra;

import java.util.List;

public class ExtrasListValidation {

    /**
     * True when every extra of the first list has one with the same id in the second.
     */
    public static boolean compare(List<Extra> extras, List<Extra> otros) {
        return extras.stream().allMatch(extra -> otros.stream().anyMatch(otro -> otro.getId() == extra.getId()));
    }
}
