/*
 * Resource IDs for strings as static final int constants, copied into the code that uses them.
 */
package app.resources2;

public final class StringRes {
    public static final int status_bar_notification_info_overflow = 2131822200;

    public static final int read_less = 2131822185;
    public static final int read_more = 2131822186;
}
