// Stand-in for the Wildfire IM client (cn.wildfirechat): the wire type numbers of the message kinds.
// 1..11 and 1002 are the numbers the app's collection records carry (see im/detail/MakeCompositionMessage).
package cn.wildfirechat.message.core;

public final class ContentType {
    public static final int ContentType_Unknown = 0;
    public static final int ContentType_Text = 1;
    public static final int ContentType_Voice = 2;
    public static final int ContentType_Image = 3;
    public static final int ContentType_Location = 4;
    public static final int ContentType_File = 5;
    public static final int ContentType_Video = 6;
    public static final int ContentType_Sticker = 7;
    /**
     * This stub defines no type 8, which the Wildfire client uses for its link message kind.
     */
    public static final int ContentType_P_Text = 9;
    public static final int ContentType_Card = 10;
    public static final int ContentType_Composite = 11;

    public static final int ContentType_Recall = 80;
    public static final int ContentType_Tip = 90;

    public static final int ContentType_Create_Group = 104;
    public static final int ContentType_Add_Group_Member = 105;

    public static final int ContentType_Call = 400;

    // the app's own kinds
    public static final int ContentType_Food = 1000;
    public static final int ContentType_Food_Tancan = 1001;
    public static final int ContentType_Share_Shop = 1002;
    public static final int ContentType_Food_Yaoqing = 1003;
    public static final int ContentType_GongGao = 1004;
    public static final int ContentType_Share_Group_Food = 1005;
    public static final int ContentType_Translate = 1006;
    public static final int ContentType_Call_Video = 1007;
    public static final int ContentType_Temporary_Call = 1008;
    public static final int ContentType_Group_Report = 1009;
    public static final int ContentType_Confirm_Notice = 1010;

    private ContentType() {
    }
}
