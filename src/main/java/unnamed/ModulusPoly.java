/*
 * Polynomial over a ModulusGF field, stored from the highest-degree coefficient down to the
 * constant term. The constructor strips leading zeros, so isZero only has to look at the first
 * entry. Every operation checks that both operands share one field and returns a new,
 * re-normalized instance. Subtraction is addition of the negated operand, and zero results come
 * from field.c().
 */
package unnamed;

import com.google.zxing.pdf417.decoder.ec.ModulusGF;

public final class ModulusPoly {
    public final int[] coefficients;

    public final ModulusGF field;

    /**
     * {0, 0, 4, 1} becomes {4, 1}, an all-zero array becomes {0}, and an array needing no trimming
     * is kept as passed, not copied. An empty array throws.
     */
    public ModulusPoly(ModulusGF field, int[] coefficients) {
        if (coefficients.length == 0)
            throw new IllegalArgumentException();
        this.field = field;
        int i = coefficients.length;
        if (i > 1 && coefficients[0] == 0) {
            int j;
            for (j = 1; j < i && coefficients[j] == 0; j++);
            if (j == i) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[i - j];
                System.arraycopy(coefficients, j, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }

    public int getDegree() {
        return this.coefficients.length - 1;
    }

    public boolean isZero() {
        return (this.coefficients[0] == 0);
    }

    /**
     * For {3, 0, 5}, getCoefficient(0) is 5 and getCoefficient(2) is 3.
     */
    public int getCoefficient(int degree) {
        return this.coefficients[this.coefficients.length - 1 - degree];
    }

    /**
     * Point 0 returns the constant term, and point 1 folds all coefficients into 0 with field.a.
     * Any other point starts from the leading coefficient and updates the result as
     * field.a(field.c(point, result), next coefficient).
     */
    public int evaluateAt(int point) {
        if (point == 0)
            return getCoefficient(0);
        int k = this.coefficients.length;
        if (point == 1) {
            int n = 0;
            int[] values = this.coefficients;
            for (int i1 = 0; i1 < values.length; i1++) {
                n = this.field.a(n, values[i1]);
            }
            return n;
        }
        int result = this.coefficients[0];
        for (int i = 1; i < k; i++) {
            ModulusGF modulusGF = this.field;
            result = modulusGF.a(modulusGF.c(point, result), this.coefficients[i]);
        }
        return result;
    }

    /**
     * Arrays are aligned at the constant end. For lengths 5 and 3, the first 2 entries are copied
     * from the longer array and the last 3 are combined pairwise with field.a.
     */
    public ModulusPoly add(ModulusPoly other) {
        if (!this.field.equals(other.field))
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        if (isZero())
            return other;
        if (other.isZero())
            return this;
        int[] smaller = this.coefficients;
        int[] larger = other.coefficients;
        if (smaller.length > larger.length) {
            int[] temp = smaller;
            smaller = larger;
            larger = temp;
        }
        int[] sum = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            sum[i] = this.field.a(smaller[i - lengthDiff], larger[i]);
        }
        return new ModulusPoly(this.field, sum);
    }

    /**
     * Only a zero other is shortcut. A zero this still goes through negate and add, which returns
     * the negated other.
     */
    public ModulusPoly subtract(ModulusPoly other) {
        if (!this.field.equals(other.field))
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        if (other.isZero())
            return this;
        return add(other.negate());
    }

    /**
     * Indices m and k feed product[m + k], so lengths 3 and 2 give length 4.
     */
    public ModulusPoly multiply(ModulusPoly other) {
        if (!this.field.equals(other.field))
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        if (isZero() || other.isZero())
            return this.field.c();
        int[] ownCoefficients = this.coefficients;
        int i = ownCoefficients.length;
        int[] otherCoefficients = other.coefficients;
        int j = otherCoefficients.length;
        int[] product = new int[i + j - 1];
        for (int m = 0; m < i; m++) {
            int n = ownCoefficients[m];
            for (int k = 0; k < j; k++) {
                ModulusGF modulusGF = this.field;
                product[m + k] = modulusGF.a(product[m + k], modulusGF.c(n, otherCoefficients[k]));
            }
        }
        return new ModulusPoly(this.field, product);
    }

    /**
     * Each coefficient becomes field.d(0, coefficient). A zero polynomial stays {0} only when
     * field.d(0, 0) is 0.
     */
    public ModulusPoly negate() {
        int i = this.coefficients.length;
        int[] negated = new int[i];
        for (int b = 0; b < i; b++)
            negated[b] = this.field.d(0, this.coefficients[b]);
        return new ModulusPoly(this.field, negated);
    }

    /**
     * Scalar 0 returns field.c() and scalar 1 returns this instance unchanged.
     */
    public ModulusPoly multiplyByScalar(int scalar) {
        if (scalar == 0)
            return this.field.c();
        if (scalar == 1)
            return this;
        int i = this.coefficients.length;
        int[] product = new int[i];
        for (int b = 0; b < i; b++) {
            product[b] = this.field.c(this.coefficients[b], scalar);
        }
        return new ModulusPoly(this.field, product);
    }

    /**
     * Prints coefficients as plain numbers, from the highest degree down. {3, 0, 1, 5} prints
     * "3x^3 + x + 5": the zero term is skipped, and a coefficient of 1 is omitted on a
     * non-constant term.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(getDegree() * 8);
        int i = getDegree();
        while (true) {
            if (i < 0)
                return stringBuilder.toString();
            int j = getCoefficient(i);
            if (j != 0) {
                if (j < 0) {
                    stringBuilder.append(" - ");
                    j = -j;
                } else if (stringBuilder.length() > 0) {
                    stringBuilder.append(" + ");
                }
                if (i == 0 || j != 1)
                    stringBuilder.append(j);
                if (i != 0) {
                    if (i == 1) {
                        stringBuilder.append('x');
                    } else {
                        stringBuilder.append("x^");
                        stringBuilder.append(i);
                    }
                }
            }
            i--;
        }
    }
}
