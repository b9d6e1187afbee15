/*
 * Holds two coordinates plus an index and a count; assignIndex derives slot from count and index,
 * and isValid checks index against that slot.
 */
package unnamed;

/**
 * 网格单元，slot 由 count 与 index 推算
 *
 */
public final class GridCell {
    public int slot;
    public final int first;
    public final int second;
    public final int index;
    public final int count;

    public GridCell(final int first, final int second, final int index, final int count) {
        this.slot = -1;
        this.first = first;
        this.second = second;
        this.index = index;
        this.count = count;
    }

    /**
     * Returns false until assignIndex runs. For count 65 and index 3, slot is 2*3+1 = 7 and 7%3*3
     * = 3, so it is valid; index 4 gives the same slot but fails.
     */
    public boolean isValid() {
        return this.slot != -1 && this.index == this.slot % 3 * 3;
    }

    public void assignIndex() {
        final int check = this.index / 3;
        this.slot = this.count / 30 * 3 + check;
    }

    @Override
    public String toString() {
        return this.slot + "|" + this.count;
    }
}
