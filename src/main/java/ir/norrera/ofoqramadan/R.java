package ir.norrera.ofoqramadan;

public final class R {
    public static final class anim {
        public static final int alarm_anim=0x7f040000;
        public static final int slide_left=0x7f040001;
        public static final int slide_right=0x7f040002;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int a1=0x7f020000;
        public static final int a2=0x7f020001;
        public static final int a3=0x7f020002;
        public static final int a4=0x7f020003;
        public static final int a5=0x7f020004;
        public static final int a6=0x7f020005;
        public static final int alarm_gif=0x7f020006;
        public static final int alarm_off=0x7f020007;
        public static final int alarm_on=0x7f020008;
        public static final int background_fill=0x7f020009;
        public static final int black_arrow_down=0x7f02000a;
        public static final int black_arrow_left=0x7f02000b;
        public static final int black_circle=0x7f02000c;
        public static final int black_color=0x7f020035;
        public static final int detail_field_border=0x7f02000d;
        public static final int divider_color=0x7f02000e;
        public static final int norrera_logo=0x7f02000f;
        public static final int norrera_web=0x7f020010;
        public static final int endlist=0x7f020011;
        public static final int ic_launcher=0x7f020012;
        public static final int icon=0x7f020013;
        public static final int list_border=0x7f020014;
        public static final int list_view_group_indicator=0x7f020015;
        public static final int orange_circle=0x7f020016;
        public static final int progess_fill=0x7f020017;
        public static final int progress=0x7f020018;
        public static final int province_name_border=0x7f020019;
        public static final int s1=0x7f02001a;
        public static final int s10=0x7f02001b;
        public static final int s11=0x7f02001c;
        public static final int s12=0x7f02001d;
        public static final int s13=0x7f02001e;
        public static final int s14=0x7f02001f;
        public static final int s15=0x7f020020;
        public static final int s16=0x7f020021;
        public static final int s17=0x7f020022;
        public static final int s18=0x7f020023;
        public static final int s19=0x7f020024;
        public static final int s2=0x7f020025;
        public static final int s3=0x7f020026;
        public static final int s4=0x7f020027;
        public static final int s5=0x7f020028;
        public static final int s6=0x7f020029;
        public static final int s7=0x7f02002a;
        public static final int s8=0x7f02002b;
        public static final int s9=0x7f02002c;
        public static final int select=0x7f02002d;
        public static final int setting=0x7f02002e;
        public static final int splash_gif=0x7f02002f;
        public static final int thumb=0x7f020030;
        public static final int unselect=0x7f020031;
        public static final int white_arrow_down=0x7f020032;
        public static final int white_arrow_left=0x7f020033;
        public static final int white_color=0x7f020034;
    }
    public static final class id {
        public static final int about=0x7f080038;
        public static final int alarmTv=0x7f080001;
        public static final int alarm_image_view=0x7f080002;
        public static final int alarm_off_btn=0x7f080003;
        public static final int alarm_off_image_view=0x7f080008;
        public static final int alarm_ref=0x7f080009;
        public static final int alert_tv=0x7f080004;
        public static final int anim_black=0x7f080037;
        public static final int center_square=0x7f08001c;
        public static final int drop=0x7f08000c;
        public static final int htmlTv=0x7f080000;
        public static final int left_cell=0x7f080007;
        public static final int left_square=0x7f08001b;
        public static final int main_layout=0x7f08000a;
        public static final int okBtn=0x7f080005;
        public static final int province_layout=0x7f08000b;
        public static final int province_list=0x7f080010;
        public static final int province_name_layout=0x7f08000f;
        public static final int province_name_tv=0x7f08000d;
        public static final int province_selector_img=0x7f080011;
        public static final int right_cell=0x7f080006;
        public static final int right_square=0x7f08001d;
        public static final int splash_gif_image=0x7f080012;
        public static final int today=0x7f080020;
        public static final int today_arabic_date=0x7f08001f;
        public static final int today_child_seekBar=0x7f08001a;
        public static final int today_child_txt=0x7f080019;
        public static final int today_digitalClock=0x7f080021;
        public static final int today_elv_alarm_icon=0x7f080017;
        public static final int today_elv_arrow=0x7f080014;
        public static final int today_elv_group_txt_left=0x7f080015;
        public static final int today_elv_group_txt_right=0x7f080016;
        public static final int today_expandable=0x7f080022;
        public static final int today_expandable_child=0x7f080018;
        public static final int today_expandable_group=0x7f080013;
        public static final int today_list=0x7f080023;
        public static final int today_persian_date=0x7f08001e;
        public static final int tommorrow_child_seekBar=0x7f08002b;
        public static final int tommorrow_child_txt=0x7f08002a;
        public static final int tommorrow_elv_alarm_icon=0x7f080028;
        public static final int tommorrow_elv_arrow=0x7f080025;
        public static final int tommorrow_elv_group_txt_left=0x7f080026;
        public static final int tommorrow_elv_group_txt_right=0x7f080027;
        public static final int tommorrow_expandable=0x7f080030;
        public static final int tommorrow_expandable_child=0x7f080029;
        public static final int tommorrow_expandable_group=0x7f080024;
        public static final int tomorrow=0x7f08002e;
        public static final int tomorrow_arabic_date=0x7f08002d;
        public static final int tomorrow_digitalClock=0x7f08002f;
        public static final int tomorrow_list=0x7f080031;
        public static final int tomorrow_persian_date=0x7f08002c;
        public static final int viewSwitcher=0x7f08000e;
        public static final int yesterday=0x7f080034;
        public static final int yesterday_arabic_date=0x7f080033;
        public static final int yesterday_digitalClock=0x7f080035;
        public static final int yesterday_list=0x7f080036;
        public static final int yesterday_persian_date=0x7f080032;
    }
    public static final class layout {
        public static final int about_us=0x7f030000;
        public static final int alarm=0x7f030001;
        public static final int alert=0x7f030002;
        public static final int list_row=0x7f030003;
        public static final int main=0x7f030004;
        public static final int province_list=0x7f030005;
        public static final int province_list_row=0x7f030006;
        public static final int splash=0x7f030007;
        public static final int today_expandable_item=0x7f030008;
        public static final int today_list_layout=0x7f030009;
        public static final int tommorrow_expandable_item=0x7f03000a;
        public static final int tomorrow_list_layout=0x7f03000b;
        public static final int yesterday_list_layout=0x7f03000c;
    }
    public static final class menu {
        public static final int ofoq_menu=0x7f070000;
    }
    public static final class raw {
        public static final int azan1=0x7f050000;
        public static final int ormlite_config_ofoq=0x7f050001;
        public static final int rabbana=0x7f050002;
    }
    public static final class string {
        public static final int Midday=0x7f060006;
        public static final int Midnight=0x7f060009;
        public static final int app_name=0x7f060001;
        public static final int azan=0x7f060014;
        public static final int evening=0x7f060008;
        public static final int hello=0x7f060000;
        public static final int invalidDateError=0x7f06000f;
        public static final int minutsBeforAzan=0x7f06000e;
        public static final int morning=0x7f060004;
        public static final int off=0x7f060011;
        public static final int ofogh=0x7f060003;
        public static final int ofoqAlarm=0x7f060010;
        public static final int ok=0x7f060012;
        public static final int rabbana=0x7f060013;
        public static final int sahari=0x7f06000d;
        public static final int sunrise=0x7f060005;
        public static final int sunset=0x7f060007;
        public static final int tehran=0x7f060002;
        public static final int today=0x7f06000a;
        public static final int tomorrow=0x7f06000c;
        public static final int yesterday=0x7f06000b;
    }
}
