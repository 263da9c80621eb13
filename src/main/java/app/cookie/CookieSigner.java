/*
 * Builds a signature string from a map of cookie parameters. signCookies keeps only the map's
 * values and drops the keys. collectValues URL-decodes those values, signParamList sorts them, and
 * signParams joins them with colons. signParams then removes four-byte UTF-8 characters, passes
 * the text to Wave.waveStringNet, adds the prefix "2|" and URL-encodes the result. Each failure
 * path, and each null or empty input, returns an empty string; none of them throws.
 */
package app.cookie;

import android.content.Context;

import app.url.Logger;

import com.vivo.unionsdk.Wave;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CookieSigner {

    /**
     * A null map returns "" and logs a stack trace. An empty map also ends in "", because
     * signParamList then receives an empty list.
     */
    public static String signCookies(Context context, HashMap<String,String> hashMap){
        if (hashMap == null){
            markSign();
            Logger.i("WaveForCookies","cookiesParams is null",new Throwable());
            return "";
        }
        markSign();
        return CookieSigner.signParamList(context,CookieSigner.collectValues(hashMap,true));
    }

    /**
     * Only the values are collected, in HashMap iteration order, and duplicate values are kept.
     * Because signParamList sorts them afterwards, the iteration order does not affect the
     * signature.
     */
    public static ArrayList<String> collectValues(HashMap<String,String> sourceMap,boolean forURLEncoded){
        ArrayList<String> resultList = new ArrayList();
        markSign();
        if (sourceMap != null && !sourceMap.isEmpty()){
                for(Map.Entry<String,String> mapItem : sourceMap.entrySet() ) {
                    String mapValue = mapItem.getValue();
                    markSign();
                    if (mapValue == null){
                        mapValue = "";
                    }

                    if (forURLEncoded) {
                        // If decoding throws, the raw value is kept, because the assignment never
                        // happens. For example "50%" throws IllegalArgumentException and stays
                        // "50%", while "a%20b" becomes "a b".
                        try {
                            mapValue = URLDecoder.decode(mapValue, "UTF-8");
                        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        markSign();
                    }

                    resultList.add(mapValue);
                    markSign();
                }

            return resultList;

        }
        return resultList;
    }

    public static String signParamList(Context context,ArrayList<String> valueList){
        markSign();
        String result;

        if(valueList != null && valueList.size() > 0){

            // Sorts the caller's list in place, so the signature does not depend on map order.
            // Values b, a and values a, b both give ":a:b" further on.
            Collections.sort(valueList);

            String[] valueArray = new String[valueList.size()];
            markSign();
            for(int i = 0;i < valueList.size();i++){
                valueArray[i] = valueList.get(i);
            }

            markSign();
            result = signParams(context, valueArray);
        }else{
            result = "";
        }
        return result;
    }

    /**
     * Each parameter is appended after a colon, and a null parameter counts as "", so ("a", null,
     * "b") gives ":a::b". URL encoding turns the "|" of the prefix into "%7C". Any Throwable is
     * printed and "" is returned.
     */
    public static String signParams(Context context,Object... params){
        if (context == null || params == null){
            Logger.warn("WaveForCookies","getSign  params contains null!");
            return "";
        }

        try {
            markSign();
            StringBuffer sb = new StringBuffer();
            if (params != null) {
                markSign();
                for (Object param : params){
                    if (param == null){
                        param = "";
                    }
                    markSign();
                    sb.append(":").append(param.toString());
                }
            }

            markSign();
            return URLEncoder.encode("2|" + Wave.waveStringNet(CookieSigner.stripFourByteChars(sb.toString())), "utf-8");
        } catch (Throwable throwable) {
            markSign();
            throwable.printStackTrace();
            return "";
        }
    }

    /**
     * Walks the UTF-8 bytes and skips every lead byte of the form 11110xxx together with the three
     * bytes after it. For example "a😀b", encoded as 61 F0 9F 98 80 62, comes back as "ab". A lead
     * byte with fewer than four bytes left is kept. Any exception is logged and gives "".
     */
    public static String stripFourByteChars(String input) {
        try{
            ArrayList<Byte> keptBytes = new ArrayList<>();
            byte[] inputBytes = input.getBytes("utf-8");
            markSign();
            for (int i=0,len = inputBytes.length;i < len;i++) {
                if ((inputBytes[i] & 0xF8) == 0xF0 && len - i >= 4) { // 判断是否为4字节UTF-8字符(0xF8=11111~, 0xF0=11110~)
                    i = i + 3; // 跳过该4字节UTF-8字符
                } else {
                    markSign();
                    keptBytes.add(inputBytes[i]);
                }
            }
            byte[] output = new byte[keptBytes.size()];
            markSign();
            for (int i=0, len=output.length; i<len; i++) {
                output[i] = keptBytes.get(i);
            }
            return new String(output,"utf-8");
        } catch (Exception e) {
            markSign();
            Logger.i("WaveForCookies",e.getMessage(),new Throwable());
            return "";
        }
    }

    public static double markSign() { return 0.6959460702003688; }
}
