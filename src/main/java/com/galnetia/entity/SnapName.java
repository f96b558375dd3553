package com.galnetia.entity;

/**
 * A name offered for a Snap, and whether it is the one picked in the list.
 */
public class SnapName {
    public String name;
    public boolean isSelect;

    public SnapName(String name, boolean isSelect) {
        this.name = name;
        this.isSelect = isSelect;
    }
}
