/*
 * Polynomial over a GenericGF field, stored as an int array from the highest-degree coefficient
 * down to the constant term. The constructor strips leading zeros, so only the zero polynomial
 * starts with 0, which isZero and getDegree rely on. Arithmetic checks that both operands share
 * one field and wraps each result in a new instance, which normalizes it again. Zero results come
 * from field.b().
 */
package unnamed;

import com.google.zxing.common.reedsolomon.GenericGF;

public final class GenericGFPoly {
    public final int[] coefficients;
    public final GenericGF field;

    /**
     * Leading zeros are dropped: {0, 0, 4, 1} becomes {4, 1} and {0, 0} becomes {0}. An array that
     * needs no trimming is kept as the caller's instance, not copied. An empty array throws.
     */
    public GenericGFPoly(GenericGF field, int[] coefficients) {
        if (coefficients.length == 0)
            throw new IllegalArgumentException();
        this.field = field;
        int i = coefficients.length;
        if (i > 1 && coefficients[0] == 0) {
            int k;
            for (k = 1; k < i && coefficients[k] == 0; k++);
            if (k == i) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[i - k];
                System.arraycopy(coefficients, k, this.coefficients, 0, this.coefficients.length);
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
     * Degree counts up from the constant term, so for {3, 0, 5} getCoefficient(0) is 5 and
     * getCoefficient(2) is 3. A degree above getDegree() indexes out of bounds.
     */
    public int getCoefficient(int degree) {
        return this.coefficients[this.coefficients.length - 1 - degree];
    }

    /**
     * Point 0 returns the constant term. Point 1 folds every coefficient into 0 with GenericGF.a.
     * Any other point starts from the leading coefficient and, for each further one, combines the
     * running value with point via field.c, then with that coefficient via GenericGF.a.
     */
    public int evaluateAt(int point) {
        if (point == 0)
            return getCoefficient(0);
        if (point == 1) {
            int i = 0;
            int[] values = this.coefficients;
            for (int n = 0; n < values.length; n++) {
                i = GenericGF.a(i, values[n]);
            }
            return i;
        }
        int j = this.coefficients[0];
        int k = this.coefficients.length;
        for (int b = 1; b < k; b++) {
            int i1 = this.field.c(point, j);
            j = GenericGF.a(i1, this.coefficients[b]);
        }
        return j;
    }

    /**
     * A zero operand makes the method return the other polynomial itself. Otherwise the arrays are
     * aligned at the constant end. For lengths 5 and 3, lengthDiff is 2: sum[0..1] is copied from
     * the longer array, and sum[2..4] combines smaller[0..2] with larger[2..4].
     */
    public GenericGFPoly addc(GenericGFPoly other) {
        if (!this.field.equals(other.field))
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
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
            sum[i] = GenericGF.a(smaller[i - lengthDiff], larger[i]);
        }
        return new GenericGFPoly(this.field, sum);
    }

    /**
     * Each pair at indices m and k feeds product[m + k], so lengths 3 and 2 give a length-4
     * result.
     */
    public GenericGFPoly multiply(GenericGFPoly other) {
        if (!this.field.equals(other.field))
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        if (isZero() || other.isZero())
            return this.field.b();
        int[] ownCoefficients = this.coefficients;
        int i = ownCoefficients.length;
        int[] otherCoefficients = other.coefficients;
        int j = otherCoefficients.length;
        int[] product = new int[i + j - 1];
        for (int m = 0; m < i; m++) {
            int coefficient = ownCoefficients[m];
            for (int k = 0; k < j; k++) {
                GenericGF genericGF = this.field;
                product[m + k] = GenericGF.a(product[m + k], genericGF.c(coefficient, otherCoefficients[k]));
            }
        }
        return new GenericGFPoly(this.field, product);
    }

    /**
     * The extra trailing slots stay 0 and raise every term by degree. A length-2 polynomial
     * shifted by 3 yields length 5, ending in three zeros. A negative degree throws.
     */
    public GenericGFPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0)
            throw new IllegalArgumentException();
        if (coefficient == 0)
            return this.field.b();
        int i = this.coefficients.length;
        int[] product = new int[i + degree];
        for (int j = 0; j < i; j++) {
            product[j] = this.field.c(this.coefficients[j], coefficient);
        }
        return new GenericGFPoly(this.field, product);
    }

    public GenericGFPoly multiplyByScalar(int scalar) {
        if (scalar == 0)
            return this.field.b();
        // Scalar 1 returns this same instance without building a new one.
        if (scalar == 1)
            return this;
        int i = this.coefficients.length;
        int[] product = new int[i];
        for (int b = 0; b < i; b++) {
            product[b] = this.field.c(this.coefficients[b], scalar);
        }
        return new GenericGFPoly(this.field, product);
    }

    /**
     * Prints terms from the highest degree down and skips zero coefficients. Each coefficient is
     * written through field.c(j): a result of 0 prints '1', 1 prints 'a', and anything else prints
     * 'a^' and the number. The coefficient is left out when it is 1 on a non-constant term.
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
                if (i == 0 || j != 1) {
                    j = this.field.c(j);
                    if (j == 0) {
                        stringBuilder.append('1');
                    } else if (j == 1) {
                        stringBuilder.append('a');
                    } else {
                        stringBuilder.append("a^");
                        stringBuilder.append(j);
                    }
                }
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
