package xslfo.utils;

import lanlenor.logging.Logger;

import xslfo.interfaces.AReferenceArea;
import xslfo.logical.ObjectWithAttributes;

/**
 * contains static methods to convert between the various orientation modes
 * in use:
 * <ul>
 * <li> string orientations e.g. "90" or "-270"
 * <li> integer angles of orientation in degrees
 * </ul>
 */
public class OrientationHelper {

    private OrientationHelper() {
    }

    /**
     * Passes 90, 180 and 270 through; every other value, including negatives and 360, becomes 0.
     */
    public static int translate(final int ori) {
        switch (ori) {
        case 90:
            return 90;
        case 180:
            return 180;
        case 270:
            return 270;
        default:
            return 0;
        }
    }

    /** converts a string orientation to an int angle, e.g. 90 degrees */
    public static int translate(final String s) {
        // allowable values are the CDATA integers:
        if ("0".equals(s)) {
            return 0;
        } else if ("90".equals(s) || "-270".equals(s)) {
            return 90;
        } else if ("180".equals(s) || "-180".equals(s)) {
            return 180;
        } else if ("270".equals(s) || "-90".equals(s)) {
            return 270;
        } else {
            // Unknown strings, null included, are logged and treated as 0 rather than rejected.
            Logger.getLogger().warning(
                    new StringBuffer().append("reference-orientation cannot have value '").append(s).append("', using '0'")
                            .toString());

            return 0;
        }
    }

    /** returns true if and only if orientation is either 0 or 180 degrees */
    public static boolean isHorizontal(final int orientation) {
        return orientation == 0 || orientation == 180;
    }

    /**
     * returns true iff one of row and cell has a vertical angle
     * and the other a horizontal angle
     */
    public static boolean isDifferent(final int row, final int cell) {
        return isHorizontal(row) != isHorizontal(cell);
    }

    /** returns true iff one of the objects has a vertical angle
        and the other a horizontal angle */
    public static boolean isDifferent(final ObjectWithAttributes row, final ObjectWithAttributes cell) {
        return isDifferent(row.traits_orientation, cell.traits_orientation);
    }

    /**
     * Only reference areas qualify. The orientation is a separate argument, so a caller can test a
     * value other than the block's own.
     */
    public static boolean needsTwoPassLayout(final ObjectWithAttributes block, final int orientation) {
        if (!(block instanceof AReferenceArea))
            return false;

        return orientation == 180 || orientation == 270;
    }

    /**
     * reference areas with an orientation of 180 or 270 degrees need two
     * layout passes
     */
    public static boolean needsTwoPassLayout(final ObjectWithAttributes owa) {
        return needsTwoPassLayout(owa, owa.traits_orientation);
    }

    public static boolean isHorizontal(final ObjectWithAttributes owa) {
        return isHorizontal(owa.traits_orientation);
    }

    public static boolean isVertical(final int orientation) {
        return !isHorizontal(orientation);
    }

    public static boolean areParallel(final ObjectWithAttributes o1, final ObjectWithAttributes o2) {
        if (o1 == null || o2 == null)
            return false;

        return areParallel(o1.traits_orientation, o2.traits_orientation);
    }

    /**
     * Only the absolute difference counts: 90 and 270 are parallel, while 0 and 90 are not. Values
     * are used as given, so -90 and 270 differ by 360 and count as not parallel.
     */
    public static boolean areParallel(final int firstOrientation, final int secondOrientation) {
        int max= Math.max(firstOrientation, secondOrientation);
        int min= Math.min(firstOrientation, secondOrientation);

        int diff= max-min;
        if (diff == 0 || diff == 180)
            return true;
        else
            return false;
    }

    public static int rotation(final ObjectWithAttributes first, final ObjectWithAttributes second) {
        return rotation(first.traits_orientation, second.traits_orientation);
    }

    /**
     * Returns the angle from first to second as 0, 90, 180 or 270. Inputs other than 90, 180 and
     * 270 count as 0. Example: first 270 and second 90 give -180, which wraps to 180.
     */
    public static int rotation(int first, int second) {

        first= translate(first);
        second= translate(second);
        int degrees= second - first;
        if (degrees < 0) {
            degrees += 360;
        }
        if (degrees == 90) {
            return 90;
        } else if (degrees == 180) {
            return 180;
        } else if (degrees == 270) {
            return 270;
        } else {
            return 0;
        }
    }
}
