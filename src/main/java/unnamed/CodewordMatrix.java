/*
 * Holds one column of grid cells per data column, plus one extra slot on each side, for a zxing
 * ResultPoint-based barcode scan. removeInvalidCodewords cleans one column by assigning indexes,
 * filtering, and then dropping cells whose slot numbers break the expected row sequence inside the
 * bounding box. updateRowCount is a static helper for walking invalid cells. toString dumps every
 * cell's slot and count as a table.
 */
package unnamed;

import com.google.zxing.ResultPoint;

import java.util.Formatter;

public final class CodewordMatrix {
    /**
     * A null module leaves count unchanged, and a valid module also returns count as is. For an
     * invalid one, the target index is (max % 3) * 3. With max 7 the target is 3, so a module
     * whose index is 3 gets slot 7 and count resets to 0, while any other index increments count.
     * A max of -1 always increments.
     */
    public static int updateRowCount(int max, int count, GridCell module) {
        if (module == null) {
            return count;
        }
        if (!module.isValid()) {
            boolean notMax = max == -1 || module.index != max % 3 * 3;
            if (notMax) {
                count++;
            } else {
                module.slot = max;
                count = 0;
            }
        }
        return count;
    }

    public final SideParameters dimensions;

    public final int columnCount;

    public ModuleSource boundingBox;

    public final ModuleArrayBase[] columns;

    public CodewordMatrix(SideParameters dimensions,
                   ModuleSource boundingBox) {
        this.dimensions = dimensions;
        this.columnCount = dimensions.count;
        this.boundingBox = boundingBox;
        // There are columnCount + 2 entries: index 0 and index columnCount + 1 flank the
        // columnCount data columns.
        columns = new ModuleArrayBase[columnCount + 2];
    }

    /**
     * A null column is ignored. Otherwise the method works in place on the column's cells array,
     * setting entries to null.
     */
    public final void removeInvalidCodewords(ModuleArrayBase column) {
        if (column != null) {
            ModuleTableDecoder icolumn = (ModuleTableDecoder) column;
            SideParameters columnDim = dimensions;

            GridCell[] iarray = icolumn.cells;
            for (GridCell module : iarray) {
                if (module != null) {
                    module.assignIndex();
                }
            }

            icolumn.filterModules(iarray, columnDim);

            ModuleSource vertBbox = icolumn.moduleSource;
            // The row range comes from the bounding box's left corners for a left column and its
            // right corners otherwise.
            ResultPoint start = (icolumn.isLeft) ? vertBbox.topLeft : vertBbox.topRight;
            ResultPoint end = (icolumn.isLeft) ? vertBbox.bottomLeft : vertBbox.bottomRight;
            int startPos = icolumn.toRowIndex((int) start.getY());
            int endPos = icolumn.toRowIndex((int) end.getY());

            // aliineMax is the slot currently being followed, initCont is the length of its run so
            // far, and lastSeen is the longest run seen, which starts at 1.
            int aliineMax = -1;
            int initCont = 0;
            int lastSeen = 1;

            for (int i = startPos; i < endPos; i++) {
                GridCell module = iarray[i];
                if (module == null) {
                    continue;
                }

                // The slot difference from the current slot decides the case. A difference of 0
                // extends the run, and a difference of 1 starts the next slot.
                int row = module.slot - aliineMax;

                if (row == 0) {
                    initCont++;
                } else {
                    if (row == 1) {
                        lastSeen = Math.max(lastSeen, initCont);
                        initCont = 1;
                        aliineMax = module.slot;
                    } else if (row < 0
                            || module.slot >= columnDim.limit
                            || row > i) {
                        iarray[i] = null;
                    } else {
                        // The allowed gap scales with run length. For example, with lastSeen 4 and
                        // a slot jump of 2, max is 4, so rows i-1 to i-4 must all be empty for the
                        // cell to be kept; otherwise it is removed.
                        int max = (lastSeen > 2) ? (row * (lastSeen - 2)) : row;
                        boolean fullHole = max >= i;
                        for (int l = 1; l <= max && !fullHole; l++) {
                            fullHole = iarray[i - l] != null;
                        }
                        if (fullHole) {
                            iarray[i] = null;
                        } else {
                            aliineMax = module.slot;
                            initCont = 1;
                        }
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        // The row count is taken from column 0, or from the last column when column 0 is empty.
        ModuleArrayBase anyColumn = columns[0];
        if (anyColumn == null) {
            anyColumn = columns[columnCount + 1];
        }
        try (Formatter scores = new Formatter()) {
            for (int row = 0; row < anyColumn.cells.length; row++) {
                scores.format("CW %3d:", row);
                for (int col = 0; col < columnCount + 2; col++) {
                    if (columns[col] == null) {
                        scores.format("    |   ");
                        continue;
                    }
                    GridCell module = columns[col].cells[row];
                    if (module == null) {
                        scores.format("    |   ");
                        continue;
                    }
                    scores.format(" %3d|%3d", module.slot, module.count);
                }
                scores.format("%n");
            }
            return scores.toString();
        }
    }
}
