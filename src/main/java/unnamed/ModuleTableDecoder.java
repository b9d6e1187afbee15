/*
 * Derives a SideParameters value from this array's cells. Each non-null cell contributes its count
 * modulo 30, routed by slot modulo 3 into one of four collectors. The slot is shifted by 2 when
 * the array is not left. The first entry of each collector builds the result, but only if range
 * checks pass; otherwise decode returns null. On success, filterModules nulls every cell that
 * disagrees with the result, and toString prints one row per cell with its slot and count.
 */
package unnamed;

import java.util.Formatter;

public final class ModuleTableDecoder extends ModuleArrayBase
{
    /**
     * Selects the slot shift. On the right side, 2 is added to the slot before the modulo 3 split,
     * so the same slot falls into a different branch than on the left.
     */
    public final boolean isLeft;

    public ModuleTableDecoder(ModuleSource positions, boolean isLeft)
    {
        super(positions);
        this.isLeft = isLeft;
    }

    public SideParameters decode()
    {
        IntRunCollector accumA, accumB, accumC, accumD;
        accumA = new IntRunCollector();
        accumB = new IntRunCollector();
        accumC = new IntRunCollector();
        accumD = new IntRunCollector();
        GridCell[] cells = this.cells;
        for (GridCell cell : cells)
        {
            if (cell != null)
            {
                int subtract, side;
                // Called before slot and count are read, so any change it makes to them is seen
                // below.
                cell.assignIndex();
                // Only the count modulo 30 matters; for example, a count of 95 gives 5.
                subtract = cell.count % 30;
                side = cell.slot;
                // Example: slot 4 gives 4 % 3 = 1 on the left, but 6 % 3 = 0 on the right.
                if (!this.isLeft)
                {
                    side += 2;
                }
                switch (side % 3)
                {
                    case 0:
                        // Stores value*3+1; a value of 5 stores 16.
                        accumC.addValue(subtract * 3 + 1);
                        break;
                    case 1:
                        // Splits the value by 3 into quotient and remainder; a value of 5 puts 1
                        // into accumD and 2 into accumB.
                        accumD.addValue(subtract / 3);
                        accumB.addValue(subtract % 3);
                        break;
                    case 2:
                        // Stores value+1; a value of 5 stores 6.
                        accumA.addValue(subtract + 1);
                }
            }
        }
        // All four collectors must be non-empty and accumA's first value must be positive. The sum
        // of the first values of accumC and accumB must lie between 3 and 90 inclusive; for
        // example, 16 + 2 = 18 passes.
        if (accumA.getValues().length != 0 && accumC.getValues().length != 0 && accumB.getValues().length != 0 && accumD.getValues().length != 0
                && accumA.getValues()[0] > 0 && accumC.getValues()[0] + accumB.getValues()[0] >= 3 && accumC.getValues()[0] + accumB.getValues()[0] <= 90)
        {
            SideParameters result = new SideParameters(accumA.getValues()[0], accumC.getValues()[0], accumB.getValues()[0], accumD.getValues()[0]);
            // Prunes this.cells in place against the accepted result, so cells that disagree are
            // gone after a successful decode.
            this.filterModules(this.cells, result);
            return result;
        }
        return null;
    }

    public String toString()
    {
        StringBuilder result = new StringBuilder();
        result.append("IsLeft: ").append(this.isLeft).append('\n');
        try (Formatter formatter = new Formatter())
        {
            int row = 0;
            for (GridCell cell : this.cells)
            {
                if (cell == null)
                {
                    // Null cells still print a row, so row numbers stay equal to array indexes.
                    formatter.format("%3d:    |   %n", row);
                }
                else
                {
                    formatter.format("%3d: %3d|%3d%n", row, cell.slot, cell.count);
                }
                row++;
            }
            return result.append(formatter.toString()).toString();
        }
    }

    /**
     * Applies the same mod 30 value and slot shift as decode, but checks each cell against the
     * matching field of metadata instead of collecting. A cell is kept only if its branch's check
     * holds.
     */
    public final void filterModules(GridCell[] cells, SideParameters metadata)
    {
        for (int i = 0; i < cells.length; ++i)
        {
            GridCell next = cells[i];
            if (cells[i] == null)
            {
                continue;
            }
            int rest = next.count % 30;
            int side = next.slot;
            // The slot is compared before the right-side shift, so a slot above rowCount is
            // dropped on either side.
            if (side > metadata.rowCount)
            {
                cells[i] = null;
                continue;
            }
            if (!this.isLeft)
            {
                side += 2;
            }
            switch (side % 3)
            {
                case 0:
                    // For example, a value of 5 survives here only when upperRowCount is 16.
                    if (rest * 3 + 1 != metadata.upperRowCount)
                    {
                        cells[i] = null;
                    }
                    break;
                case 1:
                    if (rest / 3 != metadata.errorCorrectionLevel || rest % 3 != metadata.lowerRowCount)
                    {
                        cells[i] = null;
                    }
                    break;
                case 2:
                    if (rest + 1 != metadata.columnCount)
                    {
                        cells[i] = null;
                    }
            }
        }
    }
}
