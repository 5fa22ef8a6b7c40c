/*
 * Declares an empty public class with no members.
 */
package analytics;

public class Placeholder {
}
