/*
 * Immutable holder for two untyped values, used here to return a parsed record together with its
 * position; callers cast each side. Equality and hashing compare both sides by value and allow
 * nulls.
 */
package apk.zip;

public final class Pair {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first  = first;
        this.second = second;
    }

    public static Pair of(Object first, Object second) {
        return new Pair(first, second);
    }

    public Object getFirst() {
        return first;
    }

    public Object getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same class before any field is compared.
        if (getClass() != obj.getClass())
            return false;
        Pair other = (Pair) obj;
        // Two null firsts match; a single null does not.
        if (first == null) {
            if (other.first != null)
                return false;
        } else if (!first.equals(other.first))
            return false;
        if (second == null) {
            if (other.second != null)
                return false;
        } else if (!second.equals(other.second))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines as 31*(31+h1)+h2, with 0 for a null side, so Pair(null, null) hashes to 961.
        final int prime = 31;
        int ret = 1;
        ret = prime * ret + ((first == null) ? 0 : first.hashCode());
        ret = prime * ret + ((second == null) ? 0 : second.hashCode());
        return ret;
    }

    @Override
    public String toString() {
        return "first = " + first +
                " , second = " + second ;
    }
}
