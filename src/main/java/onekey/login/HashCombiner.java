package onekey.login;

/**
 * Encapsulates a formula for combining a string hash into an integer.
 */
public abstract class HashCombiner {

    /**
     * Calculates a combined hash value from the given seed, the hash of
     * the given string, and a factor value.
     *
     * @param string the input string to hash
     * @param seed   the value added to the string's hash
     * @param factor the factor to apply to the combined hash
     * @return the combined hash value
     */
    public static int combineHash(String string, int seed, int factor) {
        // Overflow wraps in int arithmetic; e.g. "a" (hash 97), seed 1, factor 31 gives 98 × 31 =
        // 3038. A null string throws.
        return (seed + string.hashCode()) * factor;
    }
}
