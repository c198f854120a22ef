/*
 * Parses a semicolon-separated response string into resultStatus, result and memo. Each value is
 * taken from between its key={ prefix and the last } of that piece, so memo={abc} gives memo =
 * abc. Pieces without a known key are ignored.
 */
package com.example.dudao.author.util;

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
                if (resultParam.startsWith("result={")) {
                    result = gatValue(resultParam, "result");
                }
                if (resultParam.startsWith("memo")) {
                    memo = gatValue(resultParam, "memo");
                }
            }
        } catch (Exception e) {
            // Any parse failure is caught here, such as a piece that starts with a key but has no
            // }. It ends the loop and leaves fields that were not yet read null.
            e.printStackTrace();
        }
    }

    // 取出 key={value} 中的 value
    private String gatValue(String content, String key) {
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(),
                content.lastIndexOf("}"));
    }
}
