/*
 * Product identifiers that the purchase screen sends to the billing library and matches against
 * returned details and purchases.
 */
package com.velritec.texttophoto;

public class Const {

    public final static String oneYearsubscription = "fileremoveroneyear_.1";
    public final static String sixmonthsubscription = "fileremoversixmonth_.1";
    public final static String onemonthsubscription = "fileremoveronemonth_.1";
    public final static String removeAdsOnly = "fileremoveroneyearadsremove_.1";
    public final static String trail_pack = "trail_then_six_month";


}
