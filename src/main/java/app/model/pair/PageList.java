/*
 * Holder of a copied item list and a page number. Equality and hash use only the items and the
 * flag, which is always false, so two lists with equal items but different pages compare equal.
 */
package app.model.pair;

import java.util.ArrayList;
import java.util.List;

public final class PageList {

    public final ArrayList items;

    public final int page;

    public final boolean flag;

    public PageList(List items, int page) {
        // Copying keeps later changes to the caller's list from showing here; a null list throws
        // NullPointerException.
        this.items = new ArrayList<>(items);
        this.page = page;
        this.flag = false;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof PageList)) return false;
        PageList p = (PageList) o;
        return this.items.equals(p.items) && this.flag == p.flag;
    }

    @Override
    public final int hashCode() {
        return items.hashCode() ^ Boolean.valueOf(flag).hashCode();
    }

    @Override
    public final String toString() {
        return "{ " + items + " }";
    }

}
