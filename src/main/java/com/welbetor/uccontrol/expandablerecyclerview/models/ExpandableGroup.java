package com.welbetor.uccontrol.expandablerecyclerview.models;

import java.util.List;

/**
 * One group of an ExpandableRecyclerViewAdapter: a title and its child items. The list given is
 * kept, not copied, so later changes to it show in the group.
 */
public class ExpandableGroup<T> {
    private final String title;
    private final List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }
}
