/*
 * Hands a reward result to the page in the AdHandler fragment's wvResumeDetail WebView by loading
 * a javascript: URL that calls the function whose name is in handler.callback. The name is checked
 * before loading, and every argument passes through jsString or jsNumber so it lands in the script
 * as an escaped string literal or a number.
 */
package cn.garnetor.richcat.mvp.fragment;

class JsBridgeAwardRunnable implements Runnable {
    final HomeFragment.AdHandler handler;
    final String platform;
    final int awardType;
    final String orderId;
    final String rewardAmount;
    final String extraData;

    JsBridgeAwardRunnable(HomeFragment.AdHandler handler, String platform, int awardType, String orderId, String rewardAmount, String extraData) {
         this.handler = handler;
         this.platform = platform;
         this.awardType = awardType;
         this.orderId = orderId;
         this.rewardAmount = rewardAmount;
         this.extraData = extraData;
    }

    @Override
    public void run() {
        String callback = String.valueOf(handler.callback);
        // The call is skipped when the name is empty or has any character besides dots and Java
        // identifier characters.
        if (!isFunctionName(callback)) {
            return;
        }
        // The "gdt" platform gets all five arguments; any other platform gets only awardType and
        // orderId, e.g. name(3,'B7').
        if (platform.equals("gdt")) {
            handler.fragment.wvResumeDetail.loadUrl("javascript:" + callback + "(" + awardType + "," + jsString(orderId) + "," + jsString(platform) + "," + jsNumber(rewardAmount) + "," + jsString(extraData) + ")");
        } else {
            handler.fragment.wvResumeDetail.loadUrl("javascript:" + callback + "(" + awardType + "," + jsString(orderId) + ")");
        }
    }

    private static boolean isFunctionName(String name) {
        if (name.isEmpty()) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Dots pass so a namespaced function like app.onReward is accepted.
            if (c != '.' && !Character.isJavaIdentifierPart(c)) {
                return false;
            }
        }
        return true;
    }

    private static String jsNumber(String value) {
        try {
            // A number that parses is written back as a double, so "0.5" stays 0.5 and "3" becomes
            // 3.0; otherwise the value goes out quoted.
            return String.valueOf(Double.parseDouble(value));
        } catch (NumberFormatException | NullPointerException e) {
            return jsString(value);
        }
    }

    private static String jsString(String value) {
        String s = String.valueOf(value);
        // Output starts and ends with a single quote; null text becomes null inside the quotes.
        StringBuilder sb = new StringBuilder(s.length() + 2).append('\'');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '%' || c == '<' || c == '>' || c == 0x2028 || c == 0x2029) {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int k = hex.length(); k < 4; k++) {
                    sb.append('0');
                }
                sb.append(hex);
            } else {
                sb.append(c);
            }
        }
        return sb.append('\'').toString();
    }
}
