/*
 * Predicate over strings: accept returns whether the given string passes.
 */
package app.monitor;

public interface StringFilter {


    boolean accept(String str);
}
