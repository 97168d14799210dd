/*
 * Maps 252 style and theme names to distinct int constants that together fill every value from
 * 2131558400 to 2131558651 with no gaps. Most entries follow a single run that rises by one per
 * line in declaration order. A few neighbouring pairs are swapped, and fourteen entries declared
 * in the middle of the file take the top values 2131558638 to 2131558651. Code should therefore
 * never work out one constant from another by its position or by adding an offset. The class holds
 * no state and runs no code; other classes only read these fixed values.
 */
package com.ralralia.privacy;

public final class R$style {
    /**
     * AnimationActivity has the lowest value in the class. Like every field here it is a
     * compile-time constant, so its value is copied into each reading class at build time and it
     * can serve as a switch case label. Any switch over these fields depends on all of them
     * staying distinct.
     */
    public static final int AnimationActivity = 2131558400;
    public static final int AppBaseTheme = 2131558401;
    public static final int AppTheme = 2131558402;
    public static final int AppTheme_Fullscreen = 2131558403;
    public static final int AppTheme_Fullscreen_Splash = 2131558404;
    /**
     * From AnimationActivity at 2131558400 through Base_Theme_AppCompat_Dialog at 2131558448, each
     * value is one above the line before, so inside this stretch a field's position gives its
     * value. The stretch ends at the next swapped pair.
     */
    public static final int Base_TextAppearance_AppCompat = 2131558405;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131558406;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131558407;
    public static final int Base_TextAppearance_AppCompat_Button = 2131558408;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131558409;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131558410;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131558411;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131558412;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131558413;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131558414;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131558415;
    public static final int Base_TextAppearance_AppCompat_Large = 2131558416;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131558417;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131558418;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131558419;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131558420;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131558421;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131558422;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131558423;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131558424;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131558425;
    public static final int Base_TextAppearance_AppCompat_Small = 2131558426;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131558427;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131558428;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131558429;
    public static final int Base_TextAppearance_AppCompat_Title = 2131558430;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131558431;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131558432;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131558433;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131558434;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131558435;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131558436;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131558437;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131558438;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131558439;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131558440;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131558441;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131558442;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131558443;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131558444;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131558445;
    public static final int Base_Theme_AppCompat = 2131558446;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131558447;
    public static final int Base_Theme_AppCompat_Dialog = 2131558448;
    /**
     * Base_Theme_AppCompat_DialogWhenLarge (2131558450) is declared before
     * Base_Theme_AppCompat_Dialog_FixedSize (2131558449), so declaration order and numeric order
     * are reversed here. The Light pair below does the same, with 2131558455 declared before
     * 2131558454.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131558450;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131558449;
    public static final int Base_Theme_AppCompat_Light = 2131558451;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131558452;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131558453;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131558455;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131558454;
    /**
     * The ThemeOverlay entries continue the one-per-line run, which ends at
     * Base_ThemeOverlay_AppCompat_Light with 2131558460. The next value in the run, 2131558461,
     * belongs to Base_V7_Theme_AppCompat further down, not to the line after this group.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131558456;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131558457;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131558458;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131558459;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131558460;
    /**
     * Although the V11, V14 and V21 entries are declared here, they hold values near the top of
     * the range. Base_V11 takes 2131558638 to 2131558641, then FullscreenActionBarStyle fills
     * 2131558642, and Base_V14 starts at 2131558643.
     */
    public static final int Base_V11_Theme_AppCompat = 2131558638;
    public static final int Base_V11_Theme_AppCompat_Dialog = 2131558639;
    public static final int Base_V11_Theme_AppCompat_Light = 2131558640;
    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131558641;
    public static final int Base_V14_Theme_AppCompat = 2131558643;
    public static final int Base_V14_Theme_AppCompat_Dialog = 2131558644;
    public static final int Base_V14_Theme_AppCompat_Light = 2131558645;
    public static final int Base_V14_Theme_AppCompat_Light_Dialog = 2131558646;
    /**
     * Base_V21 runs from 2131558647 to 2131558650, which leaves only 2131558651 above it, and that
     * value belongs to NotificationTime.
     */
    public static final int Base_V21_Theme_AppCompat = 2131558647;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131558648;
    public static final int Base_V21_Theme_AppCompat_Light = 2131558649;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131558650;
    /**
     * Base_V7_Theme_AppCompat resumes the main run at 2131558461, and the run continues without a
     * break through DeskTopTheme at 2131558504.
     */
    public static final int Base_V7_Theme_AppCompat = 2131558461;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131558462;
    public static final int Base_V7_Theme_AppCompat_Light = 2131558463;
    /**
     * Many Base_Widget entries share a name tail with a Widget entry further down, for example
     * Base_Widget_AppCompat_ActionBar (2131558464) and Widget_AppCompat_ActionBar (2131558586),
     * which are 122 apart. The gap is not the same for every pair:
     * Base_Widget_AppCompat_Light_ActionBar_TabBar (2131558481) and
     * Widget_AppCompat_Light_ActionBar_TabBar (2131558604) are 123 apart. The two sets therefore
     * cannot be mapped onto each other by arithmetic.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 2131558464;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131558465;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131558466;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131558467;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131558468;
    public static final int Base_Widget_AppCompat_ActionButton = 2131558469;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131558470;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131558471;
    public static final int Base_Widget_AppCompat_ActionMode = 2131558472;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131558473;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131558474;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131558475;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131558476;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131558477;
    public static final int Base_Widget_AppCompat_EditText = 2131558478;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131558479;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131558480;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131558481;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131558482;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131558483;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131558484;
    public static final int Base_Widget_AppCompat_Light_ActivityChooserView = 2131558485;
    public static final int Base_Widget_AppCompat_Light_AutoCompleteTextView = 2131558486;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131558487;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131558488;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131558489;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131558490;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131558491;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131558492;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131558493;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131558494;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131558495;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131558496;
    public static final int Base_Widget_AppCompat_SearchView = 2131558497;
    public static final int Base_Widget_AppCompat_Spinner = 2131558498;
    public static final int Base_Widget_AppCompat_Spinner_DropDown_ActionBar = 2131558499;
    public static final int Base_Widget_AppCompat_Toolbar = 2131558500;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131558501;
    public static final int ButtonBar = 2131558502;
    public static final int ButtonBarButton = 2131558503;
    public static final int DeskTopTheme = 2131558504;
    /**
     * FullscreenActionBarStyle holds 2131558642 and sits between DeskTopTheme (2131558504) and
     * FullscreenTheme (2131558505), whose values are consecutive. Its neighbours' values give no
     * way to predict its own.
     */
    public static final int FullscreenActionBarStyle = 2131558642;
    public static final int FullscreenTheme = 2131558505;
    public static final int MyDialog = 2131558506;
    public static final int NotificationText = 2131558507;
    /**
     * NotificationTime holds 2131558651, the highest value in the class, even though its
     * neighbours NotificationText and NotificationTitle hold the consecutive values 2131558507 and
     * 2131558508.
     */
    public static final int NotificationTime = 2131558651;
    public static final int NotificationTitle = 2131558508;
    public static final int Platform_AppCompat = 2131558509;
    public static final int Platform_AppCompat_Dialog = 2131558510;
    public static final int Platform_AppCompat_Light = 2131558511;
    public static final int Platform_AppCompat_Light_Dialog = 2131558512;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131558513;
    public static final int RtlOverlay_Widget_AppCompat_ActionButton_CloseMode = 2131558514;
    public static final int RtlOverlay_Widget_AppCompat_ActionButton_Overflow = 2131558515;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131558516;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131558517;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131558518;
    /**
     * RtlOverlay_Widget_AppCompat_SearchView_MagIcon is declared before the five Search_DropDown
     * entries but holds 2131558524, one above the last of them (2131558523 for
     * Search_DropDown_Text). This line and the next five are therefore out of numeric order.
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131558524;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131558519;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131558520;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131558521;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131558522;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131558523;
    /**
     * From TextAppearance_AppCompat at 2131558525 the values again rise by one per line across 112
     * entries, ending with Widget_AppCompat_Toolbar_Button_Navigation at 2131558636.
     */
    public static final int TextAppearance_AppCompat = 2131558525;
    public static final int TextAppearance_AppCompat_Body1 = 2131558526;
    public static final int TextAppearance_AppCompat_Body2 = 2131558527;
    public static final int TextAppearance_AppCompat_Button = 2131558528;
    public static final int TextAppearance_AppCompat_Caption = 2131558529;
    public static final int TextAppearance_AppCompat_Display1 = 2131558530;
    public static final int TextAppearance_AppCompat_Display2 = 2131558531;
    public static final int TextAppearance_AppCompat_Display3 = 2131558532;
    public static final int TextAppearance_AppCompat_Display4 = 2131558533;
    public static final int TextAppearance_AppCompat_Headline = 2131558534;
    public static final int TextAppearance_AppCompat_Inverse = 2131558535;
    public static final int TextAppearance_AppCompat_Large = 2131558536;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131558537;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131558538;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131558539;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131558540;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131558541;
    public static final int TextAppearance_AppCompat_Medium = 2131558542;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131558543;
    public static final int TextAppearance_AppCompat_Menu = 2131558544;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131558545;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131558546;
    public static final int TextAppearance_AppCompat_Small = 2131558547;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131558548;
    public static final int TextAppearance_AppCompat_Subhead = 2131558549;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131558550;
    public static final int TextAppearance_AppCompat_Title = 2131558551;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131558552;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131558553;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131558554;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131558555;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131558556;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131558557;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131558558;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131558559;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131558560;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131558561;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131558562;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131558563;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131558564;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131558565;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131558566;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131558567;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131558568;
    /**
     * Several Theme_ entries here share a name tail with a Base_Theme_ entry above, for example
     * Theme_AppCompat_Dialog (2131558571) and Base_Theme_AppCompat_Dialog (2131558448). Only the
     * names link them; nothing in the values connects the two.
     */
    public static final int Theme_AppCompat = 2131558569;
    public static final int Theme_AppCompat_CompactMenu = 2131558570;
    public static final int Theme_AppCompat_Dialog = 2131558571;
    public static final int Theme_AppCompat_DialogWhenLarge = 2131558572;
    public static final int Theme_AppCompat_Light = 2131558573;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131558574;
    public static final int Theme_AppCompat_Light_Dialog = 2131558575;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131558576;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131558577;
    public static final int Theme_AppCompat_NoActionBar = 2131558578;
    public static final int ThemeOverlay_AppCompat = 2131558579;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131558580;
    public static final int ThemeOverlay_AppCompat_Dark = 2131558581;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131558582;
    public static final int ThemeOverlay_AppCompat_Light = 2131558583;
    /**
     * Translucent (2131558584) and the entry after it continue the same run even though they
     * belong to no prefix group. Values therefore follow the overall name order across the file,
     * not a separate numbering for each prefix.
     */
    public static final int Translucent = 2131558584;
    public static final int UmengFBSpeechStyle = 2131558585;
    public static final int Widget_AppCompat_ActionBar = 2131558586;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131558587;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131558588;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131558589;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131558590;
    public static final int Widget_AppCompat_ActionButton = 2131558591;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131558592;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131558593;
    public static final int Widget_AppCompat_ActionMode = 2131558594;
    public static final int Widget_AppCompat_ActivityChooserView = 2131558595;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131558596;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131558597;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131558598;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131558599;
    public static final int Widget_AppCompat_EditText = 2131558600;
    public static final int Widget_AppCompat_Light_ActionBar = 2131558601;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131558602;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131558603;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131558604;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131558605;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131558606;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131558607;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131558608;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131558609;
    public static final int Widget_AppCompat_Light_ActionButton = 2131558610;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131558611;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131558612;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131558613;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131558614;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131558615;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131558616;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131558617;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131558618;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131558619;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131558620;
    public static final int Widget_AppCompat_Light_SearchView = 2131558621;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131558622;
    public static final int Widget_AppCompat_ListPopupWindow = 2131558623;
    public static final int Widget_AppCompat_ListView_DropDown = 2131558624;
    public static final int Widget_AppCompat_ListView_Menu = 2131558625;
    public static final int Widget_AppCompat_PopupMenu = 2131558626;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131558627;
    public static final int Widget_AppCompat_PopupWindow = 2131558628;
    public static final int Widget_AppCompat_ProgressBar = 2131558629;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131558630;
    public static final int Widget_AppCompat_SearchView = 2131558631;
    public static final int Widget_AppCompat_Spinner = 2131558632;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131558633;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131558634;
    public static final int Widget_AppCompat_Toolbar = 2131558635;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131558636;
    /**
     * loading_dialog is the only lower-case name. It is declared last and holds 2131558637,
     * directly after 2131558636 on the line above, which closes the main run. The fourteen values
     * above it belong to the V11, V14 and V21 entries, FullscreenActionBarStyle and
     * NotificationTime.
     */
    public static final int loading_dialog = 2131558637;
}
