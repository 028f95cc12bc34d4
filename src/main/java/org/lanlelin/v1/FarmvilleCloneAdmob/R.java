package org.lanlelin.v1.FarmvilleCloneAdmob;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int backstripe=0x7f020001;
        public static final int clock=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int loading44=0x7f020004;
    }
    public static final class id {
        public static final int VideoView=0x7f05000e;
        public static final int ad=0x7f050000;
        public static final int image=0x7f05000c;
        public static final int text=0x7f05000d;
        public static final int tn0=0x7f050001;
        public static final int tn1=0x7f050002;
        public static final int tn2=0x7f050003;
        public static final int tn3=0x7f050004;
        public static final int tn4=0x7f050005;
        public static final int tn5=0x7f050006;
        public static final int tn6=0x7f050007;
        public static final int tn7=0x7f050008;
        public static final int tn8=0x7f050009;
        public static final int tn9=0x7f05000a;
        public static final int toast_layout_root=0x7f05000b;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int thumbnail=0x7f030001;
        public static final int toast=0x7f030002;
        public static final int video=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
}
