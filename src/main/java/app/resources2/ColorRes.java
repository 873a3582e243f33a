/*
 * Resource IDs for colors as static final int constants; being compile-time constants, they are
 * copied into the code of every class that uses them.
 */
package app.resources2;

public final class ColorRes {
    public static final int accent = 2131034136;

    public static final int notification_action_color_filter = 2131034301;
    public static final int colorPrimary = 2131034165;
    public static final int colorPrimaryDark = 2131034166;
    public static final int notification_icon_bg_color = 2131034302;

    public static final int ripple_material_light = 2131034312;
    public static final int secondary_text_default_material_light = 2131034314;
}
