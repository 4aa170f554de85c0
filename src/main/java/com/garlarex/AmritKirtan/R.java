package com.garlarex.AmritKirtan;

public final class R {
    public static final class array {
        public static final int listArrayLanguage=0x7f050000;
        public static final int listValuesLanguage=0x7f050001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f060002;
        public static final int crimson=0x7f060001;
        public static final int darkblue=0x7f060003;
        public static final int darkgrey=0x7f060004;
        public static final int white=0x7f060000;
    }
    public static final class drawable {
        public static final int bookmark=0x7f020000;
        public static final int bookmark_empty=0x7f020001;
        public static final int bookmark_selected=0x7f020002;
        public static final int chapter=0x7f020003;
        public static final int fb=0x7f020004;
        public static final int icon=0x7f020005;
        public static final int info=0x7f020006;
        public static final int search=0x7f020007;
        public static final int searchbyshabad=0x7f020008;
        public static final int settings=0x7f020009;
    }
    public static final class id {
        public static final int btnBookmark=0x7f08000d;
        public static final int btnChapters=0x7f08000e;
        public static final int btnFind=0x7f080021;
        public static final int btnInfo=0x7f08000c;
        public static final int btnSearch=0x7f08001e;
        public static final int btnSearchByPage=0x7f080010;
        public static final int btnSearchByShabad=0x7f08000f;
        public static final int btnSettings=0x7f080011;
        public static final int btndefault=0x7f08001a;
        public static final int btnfacebook=0x7f080012;
        public static final int etSearchBox=0x7f08001d;
        public static final int etSearchShabad=0x7f080020;
        public static final int imgbookmark=0x7f080026;
        public static final int lay_header_listview=0x7f080000;
        public static final int lay_searchshabad=0x7f08001f;
        public static final int layout_DisplayShabad=0x7f080025;
        public static final int rdAnywhere=0x7f080023;
        public static final int rdFirstLetter=0x7f080022;
        public static final int scrlview_displayshabad=0x7f080024;
        public static final int scrlview_main=0x7f080013;
        public static final int seekEng=0x7f080018;
        public static final int seekGurmukhi=0x7f080017;
        public static final int seekTrans=0x7f080019;
        public static final int test=0x7f08001b;
        public static final int textEng=0x7f080015;
        public static final int textGurmukhi=0x7f080014;
        public static final int textTrans=0x7f080016;
        public static final int txtAKIntroLabel=0x7f080005;
        public static final int txtAKPage=0x7f08001c;
        public static final int txtAmritKirtan=0x7f08000b;
        public static final int txtbookmarkdate=0x7f080009;
        public static final int txtbookmarkshabad=0x7f08000a;
        public static final int txtchaptername=0x7f080004;
        public static final int txtchapterno=0x7f080003;
        public static final int txtheadercol1=0x7f080001;
        public static final int txtheadercol2=0x7f080002;
        public static final int txtshabadname=0x7f080008;
        public static final int txtshabadpageno=0x7f080007;
        public static final int wvIntro=0x7f080006;
    }
    public static final class layout {
        public static final int header_listview=0x7f030000;
        public static final int lay_chapters=0x7f030001;
        public static final int lay_introduction=0x7f030002;
        public static final int lay_shabadlist=0x7f030003;
        public static final int layout_bookmark=0x7f030004;
        public static final int main=0x7f030005;
        public static final int preview=0x7f030006;
        public static final int searchbypage=0x7f030007;
        public static final int searchshabad=0x7f030008;
        public static final int shabad_display=0x7f030009;
    }
    public static final class string {
        public static final int amrit_kirtan=0x7f070001;
        public static final int app_name=0x7f070000;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
}
