// Stand-in for the networking library's request priority (not served by any registry): queued
// requests wait in priority order, HIGH first; a builder starts at MEDIUM.
package c.b.b;

public enum i_2 {
    LOW,
    MEDIUM,
    HIGH
}
