/*
 * Parses a semicolon-separated string of key={value} segments into the resultStatus, result and
 * memo fields; if parsing throws, the stack trace is printed and any field not yet reached stays
 * null.
 */
package com.example.dudao.utils;

public class Result {
    public String resultStatus;
    String result;
    String memo;

    public Result(String rawResult) {
        try {
            String[] resultParams = rawResult.split(";");
            for (String resultParam : resultParams) {
                if (resultParam.startsWith("resultStatus")) {
                    resultStatus = gatValue(resultParam, "resultStatus");
                }
                // The trailing = stops segments beginning with resultStatus from also matching
                // here.
                if (resultParam.startsWith("result=")) {
                    result = gatValue(resultParam, "result");
                }
                if (resultParam.startsWith("memo")) {
                    memo = gatValue(resultParam, "memo");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String gatValue(String content, String key) {
        String prefix = key + "={";
        // For memo={ok} the text between memo={ and the last } is taken, giving ok.
        return content.substring(content.indexOf(prefix) + prefix.length(),
                content.lastIndexOf("}"));
    }
}
