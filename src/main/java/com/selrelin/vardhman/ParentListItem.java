package com.selrelin.vardhman;

import java.util.List;

/**
 * Interface to be implemented by any object wishing to be used as a parent item
 * in an expandable list.
 *
 * Abstracts the notion of having an "initially expanded" state as well as having a list of
 * child objects to be displayed when expanded.
 */
public interface ParentListItem {

    /**
     * The element type is left open, so callers get plain Objects and must cast each child.
     */
    List<?> getChildItemList();

    boolean isInitiallyExpanded();
}
