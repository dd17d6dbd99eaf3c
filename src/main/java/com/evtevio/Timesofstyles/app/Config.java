/*
 * Gathers static constants for the rest of the app: two int ids, a long run of opaque string ids
 * filed under store-like names, and a few plain string keys. Every field is a static final String
 * or int set from a literal, so each is a compile-time constant that Java copies into the classes
 * that read it. Changing a value therefore means recompiling those classes too, not just this one.
 * Nothing here is computed or checked, so each string is used exactly as written.
 */
package com.evtevio.Timesofstyles.app;

public class Config
{
    /**
     * The two notification ids differ by one; a new id added beside them must not reuse either
     * value, or the two could no longer be told apart wherever they are compared.
     */
    public static final int NOTIFICATION_ID = 100;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;
    /**
     * V_ID holds the same string as veronastyle further down, so both names stand for one id and
     * must be changed together to stay equal.
     */
    public static final String V_ID = "5e0b4f97a9a26";

    public static final String le_broughes = "5c658dfb49f52";

    /**
     * The ids come in two forms, some with a vid_ prefix and some bare, and in two lengths; none
     * is trimmed or rewritten here, so a new entry must be copied in the exact form it is to be
     * used in.
     */
    public static final String Royalwrist= "vid_5fdcad4fee9801608297807";
    public static final String TheShoeRoom= "vid_5e070e2c68a42";
    public static final String theshoeroom= "vid_5cef012097521";
    public static final String MuskaanShopee= "vid_5fd896bce20e41608029884";
    public static final String TheShoeVilla= "vid_5f152bfcc21a7";
    public static final String TheShoeFactory= "vid_5ef5e58d60cd4";
    public static final String skattain= "vid_5fd75ba0d791a1607949216";

    public static final String shopping_points= "vid_5f69c25f3b8a41600766559";
    public static final String openstore= "vid_5cdaddaa0e260";
    public static final String shoevale= "vid_5fdba5ece03501608230380";
    public static final String sneakerproduction= "vid_5f16978c8829d";
    public static final String shoeflavour= "vid_5cdafc91ed98c";
    public static final String Fashionaeina= "vid_5f1c31240d5d1";
    public static final String JantaMarket = "vid_5f5881ad4d5081599635885";
    public static final String Modern_Super= "5d845659eba95";
    public static final String Glamup= "6010f143b0ca91611723075";
    public static final String mmmcreation= "5fffd4caaca6a1610601674";
    public static final String streetsfashion= "vid_5d039d56be650";
    public static final String trendzone= "vid_5ce937f4e7f5a";
    public static final String meninspades= "vid_5cc9d03466cb0";
    public static final String THE_DOPE_SHOP = "5f61dd200c9591600249120";
    public static final String x10fashionswear = "5f744dc03959b1601457600";

    public static final String Seeco_bathing_luxury = "vid_5e1daea52b63f";
    public static final String fashionvilla = "5d8ccdd47314b";
    public static final String brandstudio = "5d5bbd0ad8712";
    public static final String exainternational = "vid_5e550407ceff5";
    public static final String mobilesandnumbers = "vid_5ce2e0c0b4836";
    public static final String royalshub = "vid_5e46cc5fc5fa5";
    public static final String oonesty = "5da688e008531";
    public static final String kdfashion= "vid_5e0b88be82750";
    public static final String teesntracks = "5d6e2fe54c338";
    public static final String lookhub = "5d4abbdfc9c72";
    public static final String makerwkt = "5dad8eb52328f";
    public static final String rvshoppinghub = "vid_5ec172c3612a9";
    public static final String daksh9communication = "vid_5d865b0c4cc3c";
    public static final String indianwatchgarage = "5dd7d1e058ec2";
    public static final String royalclothing = "5dff295170dc9";
    public static final String tajtrendz = "5e1c4b207aad3";
    public static final String thesneakerstory = "5e07442ed8920";
    public static final String iphoneshowroom = "5dd6759dcdfcb";
    public static final String betrendyfashion = "vid_5ec1898c8f2b7";
    public static final String classystuff = "vid_5d44481425521";
    public static final String xkart = "vid_5d9cae174b6b3";
    public static final String abuhub = "5e5fce5943358";
    public static final String arghub = "5c6bc0c5842aa";
    public static final String fashionadda = "5ce66bc634224";
    public static final String shoppinghub = "5c57fc1f2388d";
    public static final String gradezafashion = "5cec39120d2ce";
    public static final String supersingh = "5c7d0b7d940bf";
    public static final String stylista = "5c7f7536d7817";
    public static final String luxuryjunction = "5c6e926db9bc2";
    public static final String walkway = "5c656edb3aa3e";
    public static final String fashionfreak = "vid_5cea68bf099e1";
    public static final String jiyaonlinehub = "5c6e34d1d50fe";
    public static final String shoesworld11 = "5c6e93e49dd4b";
    public static final String rareandunique = "5c6ea06822239";
    public static final String brandjunction = "5c6d7c1f92258";
    public static final String veronastyle = "5e0b4f97a9a26";
    public static final String amm = "5c46ff7cb6a99";
    public static final String fashionhub= "5d8366bec4e6f";
    public static final String Latiwala= "5d8366b27c2d9";
    public static final String Shoetrendz= "5d36c4992e8d0";
    public static final String Fashiozeit= "5c8757dd2b2fc";
    public static final String TRENDZ= "5c7511996b4ec";


    public static final String Shoeniverse= "vid_5e2f2f5fe9a7f";
    public static final String TheWardrobbe= "vid_5cda73f6bbf02";
    /**
     * SHARED_PREF is a different string from the Login_Status name that SessionManager opens, so
     * the two names cannot collide.
     */
    public static final String SHARED_PREF = "ah_firebase";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final String TOPIC_GLOBAL = "global";
    /**
     * TrendyStoreOfficial repeats the value of streetsfashion, so any comparison against this
     * value matches both names alike.
     */
    public static final String TrendyStoreOfficial = "vid_5d039d56be650";
    public static final String ShoeCase= "vid_5f0980642e052";


}
