/*
 * Holds a minimum, optimum and maximum integer triple that callers set, add to or reduce;
 * normalise restores min <= opt <= max.
 */
package xslfo.utils;

public class RangeSpecifier {
    private int _minimum;

    private int _maximum;

    private int _optimum;

    public RangeSpecifier() { }
    public int getMinimum() {
        return _minimum;
    }

    public int getMaximum() {
        return _maximum;
    }

    public int getOptimum() {
        return _optimum;
    }

    public void set(final int min, int opt, int max) {
        _minimum= min;
        _optimum= opt;
        _maximum= max;
    }

    public void set(final int all) {
        _minimum= all;
        _optimum= all;
        _maximum= all;
    }

    /**
     * Only the optimum changes, and it is clamped at zero: 5 minus 8 leaves 0, with min and max
     * untouched.
     */
    public void subtract(final int value) {
        _optimum -= value;
        _optimum= Math.max(0, _optimum);
    }

    /**
     * Adds each component in place and returns this, so calls can chain.
     */
    public RangeSpecifier add(final RangeSpecifier rhs) {
        _optimum+= rhs._optimum;
        _maximum+= rhs._maximum;
        _minimum+= rhs._minimum;
        return this;
    }

    /**
     * Raises values and never lowers them: min 10, opt 4, max 6 become 10, 10, 10.
     */
    public void normalise() {

        if (_minimum > _optimum)
            _optimum= _minimum;

        if (_minimum > _maximum)
            _maximum= _minimum;

        if (_optimum > _maximum)
            _maximum= _optimum;
    }
}
