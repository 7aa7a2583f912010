package com.milelix.phone.core;

public final class R {

    private R() {
    }

    public static final class id {
        public static final int main = 2131297833;
        public static final int textView = 2131298824;
        public static final int timerView = 2131298851;
        public static final int timerViews = 2131298852;
        public static final int ivWait = 2131297296;
        public static final int rlwaiting = 2131298464;
        public static final int tvType = 2131299188;
        public static final int tvNameWait = 2131299112;

        public static final int ivJingYin = 2131297257;
        public static final int ivSpeaker = 2131297291;
        public static final int tvQiehuan= 2131299136;
        public static final int tvGuaduan= 2131299052;

        public static final int tvNameRecv=2131299111;

        public static final int ivjieting=2131297493;
        public static final int rl_jieting=2131298432;
        public static final int rl_jieting_ing=2131298433;
        public static final int ll4=2131297560;
        public static final int ll5=2131297561;
        public static final int ll1=2131297555;

        public static final int rlYuyin = 2131298411;
        public static final int tvYuyin = 2131299234;
        public static final int tvGuaduanYuyinWait= 2131299054;

        public static final int tvGuaduanYuyin= 2131299053;

        public static final int tvName= 2131299103;
        public static final int tvNameImg= 2131299110;

        public static final int iv_guaduan= 2131297383;

        public static final int local_video_view= 2131297809;
        public static final int remote_video_view= 2131298269;
        public static final int framgment_container= 2131297014;
        public static final int framgment_container_recv= 2131297015;

        private id() {
        }
    }

    public static final class layout {
        public static final int fragment_call_video = 2131493609;
        public static final int fragment_recv_video = 2131493652;
        public static final int activity_call = 2131492955;
        public static final int activity_recv= 2131493264;

        public static final int fragment_phone_call= 2131493648;
        public static final int fragment_recv= 2131493651;
        public static final int fragment_show= 2131493657;
        public static final int fragment_show_video= 2131493658;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int wait_phone_img = 2131625540;

        public static final int phone_guanduan = 2131625297;
        public static final int phone_guanduan_yin = 2131625298;
        public static final int phone_jieting = 2131625299;
        public static final int phone_jieting_audio = 2131625300;

        public static final int phone_qiehuan = 2131625306;
        public static final int phone_yuyin = 2131625315;
        public static final int phone_tonghua_header = 2131625311;
        public static final int phone_audio_jingyin = 2131625284;
        public static final int phone_audio_jingyin_yes = 2131625285;
        public static final int phone_audio_speaker = 2131625286;
        public static final int phone_audio_speaker_yes = 2131625287;
        public static final int phone_yuyinbg = 2131625316;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int ring  = 2131755040;
        public static final int endcall = 2131755021;

        private raw() {
        }
    }

    public static final class string {
        public static final int hello_blank_fragment = 2131820675;

        private string() {
        }
    }

}
