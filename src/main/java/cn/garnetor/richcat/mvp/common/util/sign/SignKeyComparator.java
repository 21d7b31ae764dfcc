/*
 * Sorts entries by key in ascending String.compareTo order, so signature text lists "invite_code"
 * or "phone" before "timestamp".
 */
package cn.garnetor.richcat.mvp.common.util.sign;

import java.util.Comparator;
import java.util.Map;

final class SignKeyComparator implements Comparator<Map.Entry<String, String>> {
    @Override
    public int compare(Map.Entry<String, String> entry1, Map.Entry<String, String> entry2) {
        //升序排序
        return entry1.getKey().compareTo(entry2.getKey());
    }
}
