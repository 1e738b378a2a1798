package com.seldano.led.utils;

import com.seldano.led.R;

/**
 * The colour palette and the preset phrases.
 */
public class Constants {

    /**
     * Colour resource ids, indexed by the stored colour positions; GridAdapter.colors holds their
     * swatches in the same order. Index 0 is the default font colour, red on the dark LED board.
     */
    public static int[] colors = new int[]{R.color.led_red, R.color.led_orange, R.color.led_yellow,
            R.color.led_green, R.color.led_cyan, R.color.led_blue, R.color.led_purple, R.color.led_pink,
            R.color.led_white, R.color.led_black};

    //表白用语
    public static String[] aiQingItems = new String[]{"我爱你", "你是我的唯一", "做我女朋友好吗",
            "遇见你是我最大的幸运", "一生一世只爱你"};
    //个性签名
    public static String[] geXingQianmingItems = new String[]{"做最好的自己", "简单生活，快乐每一天",
            "我就是我，不一样的烟火", "越努力越幸运"};
    //流行语
    public static String[] xuanChuanItems = new String[]{"厉害了我的哥", "先定一个小目标", "你开心就好",
            "我太难了", "一起加油鸭"};
    //歇后语
    public static String[] cuxiaoItems = new String[]{"外甥打灯笼——照舅", "哑巴吃黄连——有苦说不出",
            "竹篮打水——一场空", "芝麻开花——节节高"};
    //励志名言
    public static String[] lizhiItems = new String[]{"有志者事竟成", "天道酬勤", "不积跬步，无以至千里",
            "宝剑锋从磨砺出，梅花香自苦寒来"};
    //人生格言
    public static String[] renshengItems = new String[]{"活到老，学到老", "知足常乐", "一寸光阴一寸金",
            "己所不欲，勿施于人"};
}
