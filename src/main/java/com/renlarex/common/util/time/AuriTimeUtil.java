/*
 * Formats a millisecond duration as a day count, the 天 suffix and zero-padded hours, minutes and
 * seconds; zero or negative input yields "00:00:00" with no day part.
 */
package com.renlarex.common.util.time;

public class AuriTimeUtil {
    public static String mills2String(long mills){
        if(mills<=0){
            return "00:00:00";
        }else {
            int sec = (int) (mills / 1000);
            int s = sec %60;
            int min = sec / 60;
            int m = min % 60;
            int hours = min / 60;
            int h = hours % 24;
            int day = (int) (mills/1000/60/60/24);
            // For 90061000 ms: sec 90061, s 1, m 1, h 1, day 1, giving 1天 01:01:01.
            return day+"天 "+String.format("%2d",h).replace(" ","0") +":"+ String.format("%2d",m).replace(" ","0") +":"+String.format("%2d",s).replace(" ","0");
        }

    }
}
