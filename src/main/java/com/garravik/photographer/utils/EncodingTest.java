/*
 * Reports how one input string reads under several charset conversions, which helps diagnose
 * garbled text. The single static method first decodes the string's default-charset bytes as GBK,
 * UTF-8, ISO8859-1 and gb2312. It then encodes with each of those four charsets and decodes with
 * each of them. Every result is printed to standard output and collected, labelled, into one
 * returned string. An UnsupportedEncodingException is thrown if the runtime lacks any of the named
 * charsets.
 */
package com.garravik.photographer.utils;

import java.io.UnsupportedEncodingException;

public class EncodingTest{
	public static String encoding(String str_name) throws UnsupportedEncodingException{
        StringBuffer buffer = new StringBuffer();
        // getBytes() with no argument uses the platform default charset, so these first four lines
        // depend on the device or JVM that runs them.
        String s = "GBK" + "\t" + new String(str_name.getBytes(),"GBK");
        System.out.println(s);
        // Each entry gets a marker numbered one above its variable, so "s1" precedes s and "s20"
        // precedes s19; the markers are the only separators in the returned string.
        buffer.append("s1" + s);
        String s1 = "UTF-8" + "\t" + new String(str_name.getBytes(),"UTF-8");
        System.out.println(s1);
        buffer.append("s2" + s1);
        String s2 = "ISO8859-1" + "\t"+ new String(str_name.getBytes(),"ISO8859-1");
        System.out.println(s2);
        buffer.append("s3" + s2);
        String s3 = "gb2312" + "\t"+ new String(str_name.getBytes(), "gb2312");
        System.out.println(s3);
        buffer.append("s4" +s3);
        // From here each line encodes with one named charset and decodes with another, covering
        // all 16 pairs of GBK, UTF-8, gb2312 and ISO8859-1. For plain ASCII such as "A", every
        // charset here yields byte 0x41, so all lines show the same text.
        String s4 = "GBK --> " + "UTF-8" + "\t" + new String(str_name.getBytes("GBK"),"UTF-8");
        System.out.println(s4);
        buffer.append("s5" + s4);
        String s5 = "GBK --> " + "gb2312" + "\t" + new String(str_name.getBytes("GBK"), "gb2312");
        System.out.println(s5);
        buffer.append("s6" + s5);
        String s6 = "GBK --> " + "ISO8859-1" + "\t" + new String(str_name.getBytes("GBK"), "ISO8859-1");
        System.out.println(s6);
        buffer.append("s7" + s6);
        String s7 = "GBK -->" + "GBK" + "\t" + new String(str_name.getBytes("GBK"), "GBK");
        System.out.println(s7);
        buffer.append("s8" + s7);
        String s8 = "UTF-8 --> " + "UTF-8" + "\t" + new String(str_name.getBytes("UTF-8"), "UTF-8");
        System.out.println(s8);
        buffer.append("s9" + s8);
        String s9 = "UTF-8 --> " + "gb2312" + "\t" +  new String(str_name.getBytes("UTF-8"),"gb2312" );
        System.out.println(s9);
        buffer.append("s10" + s9 );
        // ISO8859-1 maps each byte to exactly one char, so a character stored as two UTF-8 bytes
        // shows up here as two Latin-1 characters.
        String s10 = "UTF-8 --> " + "ISO8859-1" + "\t" + new String(str_name.getBytes("UTF-8"), "ISO8859-1");
        System.out.println(s10);
        buffer.append("s11" + s10 );
        String s11 = "UTF-8 -->" + "GBK" + "\t" +new String(str_name.getBytes("UTF-8"), "GBK");
        System.out.println(s11);
        buffer.append("s12" + s11);
        String s12 = "gb2312 --> " +"UTF-8" + "\t" +new String(str_name.getBytes("gb2312"),"UTF-8" );
        System.out.println(s12);
        buffer.append("s13" + s12);
        String s13 = "gb2312 --> " + "gb2312" + "\t" +new String(str_name.getBytes("gb2312"),"gb2312" );
        System.out.println(s13);
        buffer.append("s14" +s13);
        String s14 = "gb2312 --> " + "ISO8859-1" + "\t" + new String(str_name.getBytes("gb2312"), "ISO8859-1");
        System.out.println(s14);
        buffer.append("s15" + s14);
        String s15 = "gb2312 -->" + "GBK" + "\t" + new String(str_name.getBytes("gb2312"), "GBK");
        System.out.println(s15);
        buffer.append("s16" + s15);
        String s16 = "ISO8859-1 --> " + "UTF-8" + "\t" + new String(str_name.getBytes("ISO8859-1"), "UTF-8");
        System.out.println(s16);
        buffer.append("s17" + s16);
        String s17 = "ISO8859-1 --> " + "gb2312" + "\t" + new String(str_name.getBytes("ISO8859-1"), "gb2312");
        System.out.println(s17);
        buffer.append("s18" + s17);
        // Encoding to ISO8859-1 replaces characters it cannot represent with '?', so this round
        // trip keeps only Latin-1 text intact.
        String s18 = "ISO8859-1 --> " + "ISO8859-1" + "\t" + new String(str_name.getBytes("ISO8859-1"), "ISO8859-1");
        System.out.println(s18);
        buffer.append("s19" + s18);
        String s19 = "ISO8859-1 -->" + "GBK" + "\t" + new String(str_name.getBytes("ISO8859-1"), "GBK");
        System.out.println(s19);
        buffer.append("s20" + s19);

        return buffer.toString();
}

	
	
	public static void main(String[] args) {
	}


}
