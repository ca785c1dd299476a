/*
 * Lists named int constants in one final class, and each is a compile-time constant copied into
 * any class that reads it when that class compiles. The entries are written in alphabetical order
 * of name, while their values are scattered inside one block. No two of them share a value, so any
 * set of them can serve as distinct case labels in a single switch.
 */
package android.support.v7.b;

/**
 * Holds sixty-three constants and no behaviour; every field is public static final, so nothing
 * here can change at run time.
 */
public final class f {
    /**
     * Value order differs from source order: action_bar is higher than the three entries below it,
     * so a later line does not have a larger value.
     */
    public static final int action_bar = 0x7f0b0045;
    public static final int action_bar_activity_content = 0x7f0b0000;
    public static final int action_bar_container = 0x7f0b0044;
    public static final int action_bar_root = 0x7f0b0040;
    public static final int action_bar_spinner = 0x7f0b0001;
    public static final int action_bar_subtitle = 0x7f0b0033;
    public static final int action_bar_title = 0x7f0b0032;
    public static final int action_context_bar = 0x7f0b0046;
    public static final int action_menu_divider = 0x7f0b0002;
    public static final int action_menu_presenter = 0x7f0b0003;
    public static final int action_mode_bar = 0x7f0b0042;
    public static final int action_mode_bar_stub = 0x7f0b0041;
    public static final int action_mode_close_button = 0x7f0b0034;
    public static final int activity_chooser_view_content = 0x7f0b0035;
    public static final int always = 0x7f0b001b;
    public static final int beginning = 0x7f0b0013;
    public static final int checkbox = 0x7f0b003d;
    public static final int collapseActionView = 0x7f0b001c;
    public static final int decor_content_parent = 0x7f0b0043;
    public static final int default_activity_button = 0x7f0b0038;
    public static final int dialog = 0x7f0b0020;
    public static final int disableHome = 0x7f0b000c;
    public static final int dropdown = 0x7f0b0021;
    public static final int edit_query = 0x7f0b0047;
    public static final int end = 0x7f0b0014;
    public static final int expand_activities_button = 0x7f0b0036;
    public static final int expanded_menu = 0x7f0b003c;
    public static final int home = 0x7f0b0004;
    public static final int homeAsUp = 0x7f0b000d;
    public static final int icon = 0x7f0b003a;
    public static final int ifRoom = 0x7f0b001d;
    public static final int image = 0x7f0b0037;
    public static final int listMode = 0x7f0b0009;
    public static final int list_item = 0x7f0b0039;
    public static final int middle = 0x7f0b0015;
    public static final int never = 0x7f0b001e;
    public static final int none = 0x7f0b000e;
    public static final int normal = 0x7f0b000a;
    public static final int progress_circular = 0x7f0b0005;
    public static final int progress_horizontal = 0x7f0b0006;
    public static final int radio = 0x7f0b003f;
    /**
     * The search_ entries all fall between 0x7f0b0048 and 0x7f0b0052, a range they share with
     * submit_area, and their values do not follow their alphabetical order.
     */
    public static final int search_badge = 0x7f0b0049;
    public static final int search_bar = 0x7f0b0048;
    public static final int search_button = 0x7f0b004a;
    public static final int search_close_btn = 0x7f0b004f;
    public static final int search_edit_frame = 0x7f0b004b;
    public static final int search_go_btn = 0x7f0b0051;
    public static final int search_mag_icon = 0x7f0b004c;
    public static final int search_plate = 0x7f0b004d;
    public static final int search_src_text = 0x7f0b004e;
    public static final int search_voice_btn = 0x7f0b0052;
    public static final int shortcut = 0x7f0b003e;
    public static final int showCustom = 0x7f0b000f;
    public static final int showHome = 0x7f0b0010;
    public static final int showTitle = 0x7f0b0011;
    public static final int split_action_bar = 0x7f0b0007;
    public static final int submit_area = 0x7f0b0050;
    public static final int tabMode = 0x7f0b000b;
    public static final int title = 0x7f0b003b;
    public static final int up = 0x7f0b0008;
    public static final int useLogo = 0x7f0b0012;
    public static final int withText = 0x7f0b001f;
    public static final int wrap_content = 0x7f0b0022;
}
