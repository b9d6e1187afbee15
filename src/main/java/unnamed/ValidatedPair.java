/*
 * Holds a position with a value and a check digit, each of which must lie between 0 and 10
 * inclusive; any other number, such as 11 or -1, throws FormatException.
 */
package unnamed;

import com.google.zxing.FormatException;

public final class ValidatedPair extends PositionedValue {

    public final int value;

    public final int checkDigit;

    public ValidatedPair(int position, int value, int checkDigit) throws FormatException {
        super(position);
        if (value < 0 || value > 10 || checkDigit < 0 || checkDigit > 10) {
            throw FormatException.getFormatInstance();
        }
        this.value = value;
        this.checkDigit = checkDigit;
    }

}
