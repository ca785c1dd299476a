/*
 * Defines sixteen named int constants, all of them compile-time constants that are inlined into
 * any class that reads them.
 */
package android.support.v7.b;

public final class i {
    /**
     * The values run without a gap from 0x7f0d0000 to 0x7f0d000f in declaration order, so a line's
     * position in the list equals the low part of its value; inserting a line in the middle would
     * break that match.
     */
    public static final int abc_action_bar_home_description = 0x7f0d0000;
    public static final int abc_action_bar_home_description_format = 0x7f0d0001;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f0d0002;
    public static final int abc_action_bar_up_description = 0x7f0d0003;
    public static final int abc_action_menu_overflow_description = 0x7f0d0004;
    public static final int abc_action_mode_done = 0x7f0d0005;
    public static final int abc_activity_chooser_view_see_all = 0x7f0d0006;
    public static final int abc_activitychooserview_choose_application = 0x7f0d0007;
    public static final int abc_searchview_description_clear = 0x7f0d0008;
    public static final int abc_searchview_description_query = 0x7f0d0009;
    public static final int abc_searchview_description_search = 0x7f0d000a;
    public static final int abc_searchview_description_submit = 0x7f0d000b;
    public static final int abc_searchview_description_voice = 0x7f0d000c;
    public static final int abc_shareactionprovider_share_with = 0x7f0d000d;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0d000e;
    public static final int abc_toolbar_collapse_description = 0x7f0d000f;
}
