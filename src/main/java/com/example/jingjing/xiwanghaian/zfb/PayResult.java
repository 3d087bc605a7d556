/*
 * Splits an Alipay result string into key/value pairs with one regex and keeps resultStatus and
 * result. Other keys such as memo are skipped, and a missing key leaves its field null.
 */
package com.example.jingjing.xiwanghaian.zfb;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析支付宝返回的结果串：resultStatus={…};result={…};memo={…}（顺序不限，值里可以有花括号）
 */
public class PayResult {

    /**
     * The lazy value ends only at a closing brace followed by the next key or the end, so inner
     * braces stay in the value: "result={{a}};memo={}" gives result "{a}". DOTALL lets a value
     * span lines.
     */
    private static final Pattern ITEM = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|;?$)", Pattern.DOTALL);

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // Null input leaves both fields null.
        if (rawResult == null) {
            return;
        }
        Matcher matcher = ITEM.matcher(rawResult);
        while (matcher.find()) {
            // A repeated key keeps its last value.
            if (matcher.group(1).equals("resultStatus")) {
                resultStatus = matcher.group(2);
            } else if (matcher.group(1).equals("result")) {
                result = matcher.group(2);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
